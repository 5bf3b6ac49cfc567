package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;
import com.necer.calendar.NCalendar;

public final class YszxFragmentTodoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NCalendar calendar;

  @NonNull
  public final RecyclerView finishRecycler;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView prevButton;

  @NonNull
  public final RecyclerView todoListRecycler;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView emptyText;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so each
   * stored field is non-null when a binding exists.
   */
  private YszxFragmentTodoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull NCalendar calendar, @NonNull RecyclerView finishRecycler,
      @NonNull ImageView addButton, @NonNull ImageView backButton, @NonNull ImageView nextButton,
      @NonNull ImageView prevButton, @NonNull RecyclerView todoListRecycler,
      @NonNull TextView dateText, @NonNull TextView emptyText, @NonNull TextView titleText,
      @NonNull LinearLayout finishLine) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.finishRecycler = finishRecycler;
    this.addButton = addButton;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.todoListRecycler = todoListRecycler;
    this.dateText = dateText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxFragmentTodoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params for the root
    // from parent without adding it; the add, when asked for, happens on the next line. If
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.yszx_fragment_todo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxFragmentTodoListBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that when a lookup fails and control breaks out of the
    // labelled block, id still holds the ID that was not found.
    int id;
    // Lookups stop at the first null, so if several views are absent only the earliest in this
    // order is reported.
    missingId: {
      id = R.id.calendar;
      NCalendar calendar = rootView.findViewById(id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.finish_recycler;
      RecyclerView finishRecycler = rootView.findViewById(id);
      if (finishRecycler == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView prevButton = rootView.findViewById(id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.todo_list_recycler;
      RecyclerView todoListRecycler = rootView.findViewById(id);
      if (todoListRecycler == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_finish_line;
      LinearLayout finishLine = rootView.findViewById(id);
      if (finishLine == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has passed, and it throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new YszxFragmentTodoListBinding((ConstraintLayout) rootView, calendar, finishRecycler,
          addButton, backButton, nextButton, prevButton, todoListRecycler, dateText, emptyText,
          titleText, finishLine);
    }
    // getResourceName turns the numeric ID into its package:type/entry name; for example, a
    // missing R.id.tv_date gives a message ending in ":id/tv_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

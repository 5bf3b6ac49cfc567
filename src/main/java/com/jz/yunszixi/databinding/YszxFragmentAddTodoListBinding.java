package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

/**
 * Binding for yszx_fragment_add_todo_list, the add-todo page. The root must be a LinearLayout.
 */
public final class YszxFragmentAddTodoListBinding implements ViewBinding {
  /**
   * The root of the page, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * The daily, weekly and monthly buttons are separate TextViews; the binding holds no selection
   * state between them.
   */
  @NonNull
  public final TextView btnDaily;

  @NonNull
  public final TextView btnMonthly;

  @NonNull
  public final TextView btnPickDate;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnWeekly;

  @NonNull
  public final EditText edtDesc;

  @NonNull
  public final EditText edtName;

  private YszxFragmentAddTodoListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnDaily, @NonNull TextView btnMonthly,
      @NonNull TextView btnPickDate, @NonNull TextView btnSave, @NonNull TextView btnWeekly,
      @NonNull EditText edtDesc, @NonNull EditText edtName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDaily = btnDaily;
    this.btnMonthly = btnMonthly;
    this.btnPickDate = btnPickDate;
    this.btnSave = btnSave;
    this.btnWeekly = btnWeekly;
    this.edtDesc = edtDesc;
    this.edtName = edtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxFragmentAddTodoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; the root joins it only when attachToParent
    // is true, and otherwise the caller adds it.
    View root = inflater.inflate(R.layout.yszx_fragment_add_todo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxFragmentAddTodoListBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order, and the first missing id is the one named in the exception.
    missingId: {
      // btn_cancel and btn_save also appear in the note editor; lookups stay within this root, so
      // the two pages never pick up each other's views.
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_daily;
      TextView btnDaily = rootView.findViewById(id);
      if (btnDaily == null) {
        break missingId;
      }

      id = R.id.btn_monthly;
      TextView btnMonthly = rootView.findViewById(id);
      if (btnMonthly == null) {
        break missingId;
      }

      id = R.id.btn_pick_date;
      TextView btnPickDate = rootView.findViewById(id);
      if (btnPickDate == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_weekly;
      TextView btnWeekly = rootView.findViewById(id);
      if (btnWeekly == null) {
        break missingId;
      }

      id = R.id.edt_desc;
      EditText edtDesc = rootView.findViewById(id);
      if (edtDesc == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type throws ClassCastException here.
      return new YszxFragmentAddTodoListBinding((LinearLayout) rootView, btnCancel, btnDaily,
          btnMonthly, btnPickDate, btnSave, btnWeekly, edtDesc, edtName);
    }
    // The message names the id left in id by the last lookup, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

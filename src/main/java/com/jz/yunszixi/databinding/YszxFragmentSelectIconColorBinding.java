/*
 * Binds the icon and colour picker page: a back image and three lists, for colours, courses and
 * interests. inflate produces the tree and hands it to bind. bind checks every id and throws at
 * the first missing one; otherwise it creates the binding through the private constructor, whose
 * references stay fixed.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

/**
 * Binding for yszx_fragment_select_icon_color, the icon and colour picker page. The root must be a
 * LinearLayout.
 */
public final class YszxFragmentSelectIconColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * colorRecycler, courseRecycler and interestRecycler come from three distinct ids, and each must
   * resolve to a RecyclerView.
   */
  @NonNull
  public final RecyclerView colorRecycler;

  @NonNull
  public final RecyclerView courseRecycler;

  @NonNull
  public final RecyclerView interestRecycler;

  private YszxFragmentSelectIconColorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull RecyclerView colorRecycler,
      @NonNull RecyclerView courseRecycler, @NonNull RecyclerView interestRecycler) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.colorRecycler = colorRecycler;
    this.courseRecycler = courseRecycler;
    this.interestRecycler = interestRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false the returned root has no parent yet and the caller must add it; with
   * true it is already a child of parent.
   */
  @NonNull
  public static YszxFragmentSelectIconColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yszx_fragment_select_icon_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxFragmentSelectIconColorBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order, and the first missing id is the one named in the exception.
    missingId: {
      id = R.id.back_button;
      // A view with this id must be an ImageView or a subclass; otherwise the inferred cast in
      // this assignment throws ClassCastException.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.color_recycler;
      RecyclerView colorRecycler = rootView.findViewById(id);
      if (colorRecycler == null) {
        break missingId;
      }

      id = R.id.course_recycler;
      RecyclerView courseRecycler = rootView.findViewById(id);
      if (courseRecycler == null) {
        break missingId;
      }

      id = R.id.interest_recycler;
      RecyclerView interestRecycler = rootView.findViewById(id);
      if (interestRecycler == null) {
        break missingId;
      }

      // Only reached when all four views are found; the root must be a LinearLayout.
      return new YszxFragmentSelectIconColorBinding((LinearLayout) rootView, backButton,
          colorRecycler, courseRecycler, interestRecycler);
    }
    // The thrown message is the fixed prefix followed by the resource name, for example the name
    // of interest_recycler when only that list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

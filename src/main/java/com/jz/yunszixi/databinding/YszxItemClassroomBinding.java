/*
 * Wraps the yszx_item_classroom layout in a binding whose only member is its ConstraintLayout
 * root. inflate creates the tree and then calls bind.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

public final class YszxItemClassroomBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  private YszxItemClassroomBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxItemClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root parent-derived layout params; adding
    // is done separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.yszx_item_classroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxItemClassroomBinding bind(@NonNull View rootView) {
    // No child view is kept, so only the root's type is checked, by the cast.
    return new YszxItemClassroomBinding((ConstraintLayout) rootView);
  }
}

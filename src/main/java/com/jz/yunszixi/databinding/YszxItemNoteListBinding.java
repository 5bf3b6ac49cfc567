/*
 * Wraps the yszx_item_note_list layout in a binding whose only member is its ConstraintLayout
 * root. inflate builds the tree, then calls bind.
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

public final class YszxItemNoteListBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  private YszxItemNoteListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxItemNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the root without attaching it. When attachToParent is true,
    // the separate add needs parent to be non-null or it throws.
    View root = inflater.inflate(R.layout.yszx_item_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxItemNoteListBinding bind(@NonNull View rootView) {
    // No child view is kept, so only the root's type is checked, by the cast.
    return new YszxItemNoteListBinding((ConstraintLayout) rootView);
  }
}

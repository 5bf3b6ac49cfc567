/*
 * Binds the permissions tips dialog layout, whose binding exposes nothing but its LinearLayout
 * root. inflate creates the tree and hands it to bind.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

public final class YszxDialogPermissionsTipsBinding implements ViewBinding {
  /**
   * Set once by the constructor and only read by getRoot.
   */
  @NonNull
  private LinearLayout rootView;

  private YszxDialogPermissionsTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxDialogPermissionsTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only to give the root layout params. The root is attached below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.yszx_dialog_permissions_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxDialogPermissionsTipsBinding bind(@NonNull View rootView) {
    // No child view is kept, so only the root's type is checked, by the cast.
    return new YszxDialogPermissionsTipsBinding((LinearLayout) rootView);
  }
}

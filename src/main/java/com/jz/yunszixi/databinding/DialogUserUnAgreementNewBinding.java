/*
 * Wraps the dialog_user_un_agreement_new layout the same way: inflate builds the tree, bind casts
 * its root, and getRoot returns it.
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

public final class DialogUserUnAgreementNewBinding implements ViewBinding {
  /**
   * The only state, set by the constructor and never reassigned in this class.
   */
  @NonNull
  private ConstraintLayout rootView;

  private DialogUserUnAgreementNewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserUnAgreementNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; that happens only in the branch below, so the
    // root is added at most once.
    View root = inflater.inflate(R.layout.dialog_user_un_agreement_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserUnAgreementNewBinding bind(@NonNull View rootView) {
    // No child view is kept, so only the root's type is checked, by the cast.
    return new DialogUserUnAgreementNewBinding((ConstraintLayout) rootView);
  }
}

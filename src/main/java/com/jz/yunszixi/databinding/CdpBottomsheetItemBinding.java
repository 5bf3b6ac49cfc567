/*
 * Wraps the cdp_bottomsheet_item layout, whose root is the only view kept: inflate creates the
 * tree and hands it to bind, which casts it to ConstraintLayout.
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

public final class CdpBottomsheetItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  private CdpBottomsheetItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdpBottomsheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below just when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cdp_bottomsheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CdpBottomsheetItemBinding bind(@NonNull View rootView) {
    // No child view is kept, so only the root's type is checked, by the cast.
    return new CdpBottomsheetItemBinding((ConstraintLayout) rootView);
  }
}

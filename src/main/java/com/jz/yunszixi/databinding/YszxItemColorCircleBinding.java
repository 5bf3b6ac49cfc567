/*
 * Holds the yszx_item_color_circle layout through its FrameLayout root alone. inflate creates the
 * tree and then calls bind, which only wraps it.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

public final class YszxItemColorCircleBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  private YszxItemColorCircleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxItemColorCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params here without the root being attached. If attachToParent is
    // true, parent must be non-null or the addView call throws.
    View root = inflater.inflate(R.layout.yszx_item_color_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxItemColorCircleBinding bind(@NonNull View rootView) {
    // No child view is kept, so only the root's type is checked, by the cast.
    return new YszxItemColorCircleBinding((FrameLayout) rootView);
  }
}

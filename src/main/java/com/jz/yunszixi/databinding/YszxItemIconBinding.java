/*
 * Binding for the yszx_item_icon layout that holds only its LinearLayout root. inflate creates the
 * tree and bind wraps it.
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

public final class YszxItemIconBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  private YszxItemIconBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxItemIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params, not attachment, during inflation; attachToParent true with
    // a null parent makes the add below throw.
    View root = inflater.inflate(R.layout.yszx_item_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxItemIconBinding bind(@NonNull View rootView) {
    // No child view is kept, so only the root's type is checked, by the cast.
    return new YszxItemIconBinding((LinearLayout) rootView);
  }
}

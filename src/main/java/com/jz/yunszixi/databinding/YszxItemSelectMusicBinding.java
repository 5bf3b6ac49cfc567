/*
 * Binding for the yszx_item_select_music layout that exposes only its ConstraintLayout root.
 * inflate creates the tree and bind wraps it.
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

public final class YszxItemSelectMusicBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  private YszxItemSelectMusicBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxItemSelectMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params;
    // attachToParent true with a null parent throws at the add below.
    View root = inflater.inflate(R.layout.yszx_item_select_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxItemSelectMusicBinding bind(@NonNull View rootView) {
    // No child view is kept, so only the root's type is checked, by the cast.
    return new YszxItemSelectMusicBinding((ConstraintLayout) rootView);
  }
}

/*
 * Binds the toolbar layout, keeping only its root view. inflate builds the tree from the layout
 * resource without attaching it, adds it to the parent when asked, and bind wraps the root.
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

public final class YszxToolbarBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  private YszxToolbarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static YszxToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yszx_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxToolbarBinding bind(@NonNull View rootView) {
    // No child view is kept, so only the root's type is checked, by the cast.
    return new YszxToolbarBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps the progress_load layout, exposing its ConstraintLayout root through getRoot; inflate
 * builds the views and bind wraps them.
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

public final class ProgressLoadBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  /**
   * Private: bind is the only caller, whether reached directly or via inflate.
   */
  private ProgressLoadBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation and attachment apart, so the add below runs only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.progress_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLoadBinding bind(@NonNull View rootView) {
    // No child view is kept, so only the root's type is checked, by the cast.
    return new ProgressLoadBinding((ConstraintLayout) rootView);
  }
}

/*
 * Binds the punch record row layout, whose root must be a LinearLayout, and exposes only that
 * root, with no child lookups or checks. inflate creates the row and passes it to bind, so any
 * child view has to be found by the caller through getRoot.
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

public final class YszxPunchRecordItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  private YszxPunchRecordItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it directly;
   * with false, the parent only supplies layout params.
   */
  @NonNull
  public static YszxPunchRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yszx_punch_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout throws ClassCastException here.
   */
  @NonNull
  public static YszxPunchRecordItemBinding bind(@NonNull View rootView) {
    // No child view is kept, so only the root's type is checked, by the cast.
    return new YszxPunchRecordItemBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps the cdp_picture_wind_base_dialog layout and exposes only its LinearLayout root; inflate
 * builds the tree and bind wraps the result.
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

public final class CdpPictureWindBaseDialogBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  private CdpPictureWindBaseDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdpPictureWindBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the root detached, so a true attachToParent adds it
    // to parent exactly once below.
    View root = inflater.inflate(R.layout.cdp_picture_wind_base_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root of any other type makes the cast in bind throw ClassCastException.
   */
  @NonNull
  public static CdpPictureWindBaseDialogBinding bind(@NonNull View rootView) {
    // No child view is kept, so only the root's type is checked, by the cast.
    return new CdpPictureWindBaseDialogBinding((LinearLayout) rootView);
  }
}

/*
 * Binds the home layout, whose root is a FrameLayout holding two ImageViews and a
 * CampusMapOverlayView. bind checks the three IDs in order and throws, naming the first one that
 * is absent, so a returned binding has its fields set. inflate only builds the tree from
 * yszx_home_fragment and defers to bind.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;
import com.jz.yunszixi.ui.CampusMapOverlayView;

public final class YszxHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView campusMapImage;

  @NonNull
  public final CampusMapOverlayView mapOverlay;

  private YszxHomeFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView campusMapIcon,
      @NonNull ImageView campusMapImage, @NonNull CampusMapOverlayView mapOverlay) {
    this.rootView = rootView;
    this.campusMapImage = campusMapImage;
    this.mapOverlay = mapOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only supplies layout params for the root. A true
    // attachToParent needs a non-null parent for the add below.
    View root = inflater.inflate(R.layout.yszx_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_campus_map;
      ImageView campusMapIcon = rootView.findViewById(id);
      if (campusMapIcon == null) {
        break missingId;
      }

      id = R.id.iv_punch;
      // The view under R.id.iv_punch, not the one under R.id.iv_campus_map, becomes the
      // campusMapImage field.
      ImageView campusMapImage = rootView.findViewById(id);
      if (campusMapImage == null) {
        break missingId;
      }

      id = R.id.map_overlay;
      // The result is assigned as a CampusMapOverlayView, so a view of another class under
      // map_overlay fails with ClassCastException.
      CampusMapOverlayView mapOverlay = rootView.findViewById(id);
      if (mapOverlay == null) {
        break missingId;
      }

      // This cast requires yszx_home_fragment to have a FrameLayout root, otherwise
      // ClassCastException is thrown after all lookups pass.
      return new YszxHomeFragmentBinding((FrameLayout) rootView, campusMapIcon, campusMapImage,
          mapOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a building's floor screen: the back image, the title text and the floor list, looked up
 * once and kept in final fields. inflate builds the tree and passes it to bind, whose checks are
 * the only path to the private constructor.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

/**
 * Binding for yszx_fragment_multi_class_floor, a building's floor list: back button, title and the
 * list of floors. The root must be a LinearLayout.
 */
public final class YszxFragmentMultiClassFloorBinding implements ViewBinding {
  /**
   * The same object that bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView floorRecycler;

  @NonNull
  public final TextView titleText;

  private YszxFragmentMultiClassFloorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull RecyclerView floorRecycler,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.floorRecycler = floorRecycler;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxFragmentMultiClassFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation instead of by the inflater, and only when asked, so a null
    // parent is allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.yszx_fragment_multi_class_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxFragmentMultiClassFloorBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order, and the first missing id is the one named in the exception.
    missingId: {
      id = R.id.back_button;
      // Only three lookups happen here; if back_button is missing, floor_recycler and title_text
      // are never searched.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.floor_recycler;
      RecyclerView floorRecycler = rootView.findViewById(id);
      if (floorRecycler == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root throws ClassCastException.
      return new YszxFragmentMultiClassFloorBinding((LinearLayout) rootView, backButton,
          floorRecycler, titleText);
    }
    // The name is built only on failure, so the success path does no resource lookups beyond
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * bind looks up four children in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that carries its resource name. When every child is found, they become
 * final fields set once by the private constructor. inflate only inflates
 * yszx_layout_floor_selector, optionally adds the root to parent, and defers every check to bind,
 * so both entry points enforce the same rules.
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

import com.google.android.material.tabs.TabLayout;
import com.jz.yunszixi.R;

/**
 * Binding for yszx_layout_floor_selector, the one-floor-at-a-time floor page: back button, title,
 * the floor tabs and the classroom grid. The root must be a LinearLayout.
 */
public final class YszxLayoutFloorSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView classRecycler;

  @NonNull
  public final TabLayout floorTabs;

  @NonNull
  public final TextView titleText;

  private YszxLayoutFloorSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull RecyclerView classRecycler,
      @NonNull TabLayout floorTabs, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.classRecycler = classRecycler;
    this.floorTabs = floorTabs;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxLayoutFloorSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params without attaching it; if attachToParent is true,
    // parent must be non-null for the add on the next line.
    View root = inflater.inflate(R.layout.yszx_layout_floor_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxLayoutFloorSelectorBinding bind(@NonNull View rootView) {
    // id always holds the ID last searched, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.class_recycler;
      RecyclerView classRecycler = rootView.findViewById(id);
      if (classRecycler == null) {
        break missingId;
      }

      id = R.id.floor_tabs;
      // A view of another class under floor_tabs fails with ClassCastException at this assignment
      // to the Material Components TabLayout type.
      TabLayout floorTabs = rootView.findViewById(id);
      if (floorTabs == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // This cast enforces the LinearLayout root; a mismatch throws ClassCastException rather than
      // the missing-view error, and only after all four lookups pass.
      return new YszxLayoutFloorSelectorBinding((LinearLayout) rootView, backButton, classRecycler,
          floorTabs, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

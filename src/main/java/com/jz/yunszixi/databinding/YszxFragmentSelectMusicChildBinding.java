/*
 * Binds one page of the sound picker: the hint text, the list, and a switch row with its icon.
 * inflate creates the tree and hands it to bind, which verifies all four ids before calling the
 * private constructor. An instance therefore always holds four non-null views that never change.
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
 * Binding for yszx_fragment_select_music_child, one page of the sound picker; switchButton is the
 * row that holds switchIcon. The root must be a LinearLayout.
 */
public final class YszxFragmentSelectMusicChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView defaultHint;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as LinearLayout, so the view under switch_button must be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout switchButton;

  @NonNull
  public final ImageView switchIcon;

  private YszxFragmentSelectMusicChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView defaultHint, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout switchButton, @NonNull ImageView switchIcon) {
    this.rootView = rootView;
    this.defaultHint = defaultHint;
    this.recyclerView = recyclerView;
    this.switchButton = switchButton;
    this.switchIcon = switchIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxFragmentSelectMusicChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind runs on the inflated root, not the parent, which keeps the binding rooted at this page
    // even when attachToParent is true.
    View root = inflater.inflate(R.layout.yszx_fragment_select_music_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxFragmentSelectMusicChildBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order, and the first missing id is the one named in the exception.
    missingId: {
      id = R.id.default_hint;
      TextView defaultHint = rootView.findViewById(id);
      if (defaultHint == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The search starts at rootView and covers only it and its descendants, so a recycler_view
      // elsewhere on screen is not found here.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switch_button;
      LinearLayout switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.switch_icon;
      ImageView switchIcon = rootView.findViewById(id);
      if (switchIcon == null) {
        break missingId;
      }

      // Reached after four successful lookups; the root must be a LinearLayout.
      return new YszxFragmentSelectMusicChildBinding((LinearLayout) rootView, defaultHint,
          recyclerView, switchButton, switchIcon);
    }
    // For example, if default_hint and recycler_view are present but switch_button is missing, id
    // holds R.id.switch_button, switch_icon is never searched, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

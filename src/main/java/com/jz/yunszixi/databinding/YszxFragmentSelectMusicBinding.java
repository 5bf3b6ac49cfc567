/*
 * Binds the sound picker page: the back image, the TabLayout and the ViewPager2 that holds its
 * pages. inflate creates the tree and passes it to bind, which checks the three ids and then calls
 * the private constructor. The binding itself does not connect the tabs to the pager.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jz.yunszixi.R;

/**
 * Binding for yszx_fragment_select_music, the sound picker page with its tabs and pager. The root
 * must be a LinearLayout.
 */
public final class YszxFragmentSelectMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the constructor and never reassigned, as with every field here.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private YszxFragmentSelectMusicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxFragmentSelectMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating attached would make the inflater return the parent, so false is passed and the
    // root is added afterwards; bind therefore always receives the layout's own root.
    View root = inflater.inflate(R.layout.yszx_fragment_select_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxFragmentSelectMusicBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order, and the first missing id is the one named in the exception.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The view under tab_layout must be a TabLayout or a subclass, or this assignment throws
      // ClassCastException.
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new YszxFragmentSelectMusicBinding((LinearLayout) rootView, backButton, tabLayout,
          viewPager);
    }
    // Reached only through a break, so id is one of the three ids looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

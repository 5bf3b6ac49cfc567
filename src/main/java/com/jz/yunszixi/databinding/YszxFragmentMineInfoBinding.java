/*
 * Binds the profile editor's toolbar, the avatar and nickname rows, and the image and text inside
 * them. inflate makes the tree and hands it to bind. bind checks each id in order and either
 * throws at the first gap or builds the binding through the private constructor, after which the
 * references never change.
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
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;
import com.jz.yunszixi.widget.YszxToolbar;

/**
 * Binding for yszx_fragment_mine_info, the profile editor: toolbar, avatar row and nickname row.
 * The root must be a LinearLayout.
 */
public final class YszxFragmentMineInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both avatarLayout and nickNameLayout are typed as LinearLayout rows, so a view with either id
   * must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout avatarLayout;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final LinearLayout nickNameLayout;

  @NonNull
  public final TextView nickNameView;

  @NonNull
  public final YszxToolbar titleBar;

  private YszxFragmentMineInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout avatarLayout, @NonNull ImageView avatarView,
      @NonNull LinearLayout nickNameLayout, @NonNull TextView nickNameView,
      @NonNull YszxToolbar titleBar) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.avatarView = avatarView;
    this.nickNameLayout = nickNameLayout;
    this.nickNameView = nickNameView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxFragmentMineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout parameters to the new root but is not attached to it yet.
    View root = inflater.inflate(R.layout.yszx_fragment_mine_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxFragmentMineInfoBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order, and the first missing id is the one named in the exception.
    missingId: {
      id = R.id.avatar_layout;
      LinearLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.nick_name_layout;
      LinearLayout nickNameLayout = rootView.findViewById(id);
      if (nickNameLayout == null) {
        break missingId;
      }

      id = R.id.nick_name_view;
      TextView nickNameView = rootView.findViewById(id);
      if (nickNameView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The view under title_bar must be a YszxToolbar or a subclass of it; any other type throws
      // ClassCastException on this assignment.
      YszxToolbar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, with the root cast to LinearLayout.
      return new YszxFragmentMineInfoBinding((LinearLayout) rootView, avatarLayout, avatarView,
          nickNameLayout, nickNameView, titleBar);
    }
    // The id here is only ever assigned from R constants, so getResourceName can give the full
    // name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Typed holder for the user-center layout. inflate creates the tree from yszx_fragment_user_center
 * and passes it to bind. bind resolves six children by ID: a remark EditText, a CircleImageView
 * avatar, a role ImageView, a RecyclerView, a YszxToolbar and a name TextView, and stores them in
 * final fields. A missing child makes bind throw a NullPointerException that names its ID, so any
 * binding that is returned has every field set.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;
import com.jz.yunszixi.widget.CircleImageView;
import com.jz.yunszixi.widget.YszxToolbar;

public final class YszxFragmentUserCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText remarkEdit;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView roleIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final YszxToolbar toolbar;

  @NonNull
  public final TextView nameText;

  /**
   * Fields are assigned once here, and bind is the only caller, so no partly filled binding can
   * exist.
   */
  private YszxFragmentUserCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText remarkEdit, @NonNull CircleImageView avatarImage,
      @NonNull ImageView roleIcon, @NonNull RecyclerView recyclerView,
      @NonNull YszxToolbar toolbar, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.remarkEdit = remarkEdit;
    this.avatarImage = avatarImage;
    this.roleIcon = roleIcon;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxFragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params taken from parent.
    // If attachToParent is true and parent is null, the next line throws.
    View root = inflater.inflate(R.layout.yszx_fragment_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxFragmentUserCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each check leaves id at the ID just searched, so breaking out at the first null reports that
    // view, and the lookups after it are skipped.
    missingId: {
      id = R.id.et_remark;
      EditText remarkEdit = rootView.findViewById(id);
      if (remarkEdit == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The result is assigned straight to a CircleImageView variable, so a view of another class
      // under this ID fails with ClassCastException rather than the missing-view error.
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_role;
      ImageView roleIcon = rootView.findViewById(id);
      if (roleIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      YszxToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new YszxFragmentUserCenterBinding((ConstraintLayout) rootView, remarkEdit, avatarImage,
          roleIcon, recyclerView, toolbar, nameText);
    }
    // Reached only through a break. getResourceName turns the failing ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

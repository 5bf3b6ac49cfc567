/*
 * Binds the Me page's eleven views, an avatar image and ten text views, to final public fields in
 * one pass. inflate creates the tree from the layout and calls bind. bind searches the tree for
 * each id in a fixed order and stops at the first one missing; otherwise it builds the binding
 * through the private constructor. The resulting object holds no state beyond these references and
 * never changes them.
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

/**
 * Binding for yszx_fragment_mine, the Me page: avatar, three statistics and the menu rows. The root
 * must be a LinearLayout.
 */
public final class YszxFragmentMineBinding implements ViewBinding {
  /**
   * The root is only readable through getRoot, while the child views are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView contactView;

  @NonNull
  public final TextView copyEmailView;

  @NonNull
  public final TextView deleteView;

  @NonNull
  public final TextView focusCountView;

  @NonNull
  public final TextView focusTimeView;

  @NonNull
  public final TextView logoutView;

  @NonNull
  public final TextView privacyView;

  @NonNull
  public final TextView secretsView;

  @NonNull
  public final TextView studyDaysView;

  /**
   * Private, so every instance comes from bind and has already passed all eleven null checks.
   */
  private YszxFragmentMineBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutView,
      @NonNull ImageView avatarView, @NonNull TextView contactView, @NonNull TextView copyEmailView,
      @NonNull TextView deleteView, @NonNull TextView focusCountView,
      @NonNull TextView focusTimeView, @NonNull TextView logoutView, @NonNull TextView privacyView,
      @NonNull TextView secretsView, @NonNull TextView studyDaysView) {
    this.rootView = rootView;
    this.aboutView = aboutView;
    this.avatarView = avatarView;
    this.contactView = contactView;
    this.copyEmailView = copyEmailView;
    this.deleteView = deleteView;
    this.focusCountView = focusCountView;
    this.focusTimeView = focusTimeView;
    this.logoutView = logoutView;
    this.privacyView = privacyView;
    this.secretsView = secretsView;
    this.studyDaysView = studyDaysView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root is attached to the parent only when attachToParent is true. With
   * false the parent may be null, and the caller adds getRoot() wherever it needs it.
   */
  @NonNull
  public static YszxFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yszx_fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxFragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here before searching, so the throw after the block always reports
    // the id that failed.
    int id;
    // Views are checked in order, and the first missing id is the one named in the exception.
    missingId: {
      id = R.id.about_view;
      // If the tree holds two views with this id, findViewById returns the first one it meets and
      // the other is never bound.
      TextView aboutView = rootView.findViewById(id);
      if (aboutView == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.contact_view;
      TextView contactView = rootView.findViewById(id);
      if (contactView == null) {
        break missingId;
      }

      id = R.id.copy_email_view;
      TextView copyEmailView = rootView.findViewById(id);
      if (copyEmailView == null) {
        break missingId;
      }

      id = R.id.delete_view;
      TextView deleteView = rootView.findViewById(id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.focus_count_view;
      TextView focusCountView = rootView.findViewById(id);
      if (focusCountView == null) {
        break missingId;
      }

      id = R.id.focus_time_view;
      TextView focusTimeView = rootView.findViewById(id);
      if (focusTimeView == null) {
        break missingId;
      }

      id = R.id.logout_view;
      TextView logoutView = rootView.findViewById(id);
      if (logoutView == null) {
        break missingId;
      }

      id = R.id.privacy_view;
      TextView privacyView = rootView.findViewById(id);
      if (privacyView == null) {
        break missingId;
      }

      id = R.id.secrets_view;
      TextView secretsView = rootView.findViewById(id);
      if (secretsView == null) {
        break missingId;
      }

      id = R.id.study_days_view;
      TextView studyDaysView = rootView.findViewById(id);
      if (studyDaysView == null) {
        break missingId;
      }

      // Eleven successful lookups lead here; this cast requires the root itself to be a
      // LinearLayout, and any other root type throws ClassCastException.
      return new YszxFragmentMineBinding((LinearLayout) rootView, aboutView, avatarView,
          contactView, copyEmailView, deleteView, focusCountView, focusTimeView, logoutView,
          privacyView, secretsView, studyDaysView);
    }
    // For instance, if the first ten views exist but study_days_view does not, all ten found
    // references are dropped and the message names study_days_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

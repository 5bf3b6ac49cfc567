/*
 * Binds the yszx_dialog_contact layout: inflate builds the views and bind looks up five by ID,
 * throwing if any is absent. The constructor keeps three as public fields, the close icon and the
 * contact and copy texts, alongside the root.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

public final class YszxDialogContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvCopy;

  /**
   * Parameters follow bind's lookup order; clView and tvTitle arrive here but are not stored, so
   * bind requires them without exposing them.
   */
  private YszxDialogContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clView, @NonNull ImageView closeIcon, @NonNull TextView tvContact,
      @NonNull TextView tvCopy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    // ivClose from bind is exposed as closeIcon.
    this.closeIcon = closeIcon;
    this.tvContact = tvContact;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxDialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done below.
    View root = inflater.inflate(R.layout.yszx_dialog_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxDialogContactBinding bind(@NonNull View rootView) {
    int id;
    // Five IDs are checked in order cl_view, iv_close, tv_contact, tv_copy, tv_title; the first
    // one missing stops the search and is named in the exception.
    missingId: {
      id = R.id.cl_view;
      ConstraintLayout clView = rootView.findViewById(id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = rootView.findViewById(id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new YszxDialogContactBinding((ConstraintLayout) rootView, clView, ivClose, tvContact,
          tvCopy, tvTitle);
    }
    // The name comes from the view's resources, of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

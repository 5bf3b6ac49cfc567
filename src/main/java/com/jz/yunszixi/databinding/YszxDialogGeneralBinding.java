/*
 * Binds the general two-button dialog layout, holding the title, tip content, cancel and confirm
 * text views. Each view is reachable under two field names that refer to one object: tvSure is
 * confirmText and tvTipContent is contentText. bind either finds all four by ID or throws naming
 * the first absent one, and inflate simply creates the tree before calling bind.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

public final class YszxDialogGeneralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTitle;

  // The same views under the names the dialog code reads.
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this after all lookups succeed. Each alias is assigned the same reference as
   * its tv-prefixed field, so either name reaches one view.
   */
  private YszxDialogGeneralBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull TextView tvTipContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTipContent = tvTipContent;
    this.tvTitle = tvTitle;
    this.cancelText = tvCancel;
    this.confirmText = tvSure;
    this.contentText = tvTipContent;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxDialogGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false here means the parent only shapes the root's layout params. Attaching
    // happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.yszx_dialog_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxDialogGeneralBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each findViewById, so a break leaves it on the first missing view. For
    // example, if tv_cancel exists but tv_sure does not, the error names tv_sure.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = rootView.findViewById(id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type fails this cast.
      return new YszxDialogGeneralBinding((ConstraintLayout) rootView, tvCancel, tvSure,
          tvTipContent, tvTitle);
    }
    // Turns the numeric ID left by the break into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

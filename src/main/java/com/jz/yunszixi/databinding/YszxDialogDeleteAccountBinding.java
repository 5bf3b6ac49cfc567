/*
 * Binds the delete-account dialog layout, exposing the close image and the copy text view. bind
 * requires four children, including the tip content and title views, and throws naming the first
 * one absent. inflate creates the tree and defers to bind.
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

public final class YszxDialogDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCopy;

  // The same views under the names the dialog code reads.
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView copyText;

  /**
   * Only bind calls this, with all four views already checked non-null. closeButton and copyText
   * end up as the same objects as ivClose and tvCopy.
   */
  private YszxDialogDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvCopy, @NonNull TextView tvTipContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCopy = tvCopy;
    this.closeButton = ivClose;
    this.copyText = tvCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxDialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false yields correct layout params without attaching.
    // The explicit addView attaches only when asked.
    View root = inflater.inflate(R.layout.yszx_dialog_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxDialogDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID gets reported. With iv_close present but tv_copy missing, id
      // stays at R.id.tv_copy when the block is left.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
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

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new YszxDialogDeleteAccountBinding((ConstraintLayout) rootView, ivClose, tvCopy,
          tvTipContent, tvTitle);
    }
    // Only a break reaches this, with id set to the missing view's resource ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

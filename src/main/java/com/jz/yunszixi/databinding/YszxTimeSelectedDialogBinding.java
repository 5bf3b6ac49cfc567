/*
 * Binds the yszx_time_selected_dialog layout, whose ConstraintLayout root contains a FrameLayout
 * pick area and cancel and confirm texts exposed as fields. bind requires six views to exist,
 * including cl, tv_title and v_top, and throws NullPointerException with the name of the first
 * missing id; only after all six are found does it call the private constructor. inflate supplies
 * the tree from the layout resource and attaches it to parent only when asked.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

public final class YszxTimeSelectedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout to match the fl_pick tag in the layout; nothing is added to it here.
   */
  @NonNull
  public final FrameLayout flPick;

  /**
   * Looked up by the id tv_cancle rather than an id matching this field's name, so a search for
   * the field name will not find the XML id.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private YszxTimeSelectedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull FrameLayout flPick, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull ConstraintLayout vTop) {
    this.rootView = rootView;
    this.flPick = flPick;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxTimeSelectedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yszx_time_selected_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxTimeSelectedDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.fl_pick;
      FrameLayout flPick = rootView.findViewById(id);
      if (flPick == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_top;
      ConstraintLayout vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new YszxTimeSelectedDialogBinding((ConstraintLayout) rootView, cl, flPick, tvCancel,
          tvConfirm, tvTitle, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

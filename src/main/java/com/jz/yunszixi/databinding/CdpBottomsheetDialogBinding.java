/*
 * Wraps the cdp_bottomsheet_dialog layout. inflate builds the view tree and passes its root to
 * bind, which finds the list and the cancel text by ID and keeps them with the root in an
 * immutable object.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

public final class CdpBottomsheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final TextView tvCancel;

  private CdpBottomsheetDialogBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull RecyclerView rvSelected, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvSelected = rvSelected;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdpBottomsheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater make the root's layout params, while false leaves
    // attaching to the step below.
    View root = inflater.inflate(R.layout.cdp_bottomsheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CdpBottomsheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and lands on the throw, with id still naming the first view not
    // found.
    missingId: {
      id = R.id.rv_selected;
      RecyclerView rvSelected = rootView.findViewById(id);
      if (rvSelected == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      return new CdpBottomsheetDialogBinding((ConstraintLayout) rootView, rvSelected, tvCancel);
    }
    // The name has the form package:id/entry, here ending in id/tv_cancle when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the rest duration dialog. bind finds the cancel and confirm buttons and the picker wheel
 * in the inflated layout and fails on the first one that is missing; inflate only creates the tree
 * and passes it to bind.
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

import org.jaaksi.pickerview.widget.PickerView;

/**
 * Binding for yszx_dialog_rest_duration, the rest duration dialog. The root must be a
 * ConstraintLayout.
 */
public final class YszxDialogRestDurationBinding implements ViewBinding {
  /**
   * The root returned by getRoot, typed as the layout's ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final PickerView picker;

  private YszxDialogRestDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton, @NonNull PickerView picker) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.picker = picker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxDialogRestDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent give layout params without receiving the view, which is
    // added only when attachToParent is set.
    View root = inflater.inflate(R.layout.yszx_dialog_rest_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxDialogRestDurationBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order, and the first missing id is the one named in the exception.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // confirm_button is also used by other layouts; the lookup is scoped to this root, so it
      // finds only this dialog's button.
      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.picker;
      PickerView picker = rootView.findViewById(id);
      if (picker == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new YszxDialogRestDurationBinding((ConstraintLayout) rootView, cancelButton,
          confirmButton, picker);
    }
    // id names the view that was not found when the block was left early.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the date picker dialog layout. inflate builds the view tree and hands it to bind. bind
 * looks up each required child by ID and either returns an instance holding the cancel and confirm
 * text views and the year, month and day pickers, or throws naming the first ID it could not find.
 * Every field is final, and getRoot returns the same root view that bind received.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

import org.jaaksi.pickerview.widget.PickerView;

public final class YszxDialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final PickerView pvDay;

  @NonNull
  public final PickerView pvMonth;

  @NonNull
  public final PickerView pvYear;

  // The same views under the names the dialog code reads.
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private YszxDialogDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull FrameLayout layoutPickerSelected, @NonNull LinearLayout layoutPickers,
      @NonNull PickerView pvDay, @NonNull PickerView pvMonth, @NonNull PickerView pvYear,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.pvDay = pvDay;
    this.pvMonth = pvMonth;
    this.pvYear = pvYear;
    // The alias fields hold the very same TextView objects as btnCancel and btnConfirm, so a
    // listener or text set through one name is seen through the other.
    this.cancelButton = btnCancel;
    this.confirmButton = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxDialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent build layout params for the
    // root from its layout attributes. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.yszx_dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxDialogDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view in this order. For example, with btn_cancel present and btn_confirm absent, the
    // message ends with the resource name of btn_confirm, in the form package:id/btn_confirm.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layout_picker_selected;
      FrameLayout layoutPickerSelected = rootView.findViewById(id);
      if (layoutPickerSelected == null) {
        break missingId;
      }

      id = R.id.layout_pickers;
      LinearLayout layoutPickers = rootView.findViewById(id);
      if (layoutPickers == null) {
        break missingId;
      }

      id = R.id.pv_day;
      PickerView pvDay = rootView.findViewById(id);
      if (pvDay == null) {
        break missingId;
      }

      id = R.id.pv_month;
      PickerView pvMonth = rootView.findViewById(id);
      if (pvMonth == null) {
        break missingId;
      }

      id = R.id.pv_year;
      PickerView pvYear = rootView.findViewById(id);
      if (pvYear == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here rather than the missing-ID error.
      return new YszxDialogDatePickerBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          layoutPickerSelected, layoutPickers, pvDay, pvMonth, pvYear, tvTitle);
    }
    // Reached only through a break, when id holds a resource ID that findViewById could not find
    // under rootView, with the root itself included in the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the date-and-time picker dialog layout, exposing the cancel and confirm text views and
 * five pickers: year, month, day, hour and minute. inflate creates the view tree and delegates to
 * bind, which checks that every required child exists before building the instance. If any lookup
 * fails, bind throws a NullPointerException naming the first missing ID in its lookup order, so
 * callers either get a fully populated binding or none at all.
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

public final class YszxDialogDateTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final PickerView pvDay;

  @NonNull
  public final PickerView pvHour;

  @NonNull
  public final PickerView pvMinute;

  @NonNull
  public final PickerView pvMonth;

  @NonNull
  public final PickerView pvYear;

  /**
   * Reached only from bind once all eleven lookups have returned non-null views, so no field here
   * can be null.
   */
  private YszxDialogDateTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull FrameLayout layoutPickerSelected, @NonNull LinearLayout layoutPickers,
      @NonNull LinearLayout layoutTitles, @NonNull PickerView pvDay, @NonNull PickerView pvHour,
      @NonNull PickerView pvMinute, @NonNull PickerView pvMonth, @NonNull PickerView pvYear,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.pvDay = pvDay;
    this.pvHour = pvHour;
    this.pvMinute = pvMinute;
    this.pvMonth = pvMonth;
    this.pvYear = pvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxDialogDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params for the root. The root is
    // added to the parent afterwards when attachToParent is set.
    View root = inflater.inflate(R.layout.yszx_dialog_date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxDialogDateTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and each one updates id first. If pv_day and pv_hour are
    // present but pv_minute is absent, the loop breaks with id equal to R.id.pv_minute, and that
    // name appears in the exception.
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

      // The three container views are required as well, so removing any of them from the layout
      // makes bind fail even though the pickers are still present.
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

      id = R.id.layout_titles;
      LinearLayout layoutTitles = rootView.findViewById(id);
      if (layoutTitles == null) {
        break missingId;
      }

      id = R.id.pv_day;
      PickerView pvDay = rootView.findViewById(id);
      if (pvDay == null) {
        break missingId;
      }

      id = R.id.pv_hour;
      PickerView pvHour = rootView.findViewById(id);
      if (pvHour == null) {
        break missingId;
      }

      id = R.id.pv_minute;
      PickerView pvMinute = rootView.findViewById(id);
      if (pvMinute == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new YszxDialogDateTimePickerBinding((ConstraintLayout) rootView, btnCancel,
          btnConfirm, layoutPickerSelected, layoutPickers, layoutTitles, pvDay, pvHour, pvMinute,
          pvMonth, pvYear, tvTitle);
    }
    // The resource name has the form package:id/entry, which identifies exactly which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

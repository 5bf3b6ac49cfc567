/*
 * Binds the weekday picker: seven day text views, a confirm button and the toolbar. inflate builds
 * the tree and hands it to bind. bind looks up the nine ids in alphabetical order of their names,
 * not weekday order, and only a complete set reaches the private constructor.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;
import com.jz.yunszixi.widget.YszxToolbar;

/**
 * Binding for yszx_fragment_select_week, the weekday picker; each day view keeps its choice in its
 * selected state. The root must be a LinearLayout.
 */
public final class YszxFragmentSelectWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each day has its own field, so code that walks the week reads them one by one; there is no
   * array or list of them.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView friday;

  @NonNull
  public final TextView monday;

  @NonNull
  public final TextView saturday;

  @NonNull
  public final TextView sunday;

  @NonNull
  public final TextView thursday;

  @NonNull
  public final YszxToolbar toolbar;

  @NonNull
  public final TextView tuesday;

  @NonNull
  public final TextView wednesday;

  /**
   * Parameters follow the alphabetical lookup order, not Monday to Sunday, and bind, the only
   * caller, passes them in that order.
   */
  private YszxFragmentSelectWeekBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmButton, @NonNull TextView friday, @NonNull TextView monday,
      @NonNull TextView saturday, @NonNull TextView sunday, @NonNull TextView thursday,
      @NonNull YszxToolbar toolbar, @NonNull TextView tuesday, @NonNull TextView wednesday) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.friday = friday;
    this.monday = monday;
    this.saturday = saturday;
    this.sunday = sunday;
    this.thursday = thursday;
    this.toolbar = toolbar;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxFragmentSelectWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout's own root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.yszx_fragment_select_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxFragmentSelectWeekBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order, and the first missing id is the one named in the exception.
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.friday;
      // Because lookups go alphabetically, a missing friday is reported even if monday is missing
      // too.
      TextView friday = rootView.findViewById(id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.monday;
      TextView monday = rootView.findViewById(id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.saturday;
      TextView saturday = rootView.findViewById(id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.sunday;
      TextView sunday = rootView.findViewById(id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.thursday;
      TextView thursday = rootView.findViewById(id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view under toolbar must be a YszxToolbar or a subclass, or this assignment throws
      // ClassCastException.
      YszxToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tuesday;
      TextView tuesday = rootView.findViewById(id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      TextView wednesday = rootView.findViewById(id);
      if (wednesday == null) {
        break missingId;
      }

      return new YszxFragmentSelectWeekBinding((LinearLayout) rootView, confirmButton, friday,
          monday, saturday, sunday, thursday, toolbar, tuesday, wednesday);
    }
    // For example, if only wednesday is absent, all eight earlier lookups succeed and the message
    // names wednesday.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

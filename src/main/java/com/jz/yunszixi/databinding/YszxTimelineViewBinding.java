/*
 * Binds the inflated timeline layout to typed fields. inflate builds the view tree from the layout
 * resource without attaching it, adds it to the parent only when asked, and then hands the root to
 * bind. bind looks up each required child by id and passes them all to the private constructor.
 * The layout holds seven numbered date, day and dot text views plus one month text view, and all
 * of them are final and non-null once bound. If any lookup fails, binding stops with the resource
 * name of the first missing id.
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

public final class YszxTimelineViewBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to LinearLayout, so a root of any other type
   * fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * date1 to date7 map to ids tv_date1 to tv_date7 in order, and the day and dot groups below
   * follow the same numbering.
   */
  @NonNull
  public final TextView date1;

  @NonNull
  public final TextView date2;

  @NonNull
  public final TextView date3;

  @NonNull
  public final TextView date4;

  @NonNull
  public final TextView date5;

  @NonNull
  public final TextView date6;

  @NonNull
  public final TextView date7;

  @NonNull
  public final TextView day1;

  @NonNull
  public final TextView day2;

  @NonNull
  public final TextView day3;

  @NonNull
  public final TextView day4;

  @NonNull
  public final TextView day5;

  @NonNull
  public final TextView day6;

  @NonNull
  public final TextView day7;

  @NonNull
  public final TextView dot1;

  @NonNull
  public final TextView dot2;

  @NonNull
  public final TextView dot3;

  @NonNull
  public final TextView dot4;

  @NonNull
  public final TextView dot5;

  @NonNull
  public final TextView dot6;

  @NonNull
  public final TextView dot7;

  @NonNull
  public final TextView month;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private YszxTimelineViewBinding(@NonNull LinearLayout rootView, @NonNull TextView date1,
      @NonNull TextView date2, @NonNull TextView date3, @NonNull TextView date4,
      @NonNull TextView date5, @NonNull TextView date6, @NonNull TextView date7,
      @NonNull TextView day1, @NonNull TextView day2, @NonNull TextView day3,
      @NonNull TextView day4, @NonNull TextView day5, @NonNull TextView day6,
      @NonNull TextView day7, @NonNull TextView dot1, @NonNull TextView dot2,
      @NonNull TextView dot3, @NonNull TextView dot4, @NonNull TextView dot5,
      @NonNull TextView dot6, @NonNull TextView dot7, @NonNull TextView month) {
    this.rootView = rootView;
    this.date1 = date1;
    this.date2 = date2;
    this.date3 = date3;
    this.date4 = date4;
    this.date5 = date5;
    this.date6 = date6;
    this.date7 = date7;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.dot5 = dot5;
    this.dot6 = dot6;
    this.dot7 = dot7;
    this.month = month;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static YszxTimelineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params for the root, while
    // attaching explicitly below lets bind always receive the layout root rather than the parent.
    View root = inflater.inflate(R.layout.yszx_timeline_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxTimelineViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break out of the labelled block the
    // failing id is still known for the error message.
    int id;
    // Each lookup breaks out of this block on null, so reaching its end means all 22 children were
    // found.
    missingId: {
      id = R.id.tv_date1;
      // findViewById searches rootView and its whole subtree and returns the first match.
      TextView date1 = rootView.findViewById(id);
      if (date1 == null) {
        break missingId;
      }

      id = R.id.tv_date2;
      TextView date2 = rootView.findViewById(id);
      if (date2 == null) {
        break missingId;
      }

      id = R.id.tv_date3;
      TextView date3 = rootView.findViewById(id);
      if (date3 == null) {
        break missingId;
      }

      id = R.id.tv_date4;
      TextView date4 = rootView.findViewById(id);
      if (date4 == null) {
        break missingId;
      }

      id = R.id.tv_date5;
      TextView date5 = rootView.findViewById(id);
      if (date5 == null) {
        break missingId;
      }

      id = R.id.tv_date6;
      TextView date6 = rootView.findViewById(id);
      if (date6 == null) {
        break missingId;
      }

      id = R.id.tv_date7;
      TextView date7 = rootView.findViewById(id);
      if (date7 == null) {
        break missingId;
      }

      id = R.id.tv_day1;
      TextView day1 = rootView.findViewById(id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.tv_day2;
      TextView day2 = rootView.findViewById(id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.tv_day3;
      TextView day3 = rootView.findViewById(id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.tv_day4;
      TextView day4 = rootView.findViewById(id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.tv_day5;
      TextView day5 = rootView.findViewById(id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.tv_day6;
      TextView day6 = rootView.findViewById(id);
      if (day6 == null) {
        break missingId;
      }

      id = R.id.tv_day7;
      TextView day7 = rootView.findViewById(id);
      if (day7 == null) {
        break missingId;
      }

      id = R.id.tv_dot1;
      TextView dot1 = rootView.findViewById(id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.tv_dot2;
      TextView dot2 = rootView.findViewById(id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.tv_dot3;
      TextView dot3 = rootView.findViewById(id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.tv_dot4;
      TextView dot4 = rootView.findViewById(id);
      if (dot4 == null) {
        break missingId;
      }

      id = R.id.tv_dot5;
      TextView dot5 = rootView.findViewById(id);
      if (dot5 == null) {
        break missingId;
      }

      id = R.id.tv_dot6;
      TextView dot6 = rootView.findViewById(id);
      if (dot6 == null) {
        break missingId;
      }

      id = R.id.tv_dot7;
      TextView dot7 = rootView.findViewById(id);
      if (dot7 == null) {
        break missingId;
      }

      // Looked up last, so a layout missing both tv_date1 and tv_month reports only tv_date1.
      id = R.id.tv_month;
      TextView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      return new YszxTimelineViewBinding((LinearLayout) rootView, date1, date2, date3, date4, date5,
          date6, date7, day1, day2, day3, day4, day5, day6, day7, dot1, dot2, dot3, dot4, dot5,
          dot6, dot7, month);
    }
    // getResourceName turns the numeric id into its full package:type/name form; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the yszx_fragment_supplement layout, so callers need no
 * findViewById of their own. inflate builds the layout and passes its root to bind. bind looks up
 * each required view by id in a fixed order, and it builds an instance only once all twelve are
 * found. The root is cast to LinearLayout and handed back by getRoot. If the layout lacks any of
 * the ids, bind throws a NullPointerException that names that id, so no field is ever left null.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

/**
 * Binding for yszx_fragment_supplement, the study record editor. The root must be a LinearLayout.
 */
public final class YszxFragmentSupplementBinding implements ViewBinding {
  /**
   * The root view that bind received. getRoot returns this same object, so attaching or detaching
   * it moves the whole screen.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and is assigned once in the constructor. bind passes only
   * non-null lookups, so none of these fields is ever null.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final LinearLayout endTimeLayout;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final EditText goalInput;

  @NonNull
  public final FrameLayout iconBackground;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final LinearLayout startTimeLayout;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only path that creates a binding and the only one that checks the
   * views first.
   */
  private YszxFragmentSupplementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView durationText,
      @NonNull LinearLayout endTimeLayout, @NonNull TextView endTimeText,
      @NonNull EditText goalInput, @NonNull FrameLayout iconBackground,
      @NonNull ImageView iconImage, @NonNull LinearLayout iconLayout,
      @NonNull LinearLayout startTimeLayout, @NonNull TextView startTimeText,
      @NonNull TextView submitButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.durationText = durationText;
    this.endTimeLayout = endTimeLayout;
    this.endTimeText = endTimeText;
    this.goalInput = goalInput;
    this.iconBackground = iconBackground;
    this.iconImage = iconImage;
    this.iconLayout = iconLayout;
    this.startTimeLayout = startTimeLayout;
    this.startTimeText = startTimeText;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxFragmentSupplementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters come from it, but attaching is left
    // false here and done by addView below. With attachToParent true, the parent has to be
    // non-null.
    View root = inflater.inflate(R.layout.yszx_fragment_supplement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both entry points end in bind, so inflate throws the same missing-view error that bind does.
    return bind(root);
  }

  @NonNull
  public static YszxFragmentSupplementBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so the id that failed is still readable after a break.
    int id;
    // Views are checked in order, and the first missing id is the one named in the exception.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.end_time_layout;
      LinearLayout endTimeLayout = rootView.findViewById(id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.end_time_text;
      TextView endTimeText = rootView.findViewById(id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.goal_input;
      EditText goalInput = rootView.findViewById(id);
      if (goalInput == null) {
        break missingId;
      }

      id = R.id.icon_background;
      FrameLayout iconBackground = rootView.findViewById(id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.start_time_layout;
      LinearLayout startTimeLayout = rootView.findViewById(id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.start_time_text;
      TextView startTimeText = rootView.findViewById(id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new YszxFragmentSupplementBinding((LinearLayout) rootView, backButton, durationText,
          endTimeLayout, endTimeText, goalInput, iconBackground, iconImage, iconLayout,
          startTimeLayout, startTimeText, submitButton, titleText);
    }
    // getResourceName gives the full name of the failing id, such as com.jz.yunszixi:id/goal_input
    // when goal_input was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the plan screen's inflated layout and hands out typed references to its widgets: a goal
 * text field, a close icon, two duration rows, two seek bars with their progress labels, and
 * several labels. inflate builds the view tree and passes it to bind. bind looks up each required
 * child by ID, stops at the first absent one, and throws with that ID's resource name. If every
 * child is found, bind builds the binding. Each kept widget is reachable under two field names
 * that refer to one view object.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

public final class YszxPlanActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast from the view given to bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etGoal;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRestDuration;

  @NonNull
  public final LinearLayout llStudyDuration;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView restProgressText;

  @NonNull
  public final SeekBar restSeekBar;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvAutoClose;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvStartLearn;

  @NonNull
  public final TextView tvTimeAdd;

  @NonNull
  public final TextView tvTimeAddContent;

  // The same views under the names the plan screen code reads.
  @NonNull
  public final TextView autoClose;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView countDown;

  @NonNull
  public final EditText goal;

  @NonNull
  public final LinearLayout restDuration;

  @NonNull
  public final TextView startLearn;

  @NonNull
  public final LinearLayout studyDuration;

  @NonNull
  public final TextView timeAdd;

  @NonNull
  public final TextView timeAddContent;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Each alias field gets the same reference as its prefixed twin: goal and etGoal are one
   * EditText, so text set through one name is read back through the other.
   */
  private YszxPlanActivityBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etGoal,
      @NonNull ImageView ivClose, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llRestDuration, @NonNull LinearLayout llStudyDuration,
      @NonNull TextView progressText, @NonNull TextView restProgressText,
      @NonNull SeekBar restSeekBar, @NonNull SeekBar seekBar, @NonNull TextView tvAutoClose,
      @NonNull TextView tvCountDown, @NonNull TextView tvStartLearn, @NonNull TextView tvTimeAdd,
      @NonNull TextView tvTimeAddContent) {
    this.rootView = rootView;
    this.etGoal = etGoal;
    this.ivClose = ivClose;
    this.llRestDuration = llRestDuration;
    this.llStudyDuration = llStudyDuration;
    this.progressText = progressText;
    this.restProgressText = restProgressText;
    this.restSeekBar = restSeekBar;
    this.seekBar = seekBar;
    this.tvAutoClose = tvAutoClose;
    this.tvCountDown = tvCountDown;
    this.tvStartLearn = tvStartLearn;
    this.tvTimeAdd = tvTimeAdd;
    this.tvTimeAddContent = tvTimeAddContent;
    this.autoClose = tvAutoClose;
    this.closeIcon = ivClose;
    this.countDown = tvCountDown;
    this.goal = etGoal;
    this.restDuration = llRestDuration;
    this.startLearn = tvStartLearn;
    this.studyDuration = llStudyDuration;
    this.timeAdd = tvTimeAdd;
    this.timeAddContent = tvTimeAddContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters for the root.
   * The root is then added here only when attachToParent is true. That case needs a non-null
   * parent, because parent.addView is called on it directly.
   */
  @NonNull
  public static YszxPlanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yszx_plan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child in a fixed order and reports only the first missing one. For
   * example, with tv_count_down absent, the lookups for et_goal through tv_auto_close succeed, id
   * is left at R.id.tv_count_down, and the exception names that ID.
   */
  @NonNull
  public static YszxPlanActivityBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so it names the missing one on failure.
    int id;
    // Any break jumps past the return to the throw below, so leaving this block without returning
    // always means a lookup returned null.
    missingId: {
      id = R.id.et_goal;
      // findViewById searches rootView and all its descendants, so a child nested at any depth is
      // found.
      EditText etGoal = rootView.findViewById(id);
      if (etGoal == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_rest_duration;
      LinearLayout llRestDuration = rootView.findViewById(id);
      if (llRestDuration == null) {
        break missingId;
      }

      id = R.id.ll_study_duration;
      LinearLayout llStudyDuration = rootView.findViewById(id);
      if (llStudyDuration == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.rest_progressText;
      TextView restProgressText = rootView.findViewById(id);
      if (restProgressText == null) {
        break missingId;
      }

      id = R.id.rest_seekBar;
      SeekBar restSeekBar = rootView.findViewById(id);
      if (restSeekBar == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_auto_close;
      TextView tvAutoClose = rootView.findViewById(id);
      if (tvAutoClose == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_start_learn;
      TextView tvStartLearn = rootView.findViewById(id);
      if (tvStartLearn == null) {
        break missingId;
      }

      id = R.id.tv_time_add;
      TextView tvTimeAdd = rootView.findViewById(id);
      if (tvTimeAdd == null) {
        break missingId;
      }

      id = R.id.tv_time_add_content;
      TextView tvTimeAddContent = rootView.findViewById(id);
      if (tvTimeAddContent == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the NullPointerException below.
      return new YszxPlanActivityBinding((ConstraintLayout) rootView, etGoal, ivClose, llContent,
          llRestDuration, llStudyDuration, progressText, restProgressText, restSeekBar, seekBar,
          tvAutoClose, tvCountDown, tvStartLearn, tvTimeAdd, tvTimeAddContent);
    }
    // getResourceName gives the qualified package:id/entry form, so the message shows the ID's XML
    // name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

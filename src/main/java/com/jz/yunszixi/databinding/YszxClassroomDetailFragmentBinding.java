/*
 * Binds the yszx_classroom_detail_fragment layout: inflate builds the view tree and bind looks up
 * 28 views by ID, throwing on the first one absent, then passes all of them with the root to the
 * constructor. The constructor keeps 19 as public final fields, some named apart from their ID,
 * and stores nothing else besides the root. Views taken by bind but given no field still have to
 * be present for binding to succeed.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

public final class YszxClassroomDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under iv_back.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final TextView classroomName;

  @NonNull
  public final TextView classroomNamePrefix;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  /**
   * Found under ll_job; the separate view under ll_info_bg is required by bind but not kept.
   */
  @NonNull
  public final LinearLayout infoBackground;

  @NonNull
  public final TextView nickName;

  /**
   * pauseStartIcon, quitIcon and radioIcon come from iv_pause_start, iv_quit and iv_radio.
   */
  @NonNull
  public final ImageView pauseStartIcon;

  @NonNull
  public final ImageView quitIcon;

  @NonNull
  public final ImageView radioIcon;

  @NonNull
  public final TextView restTime;

  @NonNull
  public final TextView studyTime;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  // desktopIcon holds the view found under iv_desktop.
  @NonNull
  public final ImageView desktopIcon;

  /**
   * Parameters follow bind's lookup order, so the call in bind must keep that order when a view is
   * added; neighbouring parameters of one type, such as the four CheckBoxes or content1 and
   * content2, would still compile if swapped.
   */
  private YszxClassroomDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox1, @NonNull CheckBox checkBox2, @NonNull CheckBox checkBox3,
      @NonNull CheckBox checkBox4, @NonNull ConstraintLayout clNickName,
      @NonNull ConstraintLayout clTime, @NonNull ImageView backIcon, @NonNull ImageView ivDesktop,
      @NonNull ImageView pauseStartIcon, @NonNull ImageView quitIcon,
      @NonNull ImageView radioIcon, @NonNull ImageView ivRole, @NonNull LinearLayout llInfoBg,
      @NonNull LinearLayout infoBackground, @NonNull TextClock clock,
      @NonNull TextView classroomName, @NonNull TextView classroomNamePrefix,
      @NonNull TextView content1, @NonNull TextView content2, @NonNull TextView nickName,
      @NonNull TextView restTime, @NonNull TextView studyTime, @NonNull TextView time,
      @NonNull TextView title, @NonNull View vConnect1, @NonNull View vConnect2,
      @NonNull ConstraintLayout clDetailBg, @NonNull LinearLayout llLearnTitle) {
    // Each kept field is final and assigned exactly once here; the root is the same object bind
    // cast.
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.classroomName = classroomName;
    this.classroomNamePrefix = classroomNamePrefix;
    this.content1 = content1;
    this.content2 = content2;
    this.infoBackground = infoBackground;
    this.nickName = nickName;
    this.pauseStartIcon = pauseStartIcon;
    this.quitIcon = quitIcon;
    this.radioIcon = radioIcon;
    this.restTime = restTime;
    this.studyTime = studyTime;
    this.time = time;
    this.title = title;
    this.desktopIcon = ivDesktop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxClassroomDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YszxClassroomDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the root take layout params suited to parent while staying
    // detached until the add below.
    View root = inflater.inflate(R.layout.yszx_classroom_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxClassroomDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view in this order, and views after it are not searched.
    missingId: {
      id = R.id.checkbox1;
      // findViewById is generic, so a view of another type under this ID fails at this assignment
      // with ClassCastException instead of returning null.
      CheckBox checkbox1 = rootView.findViewById(id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox2;
      CheckBox checkbox2 = rootView.findViewById(id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.checkbox3;
      CheckBox checkbox3 = rootView.findViewById(id);
      if (checkbox3 == null) {
        break missingId;
      }

      id = R.id.checkbox4;
      CheckBox checkbox4 = rootView.findViewById(id);
      if (checkbox4 == null) {
        break missingId;
      }

      id = R.id.cl_nick_name;
      // Like cl_time, iv_role, ll_info_bg, text_clock and the four v_ IDs below, this view gets no
      // field, yet its absence still makes bind throw.
      ConstraintLayout clNickName = rootView.findViewById(id);
      if (clNickName == null) {
        break missingId;
      }

      id = R.id.cl_time;
      ConstraintLayout clTime = rootView.findViewById(id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // Stored as backIcon, and iv_desktop below as desktopIcon.
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_desktop;
      ImageView ivDesktop = rootView.findViewById(id);
      if (ivDesktop == null) {
        break missingId;
      }

      id = R.id.iv_pause_start;
      ImageView ivPauseStart = rootView.findViewById(id);
      if (ivPauseStart == null) {
        break missingId;
      }

      id = R.id.iv_quit;
      ImageView ivQuit = rootView.findViewById(id);
      if (ivQuit == null) {
        break missingId;
      }

      id = R.id.iv_radio;
      ImageView ivRadio = rootView.findViewById(id);
      if (ivRadio == null) {
        break missingId;
      }

      id = R.id.iv_role;
      ImageView ivRole = rootView.findViewById(id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.ll_info_bg;
      LinearLayout llInfoBg = rootView.findViewById(id);
      if (llInfoBg == null) {
        break missingId;
      }

      id = R.id.ll_job;
      // This lookup feeds the infoBackground field.
      LinearLayout infoBackground = rootView.findViewById(id);
      if (infoBackground == null) {
        break missingId;
      }

      id = R.id.text_clock;
      TextClock textClock = rootView.findViewById(id);
      if (textClock == null) {
        break missingId;
      }

      id = R.id.tv_classroom_name;
      TextView classroomName = rootView.findViewById(id);
      if (classroomName == null) {
        break missingId;
      }

      id = R.id.tv_classroom_name_prefix;
      TextView classroomNamePrefix = rootView.findViewById(id);
      if (classroomNamePrefix == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView content1 = rootView.findViewById(id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView content2 = rootView.findViewById(id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.tv_rest_time;
      TextView restTime = rootView.findViewById(id);
      if (restTime == null) {
        break missingId;
      }

      id = R.id.tv_study_time;
      TextView studyTime = rootView.findViewById(id);
      if (studyTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_connect1;
      // Typed only as View, so any view class under v_connect1 and v_connect2 passes.
      View vConnect1 = rootView.findViewById(id);
      if (vConnect1 == null) {
        break missingId;
      }

      id = R.id.v_connect2;
      View vConnect2 = rootView.findViewById(id);
      if (vConnect2 == null) {
        break missingId;
      }

      id = R.id.v_detail_bg;
      // v_detail_bg and v_learn_title must be a ConstraintLayout and a LinearLayout in the layout,
      // or the assignments fail.
      ConstraintLayout clDetailBg = rootView.findViewById(id);
      if (clDetailBg == null) {
        break missingId;
      }

      id = R.id.v_learn_title;
      LinearLayout llLearnTitle = rootView.findViewById(id);
      if (llLearnTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new YszxClassroomDetailFragmentBinding((ConstraintLayout) rootView, checkbox1,
          checkbox2, checkbox3, checkbox4, clNickName, clTime, ivBack, ivDesktop, ivPauseStart,
          ivQuit, ivRadio, ivRole, llInfoBg, infoBackground, textClock, classroomName,
          classroomNamePrefix, content1, content2, nickName, restTime, studyTime, time, title,
          vConnect1, vConnect2, clDetailBg, llLearnTitle);
    }
    // getResourceName yields the form package:id/entry, e.g. ending in id/cl_time when that is the
    // first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

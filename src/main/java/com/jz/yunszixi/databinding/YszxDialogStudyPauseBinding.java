/*
 * Binds the pause dialog. bind requires the close button and the timer text inside the given root
 * and throws on the first one missing; inflate creates the tree, adds it to a parent if asked, and
 * then binds it.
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

/**
 * Binding for yszx_dialog_study_pause, the pause dialog. The root must be a ConstraintLayout.
 */
public final class YszxDialogStudyPauseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a TextView here, while the sound preview dialog's close_button is an ImageView; each
   * binding assigns the type its own layout uses.
   */
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView timerText;

  private YszxDialogStudyPauseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeButton, @NonNull TextView timerText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.timerText = timerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxDialogStudyPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point the parent only provides layout params; the view is added to it below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.yszx_dialog_study_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxDialogStudyPauseBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order, and the first missing id is the one named in the exception.
    missingId: {
      id = R.id.close_button;
      TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = rootView.findViewById(id);
      if (timerText == null) {
        break missingId;
      }

      // This is reached only when both views exist, and the root cast then requires a
      // ConstraintLayout.
      return new YszxDialogStudyPauseBinding((ConstraintLayout) rootView, closeButton, timerText);
    }
    // id is the one that was not found; getResourceName turns it into a full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

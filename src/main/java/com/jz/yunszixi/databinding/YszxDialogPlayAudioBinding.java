/*
 * Binds the sound preview dialog's layout to typed fields. inflate creates the view tree and hands
 * it to bind, which looks up each required view by id and builds the binding only when all five
 * are present. Callers use getRoot as the dialog's content and the fields for the close, confirm,
 * name, play and seek controls; the lookups happen once, at bind time.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

/**
 * Binding for yszx_dialog_play_audio, the sound preview dialog. The root must be a
 * ConstraintLayout.
 */
public final class YszxDialogPlayAudioBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; the five views below lie inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final SeekBar seekBar;

  private YszxDialogPlayAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView confirmButton, @NonNull TextView nameText,
      @NonNull ImageView playButton, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.nameText = nameText;
    this.playButton = playButton;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxDialogPlayAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false, so the parent only supplies layout params;
    // it is added by hand below when asked, and bind always gets the new root rather than the
    // parent.
    View root = inflater.inflate(R.layout.yszx_dialog_play_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxDialogPlayAudioBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order, and the first missing id is the one named in the exception.
    missingId: {
      // findViewById searches the root and its descendants, so each id must appear within this
      // layout.
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is another type, even when every view
      // was found.
      return new YszxDialogPlayAudioBinding((ConstraintLayout) rootView, closeButton, confirmButton,
          nameText, playButton, seekBar);
    }
    // id still holds the last id tried, which is the one not found; its full resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the note editor page: typed fields for the title and note inputs, the picture, the count
 * and duration texts, the save and cancel buttons, and the card that holds the inputs. inflate
 * creates the tree and passes it to bind. bind looks up all eight views in a fixed order and
 * builds the binding only when every one is present; otherwise it throws, naming the first id it
 * could not find.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

/**
 * Binding for yszx_fragment_add_note, the note editor; btnNoOp is the card that holds the inputs.
 * The root must be a LinearLayout.
 */
public final class YszxFragmentAddNoteBinding implements ViewBinding {
  /**
   * The root LinearLayout handed back by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * Typed as a LinearLayout to match the card in the layout; a view of another type under
   * btn_no_op fails when bind assigns it.
   */
  @NonNull
  public final LinearLayout btnNoOp;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDuration;

  private YszxFragmentAddNoteBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull LinearLayout btnNoOp, @NonNull TextView btnSave, @NonNull EditText etNote,
      @NonNull EditText etTitle, @NonNull ImageView ivPicture, @NonNull TextView tvCount,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNoOp = btnNoOp;
    this.btnSave = btnSave;
    this.etNote = etNote;
    this.etTitle = etTitle;
    this.ivPicture = ivPicture;
    this.tvCount = tvCount;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxFragmentAddNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the parent's layout params, and the root is added only on
    // request; bind then reads from this new root.
    View root = inflater.inflate(R.layout.yszx_fragment_add_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxFragmentAddNoteBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order, and the first missing id is the one named in the exception.
    missingId: {
      // Each lookup sets id first, so a break leaves id on the view that was missing.
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_no_op;
      LinearLayout btnNoOp = rootView.findViewById(id);
      if (btnNoOp == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_note;
      EditText etNote = rootView.findViewById(id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type fails here with
      // ClassCastException after all eight views were found.
      return new YszxFragmentAddNoteBinding((LinearLayout) rootView, btnCancel, btnNoOp, btnSave,
          etNote, etTitle, ivPicture, tvCount, tvDuration);
    }
    // getResourceName gives the package-qualified name; an id the resources do not know throws
    // NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

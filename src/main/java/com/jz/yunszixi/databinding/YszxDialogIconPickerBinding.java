/*
 * Binds the icon picker dialog layout. The root is a LinearLayout, and the binding exposes a
 * confirm text view, a close image, and two RecyclerViews for course and interest icons, each also
 * under an alias naming the same object. inflate creates the view tree and passes it to bind. bind
 * checks all five IDs, title included, before constructing the binding, and otherwise throws
 * naming the first missing one.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

public final class YszxDialogIconPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvCourseIcons;

  @NonNull
  public final RecyclerView rvInterestIcons;

  // The same views under the names the dialog code reads.
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final RecyclerView courseIconList;

  @NonNull
  public final RecyclerView interestIconList;

  /**
   * Called only from bind with every view already found. The four aliases are assigned the same
   * references as btnConfirm, ivClose, rvCourseIcons and rvInterestIcons.
   */
  private YszxDialogIconPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvCourseIcons,
      @NonNull RecyclerView rvInterestIcons, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.rvCourseIcons = rvCourseIcons;
    this.rvInterestIcons = rvInterestIcons;
    this.closeButton = ivClose;
    this.confirmButton = btnConfirm;
    this.courseIconList = rvCourseIcons;
    this.interestIconList = rvInterestIcons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxDialogIconPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since attachToRoot is false. The explicit addView
    // does the attaching when requested.
    View root = inflater.inflate(R.layout.yszx_dialog_icon_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxDialogIconPickerBinding bind(@NonNull View rootView) {
    int id;
    // The order here is btn_confirm, iv_close, rv_course_icons, rv_interest_icons, tv_title, and
    // id always holds the step being tried. A layout with both lists but no tv_title therefore
    // fails with tv_title in the message.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_course_icons;
      RecyclerView rvCourseIcons = rootView.findViewById(id);
      if (rvCourseIcons == null) {
        break missingId;
      }

      id = R.id.rv_interest_icons;
      RecyclerView rvInterestIcons = rootView.findViewById(id);
      if (rvInterestIcons == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast needs a LinearLayout root, unlike the ConstraintLayout roots of the other
      // dialogs.
      return new YszxDialogIconPickerBinding((LinearLayout) rootView, btnConfirm, ivClose,
          rvCourseIcons, rvInterestIcons, tvTitle);
    }
    // id still holds the ID whose lookup returned null, so its resource name pinpoints the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

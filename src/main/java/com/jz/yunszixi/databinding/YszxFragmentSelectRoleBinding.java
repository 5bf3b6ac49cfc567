/*
 * Binds the role figure picker: a confirm text button, the list of figures and the toolbar.
 * inflate builds the tree and passes it to bind. bind checks the three ids in order and creates
 * the binding through the private constructor only when all of them exist.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;
import com.jz.yunszixi.widget.YszxToolbar;

/**
 * Binding for yszx_fragment_select_role, the role figure picker. The root must be a LinearLayout.
 */
public final class YszxFragmentSelectRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView serves as the confirm control; bind accepts any TextView or subclass under
   * confirm_button.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final YszxToolbar toolbar;

  private YszxFragmentSelectRoleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmButton, @NonNull RecyclerView recyclerView,
      @NonNull YszxToolbar toolbar) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxFragmentSelectRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent true would make the inflater return the parent, so false is
    // passed to get the layout's own root for bind.
    View root = inflater.inflate(R.layout.yszx_fragment_select_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxFragmentSelectRoleBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order, and the first missing id is the one named in the exception.
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view under toolbar must be a YszxToolbar or a subclass, or this assignment throws
      // ClassCastException.
      YszxToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new YszxFragmentSelectRoleBinding((LinearLayout) rootView, confirmButton, recyclerView,
          toolbar);
    }
    // Only one missing view is ever reported, because the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binding for the network-error layout. It has no inflate method, so it is built only from an
 * existing view through bind, as YszxFragmentWebViewBinding.bind does for its included error
 * layout. The container field is the root itself cast to ConstraintLayout, and bind also requires
 * the ivNetError and tvNetErrorTitle children.
 */
package com.jz.yunszixi.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

public final class YszxLayoutNetErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  private YszxLayoutNetErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView netErrorIcon,
      @NonNull TextView netErrorTitle) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxLayoutNetErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any ID is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivNetError;
      AppCompatImageView netErrorIcon = rootView.findViewById(id);
      if (netErrorIcon == null) {
        break missingId;
      }

      id = R.id.tvNetErrorTitle;
      TextView netErrorTitle = rootView.findViewById(id);
      if (netErrorTitle == null) {
        break missingId;
      }

      return new YszxLayoutNetErrorBinding((ConstraintLayout) rootView, container, netErrorIcon,
          netErrorTitle);
    }
    // A missing child surfaces here; when this bind is called from the web-view binding, the
    // message names this inner ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

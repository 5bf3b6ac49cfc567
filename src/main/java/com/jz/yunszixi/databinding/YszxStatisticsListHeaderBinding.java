/*
 * Binds the yszx_statistics_list_header layout, a LinearLayout root holding one required date
 * TextView. inflate builds the tree and delegates to bind, which looks up tv_header_date under the
 * root and throws NullPointerException naming that id if it is absent; otherwise the private
 * constructor stores both views.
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

public final class YszxStatisticsListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeaderDate;

  private YszxStatisticsListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHeaderDate) {
    this.rootView = rootView;
    this.tvHeaderDate = tvHeaderDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxStatisticsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yszx_statistics_list_header, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxStatisticsListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_header_date;
      TextView tvHeaderDate = rootView.findViewById(id);
      if (tvHeaderDate == null) {
        break missingId;
      }

      // The cast requires the header layout's root to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new YszxStatisticsListHeaderBinding((LinearLayout) rootView, tvHeaderDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the yszx_statistics_list_item layout, a ConstraintLayout row with an icon plus title,
 * time-range and duration texts. inflate creates the row, attaching it only when asked, then bind
 * finds the required views, reports the first missing id in lookup order through a
 * NullPointerException, and hands the found views to the private constructor.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

public final class YszxStatisticsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTimeRange;

  @NonNull
  public final TextView tvTitle;

  private YszxStatisticsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvDuration, @NonNull TextView tvTimeRange,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDuration = tvDuration;
    this.tvTimeRange = tvTimeRange;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with parent but without attaching lets the row take layout parameters from parent,
   * which is the form a RecyclerView adapter needs because the RecyclerView attaches its rows
   * itself.
   */
  @NonNull
  public static YszxStatisticsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yszx_statistics_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxStatisticsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Failure path example: if iv_icon is found but tv_duration is not, id already holds
      // R.id.tv_duration when the break runs, so that name is reported and the remaining lookups
      // are skipped.
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      TextView tvTimeRange = rootView.findViewById(id);
      if (tvTimeRange == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new YszxStatisticsListItemBinding((ConstraintLayout) rootView, ivIcon, tvDuration,
          tvTimeRange, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null access to the views of the yszx_statistics_fragment layout, whose list
 * section and timeline section each carry a stats row, an action row of content, date, time,
 * duration, edit and delete texts, and a bottom container. Callers either use inflate, which
 * builds the view tree and hands it to bind, or call bind on a tree they already have. bind looks
 * up each required id under the root, stops at the first absent one and throws, and otherwise
 * passes every found view to the private constructor. Fields are assigned once there and never
 * change.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;
import com.jz.yunszixi.ui.YszxTimelineGridView;
import com.jz.yunszixi.ui.YszxTimelineView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * concrete layout class.
 */
public final class YszxStatisticsFragmentBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, narrowed to LinearLayout by the cast there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, which must match the tag the layout declares for btn_bulu; a different
   * tag there makes the generic findViewById assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout btnBulu;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ConstraintLayout layoutList;

  @NonNull
  public final ConstraintLayout layoutListActions;

  @NonNull
  public final ConstraintLayout layoutListStats;

  @NonNull
  public final ConstraintLayout layoutTimeline;

  @NonNull
  public final ConstraintLayout layoutTlActions;

  @NonNull
  public final ConstraintLayout layoutTlStats;

  /**
   * Nothing here gives this RecyclerView an adapter or layout manager, so the code holding the
   * binding must set both before any items appear.
   */
  @NonNull
  public final RecyclerView rvStatsList;

  @NonNull
  public final TextView tabList;

  @NonNull
  public final TextView tabTimeline;

  /**
   * Custom view classes from the ui package; the layout must declare these classes, or subclasses
   * of them, under timeline_grid and timeline_view, otherwise the typed assignments in bind throw
   * ClassCastException.
   */
  @NonNull
  public final YszxTimelineGridView timelineGrid;

  @NonNull
  public final YszxTimelineView timelineView;

  /**
   * The tv_action_* texts belong to the list section's action row; the tv_tl_action_* fields below
   * mirror them one for one for the timeline section.
   */
  @NonNull
  public final TextView tvActionContent;

  @NonNull
  public final TextView tvActionDate;

  @NonNull
  public final TextView tvActionDelete;

  @NonNull
  public final TextView tvActionDuration;

  @NonNull
  public final TextView tvActionEdit;

  @NonNull
  public final TextView tvActionTime;

  @NonNull
  public final TextView tvListCount;

  @NonNull
  public final TextView tvListDate;

  @NonNull
  public final TextView tvListDuration;

  @NonNull
  public final TextView tvTlActionContent;

  @NonNull
  public final TextView tvTlActionDate;

  @NonNull
  public final TextView tvTlActionDelete;

  @NonNull
  public final TextView tvTlActionDuration;

  @NonNull
  public final TextView tvTlActionEdit;

  @NonNull
  public final TextView tvTlActionTime;

  @NonNull
  public final TextView tvTlCount;

  @NonNull
  public final TextView tvTlDate;

  @NonNull
  public final TextView tvTlDuration;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. Argument order must match the call at the end of bind exactly: many neighbouring
   * parameters share the type TextView or ConstraintLayout, so a swapped pair still compiles but
   * wires the wrong view to a field.
   */
  private YszxStatisticsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnBulu, @NonNull LinearLayout layoutEmpty,
      @NonNull ConstraintLayout layoutList, @NonNull ConstraintLayout layoutListActions,
      @NonNull ConstraintLayout layoutListBottom, @NonNull ConstraintLayout layoutListStats,
      @NonNull ConstraintLayout layoutTimeline, @NonNull ConstraintLayout layoutTimelineBottom,
      @NonNull ConstraintLayout layoutTlActions, @NonNull ConstraintLayout layoutTlStats,
      @NonNull RecyclerView rvStatsList, @NonNull TextView tabList, @NonNull TextView tabTimeline,
      @NonNull YszxTimelineGridView timelineGrid, @NonNull YszxTimelineView timelineView,
      @NonNull TextView tvActionContent, @NonNull TextView tvActionDate,
      @NonNull TextView tvActionDelete, @NonNull TextView tvActionDuration,
      @NonNull TextView tvActionEdit, @NonNull TextView tvActionTime, @NonNull TextView tvListCount,
      @NonNull TextView tvListDate, @NonNull TextView tvListDuration,
      @NonNull TextView tvTlActionContent, @NonNull TextView tvTlActionDate,
      @NonNull TextView tvTlActionDelete, @NonNull TextView tvTlActionDuration,
      @NonNull TextView tvTlActionEdit, @NonNull TextView tvTlActionTime,
      @NonNull TextView tvTlCount, @NonNull TextView tvTlDate, @NonNull TextView tvTlDuration) {
    this.rootView = rootView;
    this.btnBulu = btnBulu;
    this.layoutEmpty = layoutEmpty;
    this.layoutList = layoutList;
    this.layoutListActions = layoutListActions;
    this.layoutListStats = layoutListStats;
    this.layoutTimeline = layoutTimeline;
    this.layoutTlActions = layoutTlActions;
    this.layoutTlStats = layoutTlStats;
    this.rvStatsList = rvStatsList;
    this.tabList = tabList;
    this.tabTimeline = tabTimeline;
    this.timelineGrid = timelineGrid;
    this.timelineView = timelineView;
    this.tvActionContent = tvActionContent;
    this.tvActionDate = tvActionDate;
    this.tvActionDelete = tvActionDelete;
    this.tvActionDuration = tvActionDuration;
    this.tvActionEdit = tvActionEdit;
    this.tvActionTime = tvActionTime;
    this.tvListCount = tvListCount;
    this.tvListDate = tvListDate;
    this.tvListDuration = tvListDuration;
    this.tvTlActionContent = tvTlActionContent;
    this.tvTlActionDate = tvTlActionDate;
    this.tvTlActionDelete = tvTlActionDelete;
    this.tvTlActionDuration = tvTlActionDuration;
    this.tvTlActionEdit = tvTlActionEdit;
    this.tvTlActionTime = tvTlActionTime;
    this.tvTlCount = tvTlCount;
    this.tvTlDate = tvTlDate;
    this.tvTlDuration = tvTlDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent while forcing attachToParent to false lets the inflater build the root's layout
   * parameters from parent, and leaves attachment to the step below.
   */
  @NonNull
  public static YszxStatisticsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yszx_statistics_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // with false, a null parent is accepted and the root's layout_* attributes are not turned into
    // layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment; findViewById searches only the root and its descendants, so
    // attaching does not change what bind finds.
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, including one inflated elsewhere; the root must be a
   * LinearLayout, or the cast in the constructor call throws ClassCastException.
   */
  @NonNull
  public static YszxStatisticsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup; after a break it names the view that was not found,
    // which is why it is declared outside the labeled block.
    int id;
    // Labeled block used as a single failure exit: any null result breaks out of it, skipping the
    // constructor call and falling through to the throw below.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in this
      // sequence is reported. Example: if tab_list and tv_tl_date are both absent, id holds
      // R.id.tab_list at the break and the message names tab_list.
      id = R.id.btn_bulu;
      LinearLayout btnBulu = rootView.findViewById(id);
      if (btnBulu == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_list;
      ConstraintLayout layoutList = rootView.findViewById(id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layout_list_actions;
      ConstraintLayout layoutListActions = rootView.findViewById(id);
      if (layoutListActions == null) {
        break missingId;
      }

      // layout_list_bottom and layout_timeline_bottom must exist in the layout like every other id
      // here; removing either from the XML makes bind throw.
      id = R.id.layout_list_bottom;
      ConstraintLayout layoutListBottom = rootView.findViewById(id);
      if (layoutListBottom == null) {
        break missingId;
      }

      id = R.id.layout_list_stats;
      ConstraintLayout layoutListStats = rootView.findViewById(id);
      if (layoutListStats == null) {
        break missingId;
      }

      id = R.id.layout_timeline;
      ConstraintLayout layoutTimeline = rootView.findViewById(id);
      if (layoutTimeline == null) {
        break missingId;
      }

      id = R.id.layout_timeline_bottom;
      ConstraintLayout layoutTimelineBottom = rootView.findViewById(id);
      if (layoutTimelineBottom == null) {
        break missingId;
      }

      id = R.id.layout_tl_actions;
      ConstraintLayout layoutTlActions = rootView.findViewById(id);
      if (layoutTlActions == null) {
        break missingId;
      }

      id = R.id.layout_tl_stats;
      ConstraintLayout layoutTlStats = rootView.findViewById(id);
      if (layoutTlStats == null) {
        break missingId;
      }

      id = R.id.rv_stats_list;
      RecyclerView rvStatsList = rootView.findViewById(id);
      if (rvStatsList == null) {
        break missingId;
      }

      id = R.id.tab_list;
      TextView tabList = rootView.findViewById(id);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.tab_timeline;
      TextView tabTimeline = rootView.findViewById(id);
      if (tabTimeline == null) {
        break missingId;
      }

      id = R.id.timeline_grid;
      YszxTimelineGridView timelineGrid = rootView.findViewById(id);
      if (timelineGrid == null) {
        break missingId;
      }

      id = R.id.timeline_view;
      YszxTimelineView timelineView = rootView.findViewById(id);
      if (timelineView == null) {
        break missingId;
      }

      id = R.id.tv_action_content;
      TextView tvActionContent = rootView.findViewById(id);
      if (tvActionContent == null) {
        break missingId;
      }

      id = R.id.tv_action_date;
      TextView tvActionDate = rootView.findViewById(id);
      if (tvActionDate == null) {
        break missingId;
      }

      id = R.id.tv_action_delete;
      TextView tvActionDelete = rootView.findViewById(id);
      if (tvActionDelete == null) {
        break missingId;
      }

      id = R.id.tv_action_duration;
      TextView tvActionDuration = rootView.findViewById(id);
      if (tvActionDuration == null) {
        break missingId;
      }

      id = R.id.tv_action_edit;
      TextView tvActionEdit = rootView.findViewById(id);
      if (tvActionEdit == null) {
        break missingId;
      }

      id = R.id.tv_action_time;
      TextView tvActionTime = rootView.findViewById(id);
      if (tvActionTime == null) {
        break missingId;
      }

      id = R.id.tv_list_count;
      TextView tvListCount = rootView.findViewById(id);
      if (tvListCount == null) {
        break missingId;
      }

      id = R.id.tv_list_date;
      TextView tvListDate = rootView.findViewById(id);
      if (tvListDate == null) {
        break missingId;
      }

      id = R.id.tv_list_duration;
      TextView tvListDuration = rootView.findViewById(id);
      if (tvListDuration == null) {
        break missingId;
      }

      id = R.id.tv_tl_action_content;
      TextView tvTlActionContent = rootView.findViewById(id);
      if (tvTlActionContent == null) {
        break missingId;
      }

      id = R.id.tv_tl_action_date;
      TextView tvTlActionDate = rootView.findViewById(id);
      if (tvTlActionDate == null) {
        break missingId;
      }

      id = R.id.tv_tl_action_delete;
      TextView tvTlActionDelete = rootView.findViewById(id);
      if (tvTlActionDelete == null) {
        break missingId;
      }

      id = R.id.tv_tl_action_duration;
      TextView tvTlActionDuration = rootView.findViewById(id);
      if (tvTlActionDuration == null) {
        break missingId;
      }

      id = R.id.tv_tl_action_edit;
      TextView tvTlActionEdit = rootView.findViewById(id);
      if (tvTlActionEdit == null) {
        break missingId;
      }

      id = R.id.tv_tl_action_time;
      TextView tvTlActionTime = rootView.findViewById(id);
      if (tvTlActionTime == null) {
        break missingId;
      }

      id = R.id.tv_tl_count;
      TextView tvTlCount = rootView.findViewById(id);
      if (tvTlCount == null) {
        break missingId;
      }

      id = R.id.tv_tl_date;
      TextView tvTlDate = rootView.findViewById(id);
      if (tvTlDate == null) {
        break missingId;
      }

      id = R.id.tv_tl_duration;
      TextView tvTlDuration = rootView.findViewById(id);
      if (tvTlDuration == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what allows the fields to be
      // declared @NonNull.
      return new YszxStatisticsFragmentBinding((LinearLayout) rootView, btnBulu, layoutEmpty,
          layoutList, layoutListActions, layoutListBottom, layoutListStats, layoutTimeline,
          layoutTimelineBottom, layoutTlActions, layoutTlStats, rvStatsList, tabList, tabTimeline,
          timelineGrid, timelineView, tvActionContent, tvActionDate, tvActionDelete,
          tvActionDuration, tvActionEdit, tvActionTime, tvListCount, tvListDate, tvListDuration,
          tvTlActionContent, tvTlActionDate, tvTlActionDelete, tvTlActionDuration, tvTlActionEdit,
          tvTlActionTime, tvTlCount, tvTlDate, tvTlDuration);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for a readable
    // message; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, for example ending in
    // id/tab_list for the case traced above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

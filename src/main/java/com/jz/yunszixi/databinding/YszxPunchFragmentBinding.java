/*
 * Binds the punch screen's layout, whose root is a LinearLayout, to typed fields: a punch button
 * with its container and icon, a back icon, two tab icons, three ConstraintLayout sections, a
 * record list and a set of labels. inflate creates the tree and hands it to bind. bind checks 31
 * child IDs in a fixed order and throws on the first absent one. Only some of the checked views
 * are kept as fields, and most kept views have a second field name pointing at the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

public final class YszxPunchFragmentBinding implements ViewBinding {
  /**
   * Root of the tree, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPunch;

  @NonNull
  public final LinearLayout flBtnPunch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBtnPunch;

  @NonNull
  public final ImageView ivTab1;

  @NonNull
  public final ImageView ivTab2;

  /**
   * layoutTopBar, layoutView1 and layoutView2 are reachable only under these names; unlike the
   * other kept views, they get no alias field.
   */
  @NonNull
  public final ConstraintLayout layoutTopBar;

  @NonNull
  public final ConstraintLayout layoutView1;

  @NonNull
  public final ConstraintLayout layoutView2;

  /**
   * This class sets no adapter or layout manager on the list, so the caller has to supply both
   * before any row is shown.
   */
  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDateBadge;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvPersistDays1;

  @NonNull
  public final TextView tvPersistDays2;

  @NonNull
  public final TextView tvStats;

  @NonNull
  public final TextView tvSupplementRemain;

  @NonNull
  public final TextView tvWeekday2;

  // The same views under the names the punch screen code reads.
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateBadge;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView persistDays1;

  @NonNull
  public final TextView persistDays2;

  @NonNull
  public final TextView punchButton;

  @NonNull
  public final LinearLayout punchButtonContainer;

  @NonNull
  public final ImageView punchIcon;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final TextView stats;

  @NonNull
  public final TextView supplementRemain;

  @NonNull
  public final ImageView tab1;

  @NonNull
  public final ImageView tab2;

  @NonNull
  public final TextView weekday2;

  /**
   * Fills each alias from the same argument as its prefixed field: punchButton and btnPunch both
   * hold the one TextView, so a click listener or text set through either name acts on the same
   * widget.
   */
  private YszxPunchFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPunch,
      @NonNull LinearLayout flBtnPunch, @NonNull ImageView ivAvatar1, @NonNull ImageView ivAvatar2,
      @NonNull ImageView ivBack, @NonNull ImageView ivBigPic, @NonNull ImageView ivBtnPunch,
      @NonNull ImageView ivTab1, @NonNull ImageView ivTab2, @NonNull ConstraintLayout layoutTopBar,
      @NonNull ConstraintLayout layoutView1, @NonNull ConstraintLayout layoutView2,
      @NonNull LinearLayout llInfo1, @NonNull ConstraintLayout llUser1,
      @NonNull ConstraintLayout llUser2, @NonNull RecyclerView rvRecords, @NonNull TextView tvDate1,
      @NonNull TextView tvDateBadge, @NonNull TextView tvEmpty, @NonNull TextView tvName1,
      @NonNull TextView tvName2, @NonNull TextView tvPersistDays1, @NonNull TextView tvPersistDays2,
      @NonNull TextView tvQuote1, @NonNull TextView tvQuote2, @NonNull TextView tvStats,
      @NonNull TextView tvSupplementRemain, @NonNull TextView tvWeekday2,
      @NonNull View viewLine1, @NonNull View viewLine2, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.btnPunch = btnPunch;
    this.flBtnPunch = flBtnPunch;
    this.ivBack = ivBack;
    this.ivBtnPunch = ivBtnPunch;
    this.ivTab1 = ivTab1;
    this.ivTab2 = ivTab2;
    this.layoutTopBar = layoutTopBar;
    this.layoutView1 = layoutView1;
    this.layoutView2 = layoutView2;
    this.rvRecords = rvRecords;
    this.tvDate1 = tvDate1;
    this.tvDateBadge = tvDateBadge;
    this.tvEmpty = tvEmpty;
    this.tvPersistDays1 = tvPersistDays1;
    this.tvPersistDays2 = tvPersistDays2;
    this.tvStats = tvStats;
    this.tvSupplementRemain = tvSupplementRemain;
    this.tvWeekday2 = tvWeekday2;
    this.back = ivBack;
    this.date = tvDate1;
    this.dateBadge = tvDateBadge;
    this.emptyText = tvEmpty;
    this.persistDays1 = tvPersistDays1;
    this.persistDays2 = tvPersistDays2;
    this.punchButton = btnPunch;
    this.punchButtonContainer = flBtnPunch;
    this.punchIcon = ivBtnPunch;
    this.recordList = rvRecords;
    this.stats = tvStats;
    this.supplementRemain = tvSupplementRemain;
    this.tab1 = ivTab1;
    this.tab2 = ivTab2;
    this.weekday2 = tvWeekday2;
  }

  /**
   * Returns the same LinearLayout that bind received; after inflate it is the freshly inflated
   * tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxPunchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without adding the view yet.
    View root = inflater.inflate(R.layout.yszx_punch_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every one of the 31 lookups is required, including IDs that get no field here, so a layout
   * missing any of them fails. For example, if only iv_big_pic is absent, the first five lookups
   * pass, id stops at R.id.iv_big_pic, and the exception names it.
   */
  @NonNull
  public static YszxPunchFragmentBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so it names the missing one on failure.
    int id;
    // A break from any check skips the return and lands on the throw, so reaching the code after
    // this block always means one lookup came back null.
    missingId: {
      id = R.id.btn_punch;
      // The declared type is enforced by this assignment: if btn_punch is some other widget class,
      // a ClassCastException is thrown here rather than the missing-view exception.
      TextView btnPunch = rootView.findViewById(id);
      if (btnPunch == null) {
        break missingId;
      }

      id = R.id.fl_btn_punch;
      LinearLayout flBtnPunch = rootView.findViewById(id);
      if (flBtnPunch == null) {
        break missingId;
      }

      id = R.id.iv_avatar1;
      ImageView ivAvatar1 = rootView.findViewById(id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar2;
      ImageView ivAvatar2 = rootView.findViewById(id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_big_pic;
      ImageView ivBigPic = rootView.findViewById(id);
      if (ivBigPic == null) {
        break missingId;
      }

      id = R.id.iv_btn_punch;
      ImageView ivBtnPunch = rootView.findViewById(id);
      if (ivBtnPunch == null) {
        break missingId;
      }

      id = R.id.iv_tab1;
      ImageView ivTab1 = rootView.findViewById(id);
      if (ivTab1 == null) {
        break missingId;
      }

      id = R.id.iv_tab2;
      ImageView ivTab2 = rootView.findViewById(id);
      if (ivTab2 == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      ConstraintLayout layoutTopBar = rootView.findViewById(id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.layout_view1;
      ConstraintLayout layoutView1 = rootView.findViewById(id);
      if (layoutView1 == null) {
        break missingId;
      }

      id = R.id.layout_view2;
      ConstraintLayout layoutView2 = rootView.findViewById(id);
      if (layoutView2 == null) {
        break missingId;
      }

      id = R.id.ll_info1;
      LinearLayout llInfo1 = rootView.findViewById(id);
      if (llInfo1 == null) {
        break missingId;
      }

      // ll_user1 and ll_user2 must be ConstraintLayouts for these assignments to succeed; a
      // LinearLayout at either ID throws ClassCastException.
      id = R.id.ll_user1;
      ConstraintLayout llUser1 = rootView.findViewById(id);
      if (llUser1 == null) {
        break missingId;
      }

      id = R.id.ll_user2;
      ConstraintLayout llUser2 = rootView.findViewById(id);
      if (llUser2 == null) {
        break missingId;
      }

      id = R.id.rv_records;
      RecyclerView rvRecords = rootView.findViewById(id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.tv_date1;
      TextView tvDate1 = rootView.findViewById(id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tv_date_badge;
      TextView tvDateBadge = rootView.findViewById(id);
      if (tvDateBadge == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_persist_days1;
      TextView tvPersistDays1 = rootView.findViewById(id);
      if (tvPersistDays1 == null) {
        break missingId;
      }

      id = R.id.tv_persist_days2;
      TextView tvPersistDays2 = rootView.findViewById(id);
      if (tvPersistDays2 == null) {
        break missingId;
      }

      id = R.id.tv_quote1;
      TextView tvQuote1 = rootView.findViewById(id);
      if (tvQuote1 == null) {
        break missingId;
      }

      id = R.id.tv_quote2;
      TextView tvQuote2 = rootView.findViewById(id);
      if (tvQuote2 == null) {
        break missingId;
      }

      id = R.id.tv_stats;
      TextView tvStats = rootView.findViewById(id);
      if (tvStats == null) {
        break missingId;
      }

      id = R.id.tv_supplement_remain;
      TextView tvSupplementRemain = rootView.findViewById(id);
      if (tvSupplementRemain == null) {
        break missingId;
      }

      id = R.id.tv_weekday2;
      TextView tvWeekday2 = rootView.findViewById(id);
      if (tvWeekday2 == null) {
        break missingId;
      }

      // view_line1, view_line2 and view_top_bg are typed as plain View, so any widget class
      // passes; only their presence is checked.
      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = rootView.findViewById(id);
      if (viewTopBg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException instead of returning a binding.
      return new YszxPunchFragmentBinding((LinearLayout) rootView, btnPunch, flBtnPunch, ivAvatar1,
          ivAvatar2, ivBack, ivBigPic, ivBtnPunch, ivTab1, ivTab2, layoutTopBar, layoutView1,
          layoutView2, llInfo1, llUser1, llUser2, rvRecords, tvDate1, tvDateBadge, tvEmpty, tvName1,
          tvName2, tvPersistDays1, tvPersistDays2, tvQuote1, tvQuote2, tvStats, tvSupplementRemain,
          tvWeekday2, viewLine1, viewLine2, viewTopBg);
    }
    // getResourceName turns the integer in id into its qualified package:id/entry name, so the
    // message shows which XML ID is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

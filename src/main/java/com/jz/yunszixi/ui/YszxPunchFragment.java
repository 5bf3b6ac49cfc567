/*
 * Shows a daily study check-in page for one date: it lists that date's study records, totals their
 * focus time and offers a punch button. The button's label and style depend on whether the date is
 * past, today or future, and on whether it is already punched. onFirstShow runs setup in order:
 * read the date, observe statistics, size the top bar, draw the UI, bind clicks, then request
 * data. Each statistics update replaces statisticsList and reruns refreshUi, which rebuilds
 * dayRecords, the list and the button state. Punch dates and monthly supplement counts are read
 * from and written to the AppDataCache singleton.
 */
package com.jz.yunszixi.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jz.yunszixi.R;
import com.jz.yunszixi.cache.AppDataCache;
import com.jz.yunszixi.databinding.YszxPunchFragmentBinding;
import com.jz.yunszixi.network.yszx.data.StatisticsEntity;
import com.jz.yunszixi.network.yszx.data.StatisticsListEntity;
import com.jz.yunszixi.network.yszx.vm.StatisticsViewModel;
import com.mm.pp.vv.ui.utils.CMBaseFragment;
import com.mm.pp.vv.ui.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

@Route(path = "/module_flavors/punch")
public final class YszxPunchFragment extends CMBaseFragment {
    /**
     * Holds the statistics view model, which is only created on the first getViewModel call.
     */
    private final Lazy viewModelLazy;
    /**
     * Selected date as "yyyy-MM-dd". It is empty until readArguments fills it, and every
     * comparison against today() relies on that fixed, zero-padded format.
     */
    private String date;
    /**
     * All records from the latest statistics response. It is never null, because missing data is
     * replaced by an empty list.
     */
    private List<StatisticsListEntity> statisticsList;
    /**
     * Subset of statisticsList whose start date equals date. It is recomputed at the top of every
     * refreshUi.
     */
    private List<StatisticsListEntity> dayRecords;
    /**
     * Written only by updatePunchStatus and read by updateButtonStyle, so the style always follows
     * the latest status decision.
     */
    private PunchState punchState;
    /**
     * Assigned in onCreateView, so every method that touches views must run after it.
     */
    private YszxPunchFragmentBinding binding;
    /**
     * Emptied in onDestroyView through clearViewCache.
     */
    public Map<Integer, View> viewCache;

    private final StatisticsViewModel getViewModel() {
        return (StatisticsViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Uses Unit as a did-it-succeed marker: a missing bundle or a missing "date" string both leave
     * it null, and the date then falls back to today().
     */
    private final void readArguments() {
        Unit handled;
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            String s = arguments.getString("date");
            if (s != null) {
                this.date = s;
                handled = Unit.INSTANCE;
            } else {
                handled = null;
            }
        } else {
            handled = null;
        }
        if (handled == null) {
            this.date = this.today();
        }
    }

    /**
     * Adds the status bar height to both the top padding and the height of the top bar, so its
     * content sits below the status bar at its old size. For example, a 56px bar with a 24px
     * status bar becomes 80px with 24px more top padding. The UI is drawn and the punch tab
     * selected even when there is no context.
     */
    private final void applyInsets() {
        Context context = this.getContext();
        if (context != null) {
            int statusBarHeight = ScreenUtils.INSTANCE.getStatusBarHeight(context);
            ViewGroup topBar = this.binding.layoutTopBar;
            int paddingLeft = topBar.getPaddingLeft();
            int paddingTop = this.binding.layoutTopBar.getPaddingTop() + statusBarHeight;
            int paddingRight = this.binding.layoutTopBar.getPaddingRight();
            topBar.setPadding(paddingLeft, paddingTop, paddingRight, this.binding.layoutTopBar.getPaddingBottom());
            ViewGroup.LayoutParams layoutParams = this.binding.layoutTopBar.getLayoutParams();
            layoutParams.height = this.binding.layoutTopBar.getLayoutParams().height + statusBarHeight;
        }
        this.refreshUi();
        this.switchTab(1);
    }
    private final void observeViewModel() {
        // The fragment itself is the lifecycle owner, and each emission goes through
        // onStatisticsLoaded.
        getViewModel().getStatisticsLiveData().observe(this, (data) -> {
            onStatisticsLoaded(this, data);
        });
    }
    private final void bindClickListeners() {
        this.binding.back.setOnClickListener((v) -> {
            onBackClick(this, v);
        });

        this.binding.tab1.setOnClickListener((v) -> {
            onTab1Click(this, v);
        });

        this.binding.tab2.setOnClickListener((v) -> {
            onTab2Click(this, v);
        });

        this.binding.punchButtonContainer.setOnClickListener((v) -> {
            onPunchButtonClick(this, v);
        });
    }

    /**
     * dayRecords must be rebuilt first, because the stats text, the record list and the empty text
     * all read it.
     */
    private final void refreshUi() {
        this.dayRecords = this.filterRecordsByDate(this.date);
        this.binding.dateBadge.setText(this.date);
        this.binding.date.setText(this.date);
        this.binding.weekday2.setText(this.weekdayOf(this.date));

        // For 3 records with 5400 focus seconds in total, this reads "<date> 自习 3次，总共90分钟".
        StringBuilder text = (new StringBuilder()).append(this.date).append(" 自习 ").append(this.dayRecords.size()).append("次，总共");
        text.append(this.totalFocusMinutes(this.dayRecords)).append("分钟");
        this.binding.stats.setText(text.toString());
        // Counts every stored punch date, not only those in the selected month.
        int punchDays = AppDataCache.INSTANCE.getPunchDates().size();

        this.binding.persistDays1.setText("已坚持" + punchDays + "天");
        this.binding.persistDays2.setText("已坚持" + punchDays + "天");
        this.updateRecordList();
        this.updatePunchStatus();
    }

    /**
     * Records whose start_time cannot be reduced to a date map to "" and so never match a real
     * date.
     */
    private final List<StatisticsListEntity> filterRecordsByDate(String targetDate) {
        List<StatisticsListEntity> result = new ArrayList<>();
        for (StatisticsListEntity record : this.statisticsList) {
            if (Intrinsics.areEqual(this.extractDate(record.getStart_time()), targetDate)) {
                result.add(record);
            }
        }

        return result;
    }

    // Sums the focus durations (seconds) and returns whole minutes.
    private final int totalFocusMinutes(List<StatisticsListEntity> records) {
        int total = 0;

        for (StatisticsListEntity record : records) {
            Integer duration = record.getActual_focus_duration();
            total += duration == null ? 0 : duration.intValue();
        }

        // Integer division truncates, so 150 seconds gives 2 minutes, and null durations add
        // nothing.
        return total / 60;
    }

    private final void updateRecordList() {
        // A new adapter is built on every refresh.
        if (this.dayRecords.isEmpty()) {
            this.binding.recordList.setVisibility(View.GONE);
            this.binding.emptyText.setVisibility(View.VISIBLE);
            // The empty message differs depending on whether the selected date is today or another
            // day.
            this.binding.emptyText.setText(Intrinsics.areEqual(this.date, this.today()) ? "今天还没有完成自习哟～" : "当天还没有自习记录哟～");
        } else {
            this.binding.recordList.setVisibility(View.VISIBLE);
            this.binding.emptyText.setVisibility(View.GONE);
            this.binding.recordList.setLayoutManager(new LinearLayoutManager(this.requireContext()));
            this.binding.recordList.setAdapter(new PunchRecordAdapter(this.dayRecords));
        }
    }

    private final void updatePunchStatus() {
        AppDataCache cache = AppDataCache.INSTANCE;
        boolean punched = cache.hasPunchDate(this.date);
        String today = this.today();
        // Plain string comparison works as date order because both strings are fixed-width
        // "yyyy-MM-dd".
        boolean isPast = this.date.compareTo(today) < 0;
        int remaining;
        // The remaining-chances hint shows only for an unpunched past date, the same case in which
        // a supplement would be spent.
        if (isPast && !punched) {
            // supplements are counted per month, keyed by "yyyy-MM"
            remaining = cache.getRemainingSupplements(StringsKt.take(this.date, 7));
            this.binding.supplementRemain.setVisibility(View.VISIBLE);
            this.binding.supplementRemain.setText("本月剩余" + remaining + "次机会");
        } else {
            this.binding.supplementRemain.setVisibility(View.GONE);
        }

        // Picks one state: punched beats everything; otherwise a future date is unavailable, today
        // is plainly punchable, and a past date depends on whether this month has supplements
        // left.
        if (punched) {
            this.punchState = PunchState.ALREADY_PUNCHED;
            this.binding.punchButton.setText("已打卡");
        } else {
            if (this.date.compareTo(today) <= 0) {
                if (this.date.compareTo(today) < 0) {
                    remaining = cache.getRemainingSupplements(StringsKt.take(this.date, 7));
                    if (remaining <= 0) {
                        this.punchState = PunchState.SUPPLEMENT_EXHAUSTED;
                        this.binding.punchButton.setText("本月补打卡已用完");
                    } else {
                        this.punchState = PunchState.SUPPLEMENT_AVAILABLE;
                        this.binding.punchButton.setText("补打卡");
                    }
                } else {
                    this.punchState = PunchState.TODAY_AVAILABLE;
                    this.binding.punchButton.setText("打卡");
                }
            } else {
                this.punchState = PunchState.NOT_AVAILABLE_FUTURE;
                this.binding.punchButton.setText("未到打卡日期");
            }
        }

        this.updateButtonStyle();
    }

    private final void updateButtonStyle() {
        // Only the two available states leave the container enabled. Alpha is always 1, so the
        // disabled look comes from the grey text and tint alone.
        switch (this.punchState) {
            case TODAY_AVAILABLE:
            case SUPPLEMENT_AVAILABLE:
                this.binding.punchButtonContainer.setEnabled(true);
                this.binding.punchButtonContainer.setAlpha(1.0F);
                this.binding.punchButton.setTextColor(Color.parseColor("#FFFFFF"));
                this.binding.punchButtonContainer.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#21A657")));
                this.binding.punchIcon.setImageResource(R.drawable.yszx_btn_punch);
                break;
            case ALREADY_PUNCHED:
                this.binding.punchButtonContainer.setEnabled(false);
                this.binding.punchButtonContainer.setAlpha(1.0F);
                this.binding.punchButton.setTextColor(Color.parseColor("#111111"));
                this.binding.punchButtonContainer.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                this.binding.punchIcon.setImageResource(R.drawable.yszx_ic_check);
                break;
            case NOT_AVAILABLE_FUTURE:
            case SUPPLEMENT_EXHAUSTED:
                this.binding.punchButtonContainer.setEnabled(false);
                this.binding.punchButtonContainer.setAlpha(1.0F);
                this.binding.punchButton.setTextColor(Color.parseColor("#7D8A7A"));
                this.binding.punchButtonContainer.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#DDE7D7")));
                this.binding.punchIcon.setImageResource(R.drawable.yszx_btn_punch);
                break;
            default:
                break;
        }

    }

    /**
     * Repeats the status checks at click time in the same order: already punched, then future
     * date, then supplement.
     */
    private final void onPunchClick() {
        AppDataCache cache = AppDataCache.INSTANCE;
        if (cache.hasPunchDate(this.date)) {
            this.showToast("当天已打卡");
            return;
        }
        String today = this.today();
        if (this.date.compareTo(today) > 0) {
            this.showToast("未到打卡日期");
        } else if (this.date.compareTo(today) < 0 && !cache.tryUseSupplement(StringsKt.take(this.date, 7))) {
            this.showToast("本月补打卡机会已用完");
        } else {
            // The punch date is stored before refreshUi, so the button turns to "已打卡" and the
            // persist-days count includes the new date.
            cache.addPunchDate(this.date);
            this.showToast(Intrinsics.areEqual(this.date, today) ? "打卡成功" : "补打卡成功");
            this.refreshUi();
            // ask the statistics page to reload
            LiveEventBus.get("refreshStatistics", boolean.class).post(Boolean.TRUE);
        }
    }

    /**
     * A null response or null items clears the list to empty instead of keeping the old records.
     */
    private static final void onStatisticsLoaded(YszxPunchFragment fragment, StatisticsEntity data) {
        List<StatisticsListEntity> items = data != null ? data.getItems() : null;
        fragment.statisticsList = items == null ? CollectionsKt.emptyList() : items;
        fragment.refreshUi();
    }

    // mode 1 shows the punch page, any other mode the second page
    private final void switchTab(int mode) {
        boolean isPunch = mode == 1;
        // Each tab icon swaps to its pressed drawable when its page shows.
        this.binding.layoutView1.setVisibility(isPunch ? View.VISIBLE : View.GONE);
        this.binding.layoutView2.setVisibility(isPunch ? View.GONE : View.VISIBLE);
        this.binding.tab1.setImageResource(isPunch ? R.drawable.svg_hw_tab1_p : R.drawable.svg_hw_tab1);
        this.binding.tab2.setImageResource(isPunch ? R.drawable.svg_hw_tab2 : R.drawable.svg_hw_tab2_p);
    }

    /**
     * Reduces a start time to its date. With a space, it returns the text before the first space,
     * so "yyyy-MM-dd HH:mm:ss" gives "yyyy-MM-dd". Without a space, it returns the first 10
     * characters only if there are at least 10 and index 4 is '-'. Null, blank or other shapes
     * give "".
     */
    private final String extractDate(String datetime) {
        if (!(datetime == null || StringsKt.isBlank(datetime))) {
            if (StringsKt.contains(datetime, " ", false)) {
                return StringsKt.substringBefore(datetime, " ", datetime);
            } else {
                if (datetime.length() >= 10 && datetime.charAt(4) == '-') {
                    return datetime.substring(0, 10);
                } else {
                    return "";
                }
            }
        } else {
            return "";
        }
    }

    /**
     * Returns "" when the date fails to parse, because any exception is swallowed and weekday
     * keeps its initial value.
     */
    private final String weekdayOf(String date) {
        String weekday = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(date));
            // DAY_OF_WEEK is numbered 1 for Sunday through 7 for Saturday.
            switch (cal.get(Calendar.DAY_OF_WEEK)) {
                case 1:
                    weekday = "周日";
                    break;
                case 2:
                    weekday = "周一";
                    break;
                case 3:
                    weekday = "周二";
                    break;
                case 4:
                    weekday = "周三";
                    break;
                case 5:
                    weekday = "周四";
                    break;
                case 6:
                    weekday = "周五";
                    break;
                case 7:
                    weekday = "周六";
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }

        return weekday;
    }

    /**
     * Formats the current time in the device's default time zone, in the same pattern used for
     * date and for record start dates.
     */
    private final String today() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        return sdf.format(calendar.getTime());
    }

    private final void showToast(String msg) {
        Context context = this.requireContext();
        // requireContext throws if the fragment is detached.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated without attaching to container; the fragment framework adds the
        // returned root itself.
        YszxPunchFragmentBinding inflated = YszxPunchFragmentBinding.inflate(inflater, container, false);
        this.binding = inflated;
        LinearLayout root = inflated.getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * The observer is registered before getStatisticsInfo so the response is not missed.
     * applyInsets first draws the page from the empty initial lists, and the later response
     * redraws it.
     */
    @Override
    public void onFirstShow() {
        super.onFirstShow();
        this.readArguments();
        this.observeViewModel();
        this.applyInsets();
        this.bindClickListeners();
        this.getViewModel().getStatisticsInfo();
    }
    private static final void onBackClick(YszxPunchFragment fragment, View view) {
        // Leaves the page through the navigator supplied by the base fragment.
        fragment.getNavigator().back();
    }

    private static final void onTab1Click(YszxPunchFragment fragment, View view) {
        fragment.switchTab(1);
    }

    private static final void onTab2Click(YszxPunchFragment fragment, View view) {
        fragment.switchTab(2);
    }

    private static final void onPunchButtonClick(YszxPunchFragment fragment, View view) {
        fragment.onPunchClick();
    }

    /**
     * The defaults let refreshUi run safely before any data arrives: an empty record list and an
     * empty date until readArguments sets it.
     */
    public YszxPunchFragment() {
        FragmentProvider<YszxPunchFragment> ownerProducer = new FragmentProvider<>(this);
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StatisticsViewModel.class),
                new OwnerViewModelStore(ownerProducer), null);
        this.date = "";
        this.statisticsList = CollectionsKt.emptyList();
        this.dayRecords = CollectionsKt.emptyList();
        this.punchState = PunchState.TODAY_AVAILABLE;
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * The five outcomes of updatePunchStatus. Each one fixes the button's label in
     * updatePunchStatus and its colours and enabled state in updateButtonStyle.
     */
    private static enum PunchState {
        TODAY_AVAILABLE,
        SUPPLEMENT_AVAILABLE,
        ALREADY_PUNCHED,
        NOT_AVAILABLE_FUTURE,
        SUPPLEMENT_EXHAUSTED
    }
}

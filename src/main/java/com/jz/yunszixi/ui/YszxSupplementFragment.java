/*
 * Screen for adding a study session, or editing an existing record when one is passed in, with a
 * goal label, an icon on a colored background, and a start and end time. onCreate picks the mode
 * from the arguments, and onFirstShow then loads and bounds the times, renders them, wires the
 * click listeners and starts the observers. Time picks flow through TimeSelectCallback into
 * startTime and endTime via the static accessors, and icon picks arrive as IconColorSelectedEvent.
 * submitSupplement validates this shared state, builds a FocusedPlanSubmitEntity, hands it to
 * SupplementViewModel, and on success posts a refresh and goes back.
 */
package com.jz.yunszixi.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jz.yunszixi.data.SupplementCatalog;
import com.jz.yunszixi.data.IconItem;
import com.jz.yunszixi.databinding.YszxFragmentSupplementBinding;
import com.jz.yunszixi.network.yszx.data.FocusedPlanSubmitEntity;
import com.jz.yunszixi.network.yszx.data.StatisticsListEntity;
import com.jz.yunszixi.network.yszx.vm.SupplementViewModel;
import com.mm.pp.vv.ui.utils.CMBaseFragment;
import com.mm.pp.vv.ui.utils.NavigationUtils;
import com.mm.pp.vv.ui.utils.Router;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

@Route(path = "/module_flavors/supplement")
public final class YszxSupplementFragment extends CMBaseFragment {
    /**
     * Set only in onCreate when an editData argument is present; it switches the title, the
     * end-time cap and the history id sent on submit.
     */
    private boolean isEditMode;
    /**
     * Both times are epoch milliseconds; the form keeps startTime before endTime and endTime not
     * after now.
     */
    private long startTime;
    private long endTime;
    /**
     * False until the user accepts an end time in the picker; reset on each initData.
     */
    private boolean endTimeChanged;
    private YszxFragmentSupplementBinding binding;
    /**
     * The record being edited, read from the arguments; its focus_duration caps end picks and its
     * history_id is sent back on submit.
     */
    private StatisticsListEntity editData;
    /**
     * Resolved on the first getViewModel call, with the store reached through OwnerViewModelStore
     * built from a FragmentProvider of this fragment.
     */
    private final Lazy viewModelLazy;
    /**
     * Icon id and color string, both sent on submit and also joined as "id,color", the form that
     * fillEditData reads back.
     */
    private int iconId;
    private String color;
    public Map<Integer, View> viewCache;

    public YszxSupplementFragment() {
        FragmentProvider<YszxSupplementFragment> ownerProducer = new FragmentProvider<>(this);
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SupplementViewModel.class),
                new OwnerViewModelStore(ownerProducer), null);
        iconId = 1;
        color = "#00000000";
        viewCache = new LinkedHashMap<>();
    }

    /**
     * Returns the view binding, throwing UninitializedPropertyAccessException if onCreateView has
     * not assigned it yet.
     */
    private YszxFragmentSupplementBinding requireBinding() {
        YszxFragmentSupplementBinding current = binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return current;
    }

    private final SupplementViewModel getViewModel() {
        return (SupplementViewModel) viewModelLazy.getValue();
    }

    /**
     * The static accessors below let TimeSelectCallback and the listener classes read and change
     * this fragment's private state and call its private methods.
     */
    public static final void updateTimeTexts(YszxSupplementFragment fragment) {
        fragment.updateTimeTexts();
    }

    public static final void showErrorDialog(YszxSupplementFragment fragment, String title, String message) {
        fragment.showErrorDialog(title, message);
    }

    public static final boolean isEditMode(YszxSupplementFragment fragment) {
        return fragment.isEditMode;
    }

    public static final Router getNavigationUtils(YszxSupplementFragment fragment) {
        return fragment.getNavigationUtils();
    }

    public static final void updateDuration(YszxSupplementFragment fragment) {
        fragment.updateDuration();
    }

    public static final void setStartTime(YszxSupplementFragment fragment, long startTime) {
        fragment.startTime = startTime;
    }

    public static final long getStartTime(YszxSupplementFragment fragment) {
        return fragment.startTime;
    }

    public static final long getEndTime(YszxSupplementFragment fragment) {
        return fragment.endTime;
    }

    public static final void setEndTime(YszxSupplementFragment fragment, long endTime) {
        fragment.endTime = endTime;
    }

    public static final void showToast(YszxSupplementFragment fragment, String s) {
        fragment.showToast(s);
    }

    public static final void setEndTimeChanged(YszxSupplementFragment fragment, boolean endTimeChanged) {
        fragment.endTimeChanged = endTimeChanged;
    }

    private final void showToast(String s) {
        Toast.makeText(requireContext(), s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Pulls the times into range: start no earlier than 1000 days ago, end no later than now, and
     * end at least a minute after start where now allows. For example, with end before start and
     * now far ahead, end becomes start plus 60000 ms. If start is itself at or past now, end
     * becomes now and start is pushed back to a minute before it, but not below the 1000-day
     * floor.
     */
    private final void clampTimeRange() {
        long currentTimeMillis = System.currentTimeMillis();
        // earliest allowed start: 1000 days ago
        long minTime = currentTimeMillis - 86400000000L;
        if (this.startTime < minTime) {
            this.startTime = minTime;
        }
        if (this.endTime > currentTimeMillis) {
            this.endTime = currentTimeMillis;
        }
        long end = this.endTime;
        long start = this.startTime;
        if (end <= start) {
            long clampedEnd = RangesKt.coerceAtMost(start + 60000L, currentTimeMillis);
            this.endTime = clampedEnd;
            if (clampedEnd <= this.startTime) {
                this.startTime = RangesKt.coerceAtLeast(clampedEnd - 60000L, minTime);
            }
        }
    }

    // default range: the last 40 minutes, in whole minutes as the form shows and picks them
    private final void resetToDefaultTime() {
        endTime = System.currentTimeMillis() / 60000L * 60000L;
        startTime = endTime - 2400000L;
    }

    /**
     * Reapplies the current iconId and color. An id missing from SupplementCatalog falls back to
     * the catalog's first item, whose id then replaces iconId through applyIcon.
     */
    private final void applyInitialIcon() {
        SupplementCatalog catalog = SupplementCatalog.INSTANCE;
        IconItem iconItem = catalog.findById(iconId);
        if (iconItem == null) {
            iconItem = CollectionsKt.first(catalog.getAll());
        }
        applyIcon(iconItem.getId(), iconItem.getName(), iconItem.getIconRes(), color);
    }

    /**
     * Opens the picker on the window from 1000 days ago up to now, starting from the current start
     * or end coerced into that window. The end cap from getMaxEndTime uses startTime as it stands
     * when the picker opens, and the callback gets the same now so its checks match the window
     * shown.
     */
    private final void showTimePicker(boolean isStart) {
        long currentTimeMillis = System.currentTimeMillis();
        long minTime = currentTimeMillis - 86400000000L;
        long maxEndTime = getMaxEndTime(currentTimeMillis);
        long initialTime = isStart ? startTime : endTime;
        YszxDateTimePickerDialog.Companion companion = YszxDateTimePickerDialog.Companion;
        YszxDateTimePickerDialog dialog = companion.newInstance(RangesKt.coerceIn(initialTime, minTime, currentTimeMillis), minTime, currentTimeMillis, new TimeSelectCallback(isStart, this, 60000L, currentTimeMillis, maxEndTime));
        FragmentManager childFragmentManager = getChildFragmentManager();
        dialog.show(childFragmentManager, "yszx_date_time_picker");
    }

    private final void updateTimeTexts() {
        // Minute precision only; seconds in the stored times are not shown but still count in
        // updateDuration and on submit.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        requireBinding().startTimeText.setText(simpleDateFormat.format(Long.valueOf(startTime)));
        requireBinding().endTimeText.setText(simpleDateFormat.format(Long.valueOf(endTime)));
    }

    private final void updateDuration() {
        // Counts whole seconds, truncated. Any positive remainder under a minute still shows as
        // one minute, so 30 s gives 1 minute, and 150 minutes gives 2 hours 30 minutes.
        int seconds = (int) ((endTime - startTime) / 1000);
        int minutes = Math.max(seconds / 60, seconds > 0 ? 1 : 0);
        if (minutes <= 0) {
            requireBinding().durationText.setText("0分钟");
            return;
        }
        if (minutes < 60) {
            requireBinding().durationText.setText(minutes + "分钟");
        } else {
            requireBinding().durationText.setText(((minutes / 60) + "小时") + (minutes % 60) + "分钟");
        }
    }

    /**
     * Stores the id and color, shows the icon resource and paints a rounded background in the
     * color. A string that Color.parseColor rejects falls back to the default color for the
     * drawing, while this.color keeps the rejected string.
     */
    private final void applyIcon(int iconId, String name, int iconRes, String color) {
        this.iconId = iconId;
        this.color = color;
        requireBinding().iconImage.setImageResource(iconRes);
        int colorValue;
        try {
            colorValue = Color.parseColor(color);
        } catch (Throwable e) {
            colorValue = Color.parseColor("#00000000");
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The corner radius is 5 dp converted to pixels.
        gradientDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, getResources().getDisplayMetrics()));
        gradientDrawable.setColor(colorValue);
        requireBinding().iconBackground.setBackground(gradientDrawable);
    }

    /**
     * Loads the edited record into the form. The label falls back to goal, then to empty text. The
     * icon field is split on commas with blank parts dropped, so "3,#FF8800" sets iconId 3 and
     * that color. The times are loaded last.
     */
    private final void fillEditData(StatisticsListEntity statisticsListEntity) {
        EditText editText = requireBinding().goalInput;
        String label = statisticsListEntity.getLabel();
        if (label == null) {
            label = statisticsListEntity.getGoal();
            if (label == null) {
                label = "";
            }
        }
        editText.setText(label);
        String icon = statisticsListEntity.getIcon();
        if (icon != null) {
            List<String> parts = StringsKt.split(icon, new String[]{","}, false, 0);
            ArrayList<String> arrayList = new ArrayList<>();
            for (String str : parts) {
                if (!StringsKt.isBlank(str)) {
                    arrayList.add(str);
                }
            }
            if (!arrayList.isEmpty()) {
                if (arrayList.size() > 1) {
                    this.color = arrayList.get(1);
                }
                this.iconId = Integer.parseInt(CollectionsKt.first(arrayList));
                IconItem match = null;
                Iterator<IconItem> it = SupplementCatalog.INSTANCE.getAll().iterator();
                while (it.hasNext()) {
                    IconItem next = it.next();
                    if (next.getId() == this.iconId) {
                        match = next;
                        break;
                    }
                }
                IconItem iconItem = match;
                // An id not in the catalog leaves the icon unapplied here; applyInitialIcon later
                // falls back to the first catalog item.
                if (iconItem != null) {
                    applyIcon(iconItem.getId(), iconItem.getName(), iconItem.getIconRes(), this.color);
                }
            }
        }
        String start_time = statisticsListEntity.getStart_time();
        if (start_time != null) {
            parseAndSetTime(start_time);
        }
        // A positive actual duration overrides the end that parseAndSetTime derived from
        // focus_duration. For focus_duration 1800 and actual 1200, the end lands 20 minutes after
        // start, while getMaxEndTime still allows picks up to 30 minutes.
        Integer actual_focus_duration = statisticsListEntity.getActual_focus_duration();
        int intValue = actual_focus_duration != null ? actual_focus_duration.intValue() : 0;
        if (intValue > 0) {
            this.endTime = this.startTime + (((long) intValue) * 1000);
        }
    }

    /**
     * Each view forwards its click to a static handler that takes this fragment.
     */
    private final void initListeners() {
        requireBinding().backButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                YszxSupplementFragment.onBackClicked(YszxSupplementFragment.this, view);
            }
        });
        requireBinding().startTimeLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                YszxSupplementFragment.onStartTimeClicked(YszxSupplementFragment.this, view);
            }
        });
        requireBinding().endTimeLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                YszxSupplementFragment.onEndTimeClicked(YszxSupplementFragment.this, view);
            }
        });
        requireBinding().iconLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                YszxSupplementFragment.onSelectIconClicked(YszxSupplementFragment.this, view);
            }
        });
        requireBinding().submitButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                YszxSupplementFragment.onSubmitClicked(YszxSupplementFragment.this, view);
            }
        });
    }

    /**
     * Edit mode loads the record, and add mode takes the default range. Clamping runs before
     * rendering, so the texts and duration show bounded times. A record without start_time leaves
     * startTime at 0, which the clamp raises to the 1000-day floor, with end one minute later. The
     * icon is applied last, from the iconId and color that fillEditData may have set.
     */
    private final void initData() {
        this.endTimeChanged = false;
        if (this.isEditMode) {
            StatisticsListEntity statisticsListEntity = this.editData;
            if (statisticsListEntity != null) {
                requireBinding().titleText.setText("修改自习设置");
                fillEditData(statisticsListEntity);
            }
        } else {
            resetToDefaultTime();
        }
        clampTimeRange();
        updateTimeTexts();
        updateDuration();
        applyInitialIcon();
    }

    private final void initObservers() {
        // Both observers are bound to this fragment's lifecycle; a true submit result posts true
        // on the refreshStatistics bus key.
        getViewModel().getSubmitResult().observe(this, success -> onSubmitResult(success));
        final YszxSupplementFragment fragment = this;
        // An icon and color chosen elsewhere arrive on this key as IconColorSelectedEvent and
        // replace the current ones.
        LiveEventBus.get("yszx_select_icon_color", IconColorSelectedEvent.class)
                .observe(this, event -> onIconColorSelected(fragment, event));
    }

    private static final void onSubmitResult(Boolean success) {
        if (success) {
            LiveEventBus.get("refreshStatistics", boolean.class).post(Boolean.TRUE);
        }
    }

    private final void showErrorDialog(String title, String message) {
        YszxGeneralDialog.Companion companion = YszxGeneralDialog.Companion;
        FragmentActivity requireActivity = requireActivity();
        companion.show(requireActivity, title, message, Boolean.FALSE, 1, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Only a StatisticsListEntity switches to edit mode; a missing or other value leaves
            // the fragment adding a new record.
            Serializable serializable = arguments.getSerializable("editData");
            if (serializable == null || !(serializable instanceof StatisticsListEntity)) {
                serializable = null;
            }
            if (serializable != null) {
                this.editData = (StatisticsListEntity) serializable;
                this.isEditMode = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        YszxFragmentSupplementBinding inflated = YszxFragmentSupplementBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflated;
        LinearLayout root = inflated.getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // The times and icon are set up before the listeners and observers can change them.
        initData();
        initListeners();
        initObservers();
    }

    /**
     * Caps an end pick. In edit mode the cap is startTime plus the record's focus_duration seconds
     * (negatives treated as 0), never beyond maxEnd; otherwise maxEnd is returned unchanged. With
     * focus_duration 1800 the cap is 30 minutes after the current start, or now if that is sooner.
     * The long multiply keeps large durations from overflowing int.
     */
    private final long getMaxEndTime(long maxEnd) {
        if (isEditMode) {
            StatisticsListEntity statisticsListEntity = this.editData;
            if (statisticsListEntity != null) {
                Integer focus_duration = statisticsListEntity.getFocus_duration();
                int seconds = focus_duration != null ? focus_duration.intValue() : 0;
                int duration = RangesKt.coerceAtLeast(seconds, 0);
                maxEnd = RangesKt.coerceAtMost(startTime + duration * 1000L, maxEnd);
            }
        }
        return maxEnd;
    }

    /**
     * Reads a record's start, trying the seconds pattern first because the minute-only pattern
     * would also accept a string with seconds and drop them. A string that neither pattern accepts
     * is logged and replaced by the default 40-minute range.
     */
    private final void parseAndSetTime(String text) {
        try {
            Calendar instance = Calendar.getInstance();
            Date date = null;
            for (String pattern : CollectionsKt.listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")) {
                Date parsed;
                try {
                    parsed = new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
                } catch (Throwable e) {
                    parsed = null;
                }
                date = parsed;
                if (date != null) {
                    break;
                }
            }
            if (date == null) {
                Log.e("YszxSupplement", "parseAndSetTime failed, unsupported startTime format: " + text);
                resetToDefaultTime();
                return;
            }
            instance.setTime(date);
            this.startTime = instance.getTimeInMillis();
            StatisticsListEntity statisticsListEntity = this.editData;
            Number focus_duration = statisticsListEntity != null ? statisticsListEntity.getFocus_duration() : null;
            // End is start plus focus_duration seconds, or one minute if the record has none;
            // fillEditData may then replace it with the actual duration.
            if (focus_duration != null) {
                this.endTime = this.startTime + (((long) focus_duration.intValue()) * 1000);
            } else {
                this.endTime = this.startTime + 60000L;
            }
        } catch (Exception e) {
            Log.e("YszxSupplement", "parseAndSetTime exception, startTime=" + text, e);
            resetToDefaultTime();
        }
    }

    /**
     * Checks run in order: a non-blank trimmed label, start within 1000 days, end not after now,
     * end after start, and at least one whole second. The first failure shows a toast and stops.
     */
    private final void submitSupplement() {
        String goal = StringsKt.trim(requireBinding().goalInput.getText().toString()).toString();
        if (goal.length() == 0) {
            showToast("请输入自习标签");
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long start = this.startTime;
        if (start < currentTimeMillis - 86400000000L) {
            showToast("开始时间不能早于近1000天");
            return;
        }
        long end = this.endTime;
        if (end > currentTimeMillis) {
            showToast("结束时间不能超过当前时间");
            return;
        }
        if (end <= start) {
            showToast("结束时间必须晚于开始时间");
            return;
        }
        // Truncated to whole seconds, so a 900 ms span passes the end-after-start check yet stops
        // here with seconds 0.
        int seconds = (int) ((end - start) / 1000);
        if (seconds <= 0) {
            showToast("实际自习时长必须大于0");
            return;
        }
        StatisticsListEntity statisticsListEntity = this.editData;
        int originalSeconds;
        Integer actual_focus_duration;
        if (statisticsListEntity != null && (actual_focus_duration = statisticsListEntity.getActual_focus_duration()) != null) {
            originalSeconds = actual_focus_duration;
        } else {
            originalSeconds = 0;
        }
        if (this.isEditMode && !this.endTimeChanged && seconds == originalSeconds) {
            seconds = originalSeconds;
        }
        // Sent with seconds, unlike the minute-only display format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String startText = simpleDateFormat.format(Long.valueOf(this.startTime));
        String endText = simpleDateFormat.format(Long.valueOf(this.endTime));
        StatisticsListEntity statisticsListEntity2;
        Integer history_id;
        int historyId;
        // Adding sends history id 0; editing sends the record's id, or 0 if it has none.
        if (this.isEditMode && (statisticsListEntity2 = this.editData) != null && (history_id = statisticsListEntity2.getHistory_id()) != null) {
            historyId = history_id;
        } else {
            historyId = 0;
        }
        // the first four parameters and the thirteenth stay null
        FocusedPlanSubmitEntity focusedPlanSubmitEntity = new FocusedPlanSubmitEntity(null, null, null, null, goal, Integer.valueOf(seconds), Integer.valueOf(0), Integer.valueOf(iconId), color, startText, endText, Integer.valueOf(historyId), null);
        Log.d("YszxSupplement", "submitSupplement payload -> goal=" + focusedPlanSubmitEntity.getGoal() + ", focus_duration=" + focusedPlanSubmitEntity.getFocus_duration() + ", rest_duration=" + focusedPlanSubmitEntity.getRest_duration() + ", focus_img=" + focusedPlanSubmitEntity.getFocus_img() + ", focus_color=" + focusedPlanSubmitEntity.getFocus_color() + ", start_time=" + focusedPlanSubmitEntity.getStart_time() + ", end_time=" + focusedPlanSubmitEntity.getEnd_time() + ", history_id=" + focusedPlanSubmitEntity.getHistory_id() + ", isEditMode=" + this.isEditMode);
        // The second argument repeats the icon as "id,color", the format fillEditData parses. On
        // success the user sees a toast, a refresh is posted and the screen closes. On failure the
        // error message is logged and toasted.
        getViewModel().submitSupplement(focusedPlanSubmitEntity, iconId + "," + this.color, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                YszxSupplementFragment fragment = YszxSupplementFragment.this;
                YszxSupplementFragment.showToast(fragment,
                        YszxSupplementFragment.isEditMode(fragment) ? "修改成功" : "补录成功");
                LiveEventBus.get("refreshStatistics", boolean.class).post(Boolean.TRUE);
                YszxSupplementFragment.getNavigationUtils(YszxSupplementFragment.this).back();
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String errorMsg) {
                Log.e("YszxSupplement", "submitSupplement failed: " + errorMsg);
                YszxSupplementFragment.showToast(YszxSupplementFragment.this, errorMsg);
                return Unit.INSTANCE;
            }
        });
    }

    private static final void onSubmitClicked(YszxSupplementFragment fragment, View view) {
        fragment.submitSupplement();
    }

    private static final void onEndTimeClicked(YszxSupplementFragment fragment, View view) {
        fragment.showTimePicker(false);
    }

    private static final void onStartTimeClicked(YszxSupplementFragment fragment, View view) {
        fragment.showTimePicker(true);
    }

    /**
     * Applies the icon and color straight from the event, without a catalog lookup, so ids outside
     * SupplementCatalog are shown as given.
     */
    private static final void onIconColorSelected(YszxSupplementFragment fragment, IconColorSelectedEvent event) {
        fragment.iconId = event.getIconId();
        fragment.color = event.getColor();
        fragment.applyIcon(event.getIconId(), event.getName(), event.getIconRes(), event.getColor());
    }

    private static final void onSelectIconClicked(YszxSupplementFragment fragment, View view) {
        // Passes the current choice to the selection route; a new choice is applied only when an
        // IconColorSelectedEvent arrives.
        NavigationUtils.navigate(fragment.getNavigationUtils(), "/module_flavors/select_icon_color",
                MapsKt.mapOf(TuplesKt.to("iconId", Integer.valueOf(fragment.iconId)), TuplesKt.to("color", fragment.color)));
    }

    private static final void onBackClicked(YszxSupplementFragment fragment, View view) {
        fragment.getNavigationUtils().back();
    }
}

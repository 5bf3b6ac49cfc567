/*
 * Holds one week and one selected date, and shows them as seven date cells with a dot under each
 * day that has records. weekStart is always a Monday at midnight, and every date shown is an
 * offset of 0 to 6 days from it through dateAt. Each way in (setCurrentMonth, setSelectedDate,
 * nextWeek, previousWeek, a date tap) first updates weekStart and selectedDate, then calls render,
 * then fires listeners, so listeners run after the strip has been redrawn. Week changes go out as
 * a new list of seven "yyyy-MM-dd" strings, and date or dot taps hand out the date with its
 * records from dayData.
 */
package com.jz.yunszixi.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jz.yunszixi.R;
import com.jz.yunszixi.databinding.YszxTimelineViewBinding;
import com.jz.yunszixi.network.yszx.data.StatisticsListEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Week strip above the statistics grid: the month label and the seven days Monday to Sunday of
 * one week, the selected date and a dot under each day that has records. Days are "yyyy-MM-dd";
 * the records per day come from setCurrentMonth / setDayData.
 */
public final class YszxTimelineView extends FrameLayout {
    /**
     * Monday-first, matching dateAt's offsets from weekStart.
     */
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private final YszxTimelineViewBinding binding;
    private final TextView[] dateViews;
    private final TextView[] dotViews;
    /**
     * The one format for every date string kept, compared and parsed here.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Monday of the week shown, at midnight.
     */
    private final Calendar weekStart;
    private String selectedDate;
    /**
     * Stored as given, keyed by "yyyy-MM-dd"; render reads it for the dots.
     */
    private Map<String, ? extends List<? extends StatisticsListEntity>> dayData = Collections.emptyMap();

    private Function1<? super List<String>, Unit> onWeekChangedListener;
    private Function0<Unit> onMonthClickListener;
    private Function2<? super String, ? super List<? extends StatisticsListEntity>, Unit> onDateSelectedListener;
    /**
     * Called from dot taps, while onDateSelectedListener is called from taps on the date column.
     */
    private Function2<? super String, ? super List<? extends StatisticsListEntity>, Unit> onRecordClicked;

    public YszxTimelineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YszxTimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = YszxTimelineViewBinding.inflate(LayoutInflater.from(context), this, true);
        // The three arrays are index-aligned, index 0 being Monday.
        TextView[] dayViews = {binding.day1, binding.day2, binding.day3, binding.day4, binding.day5, binding.day6, binding.day7};
        dateViews = new TextView[]{binding.date1, binding.date2, binding.date3, binding.date4, binding.date5, binding.date6, binding.date7};
        dotViews = new TextView[]{binding.dot1, binding.dot2, binding.dot3, binding.dot4, binding.dot5, binding.dot6, binding.dot7};
        for (int i = 0; i < 7; i++) {
            final int index = i;
            dayViews[i].setText(WEEKDAYS[i]);
            // The whole day column selects the date; the dot under it opens the day's records.
            ((View) dateViews[i].getParent()).setOnClickListener(v -> onDateClick(index));
            dotViews[i].setOnClickListener(v -> onDotClick(index));
        }
        binding.month.setOnClickListener(v -> {
            if (onMonthClickListener != null) {
                onMonthClickListener.invoke();
            }
        });
        // No listener is set yet at construction, so this first state is rendered without
        // notifying anyone.
        Calendar today = Calendar.getInstance();
        selectedDate = dayFormat.format(today.getTime());
        weekStart = mondayOf(today);
        render();
    }

    public final void setOnWeekChangedListener(Function1<? super List<String>, Unit> listener) {
        this.onWeekChangedListener = listener;
    }

    public final void setOnMonthClickListener(Function0<Unit> listener) {
        this.onMonthClickListener = listener;
    }

    public final void setOnDateSelectedListener(Function2<? super String, ? super List<? extends StatisticsListEntity>, Unit> listener) {
        this.onDateSelectedListener = listener;
    }

    public final void setOnRecordClicked(Function2<? super String, ? super List<? extends StatisticsListEntity>, Unit> listener) {
        this.onRecordClicked = listener;
    }

    /**
     * Shows month "yyyy-MM" with its records: the week of today when today is in that month,
     * otherwise the week of its first day. Reports the week shown.
     */
    public final void setCurrentMonth(String month, Map<String, ? extends List<? extends StatisticsListEntity>> data) {
        this.dayData = data;
        Calendar target = Calendar.getInstance();
        String today = dayFormat.format(target.getTime());
        // Compares the "yyyy-MM" prefix, so the current month keeps today as the selected day.
        if (!today.startsWith(month)) {
            try {
                // Parsing "yyyy-MM" yields the first of that month at midnight.
                target.setTime(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).parse(month));
            } catch (ParseException e) {
                // an unreadable month stays on today
            }
        }
        selectedDate = dayFormat.format(target.getTime());
        // The value is copied into the existing weekStart rather than swapping the object.
        weekStart.setTimeInMillis(mondayOf(target).getTimeInMillis());
        render();
        // Notifies even when the week did not change, unlike setSelectedDate.
        notifyWeekChanged();
    }

    /**
     * Replaces the records per day, e.g. after a reload, and redraws the dots.
     */
    public final void setDayData(Map<String, ? extends List<? extends StatisticsListEntity>> data) {
        this.dayData = data;
        render();
    }

    public final void nextWeek() {
        moveWeek(7);
    }

    public final void previousWeek() {
        moveWeek(-7);
    }

    /**
     * Selects a date (month 1-12), moves to its week and reports the week if it changed, then the
     * date with its records.
     */
    public final void setSelectedDate(int year, int month, int day) {
        Calendar target = Calendar.getInstance();
        // Clearing zeroes the time fields; month - 1 is needed because Calendar months start at 0,
        // e.g. month 3 is stored as 2.
        target.clear();
        target.set(year, month - 1, day);
        selectedDate = dayFormat.format(target.getTime());
        Calendar monday = mondayOf(target);
        // Both values are Mondays at midnight, so equal millis mean the same week.
        boolean weekChanged = monday.getTimeInMillis() != weekStart.getTimeInMillis();
        weekStart.setTimeInMillis(monday.getTimeInMillis());
        render();
        if (weekChanged) {
            notifyWeekChanged();
        }
        if (onDateSelectedListener != null) {
            onDateSelectedListener.invoke(selectedDate, recordsOf(selectedDate));
        }
    }

    // The selected day moves with the week, so it keeps its weekday.
    private void moveWeek(int days) {
        // Adding days rolls over month and year ends.
        weekStart.add(Calendar.DAY_OF_MONTH, days);
        try {
            Calendar selected = Calendar.getInstance();
            selected.setTime(dayFormat.parse(selectedDate));
            selected.add(Calendar.DAY_OF_MONTH, days);
            selectedDate = dayFormat.format(selected.getTime());
        } catch (ParseException e) {
            // A selection that cannot be parsed falls back to the Monday of the new week.
            selectedDate = dateAt(0);
        }
        render();
        notifyWeekChanged();
    }

    private void onDateClick(int index) {
        selectedDate = dateAt(index);
        render();
        if (onDateSelectedListener != null) {
            onDateSelectedListener.invoke(selectedDate, recordsOf(selectedDate));
        }
    }

    private void onDotClick(int index) {
        String date = dateAt(index);
        if (onRecordClicked != null) {
            onRecordClicked.invoke(date, recordsOf(date));
        }
    }

    private void notifyWeekChanged() {
        if (onWeekChangedListener != null) {
            onWeekChangedListener.invoke(weekDates());
        }
    }

    private List<String> weekDates() {
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            dates.add(dateAt(i));
        }
        return dates;
    }

    private String dateAt(int index) {
        Calendar day = (Calendar) weekStart.clone();
        day.add(Calendar.DAY_OF_MONTH, index);
        return dayFormat.format(day.getTime());
    }

    private List<? extends StatisticsListEntity> recordsOf(String date) {
        List<? extends StatisticsListEntity> records = dayData.get(date);
        return records == null ? Collections.<StatisticsListEntity>emptyList() : records;
    }

    private void render() {
        // The month label follows the selected day, e.g. "2025年3月".
        String[] selectedParts = selectedDate.split("-");
        binding.month.setText(selectedParts[0] + "年" + Integer.parseInt(selectedParts[1]) + "月");
        String today = dayFormat.format(Calendar.getInstance().getTime());
        int primary = ContextCompat.getColor(getContext(), R.color.yszx_primary);
        int text = ContextCompat.getColor(getContext(), R.color.yszx_text);
        for (int i = 0; i < 7; i++) {
            String date = dateAt(i);
            // substring(8) is the day part, parsed to drop the zero, e.g. "05" shows as 5.
            dateViews[i].setText(String.valueOf(Integer.parseInt(date.substring(8))));
            // The selected day gets a filled primary circle with white text; any other day shows
            // today in primary and the rest in the normal text colour.
            if (date.equals(selectedDate)) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(primary);
                dateViews[i].setBackground(circle);
                dateViews[i].setTextColor(0xFFFFFFFF);
            } else {
                dateViews[i].setBackground(null);
                dateViews[i].setTextColor(date.equals(today) ? primary : text);
            }
            // An empty text hides the dot, but the view keeps its click listener.
            dotViews[i].setText(recordsOf(date).isEmpty() ? "" : "●");
        }
    }

    private static Calendar mondayOf(Calendar day) {
        Calendar monday = (Calendar) day.clone();
        monday.set(Calendar.HOUR_OF_DAY, 0);
        monday.set(Calendar.MINUTE, 0);
        monday.set(Calendar.SECOND, 0);
        monday.set(Calendar.MILLISECOND, 0);
        // DAY_OF_WEEK runs Sunday 1 to Saturday 7, so a Wednesday (4) steps back MONDAY - 4 = -2
        // days.
        int dow = monday.get(Calendar.DAY_OF_WEEK);
        // Sunday (1) belongs to the week that started six days before.
        monday.add(Calendar.DAY_OF_MONTH, dow == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dow);
        return monday;
    }
}

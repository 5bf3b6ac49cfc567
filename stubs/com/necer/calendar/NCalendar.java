// Replacement for the unserved library com.github.yannecer:NCalendar (no registry serves it).
package com.necer.calendar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * A month calendar: a week bar (Sunday first) over up to six weeks of day cells. A tap selects a
 * date, the previous/next page calls turn the month; every change of the selected date is
 * reported with the shown page's year and month.
 */
public class NCalendar extends LinearLayout {
    private static final int ROWS = 6;
    private static final int CELL_HEIGHT_DP = 40;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int OTHER_MONTH_COLOR = 0xFFC8C8C8;
    private static final int TODAY_COLOR = 0xFF3388FF;
    private static final int SELECTED_TEXT_COLOR = 0xFFFFFFFF;

    private final LinearLayout[] rows = new LinearLayout[ROWS];
    private final TextView[] cells = new TextView[ROWS * 7];
    private OnCalendarChangedListener onCalendarChangedListener;
    // First day of the shown month.
    private LocalDate pageMonth;
    private LocalDate selectedDate;
    private boolean initialized;

    public NCalendar(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library's calendar, which can fold between month and week views and reads its own
     * XML attributes, this stub ignores attrs and shows only a month grid.
     */
    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int cellHeight = (int) (CELL_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        LinearLayout weekBar = newRow(cellHeight);
        for (int i = 0; i < 7; i++) {
            DayOfWeek day = DayOfWeek.SUNDAY.plus(i);
            newCell(weekBar).setText(day.getDisplayName(TextStyle.NARROW, Locale.getDefault()));
        }
        addView(weekBar);
        for (int r = 0; r < ROWS; r++) {
            rows[r] = newRow(cellHeight);
            for (int c = 0; c < 7; c++) {
                TextView cell = newCell(rows[r]);
                cell.setOnClickListener(v -> onCellClick((LocalDate) v.getTag()));
                cells[r * 7 + c] = cell;
            }
            addView(rows[r]);
        }
        selectedDate = LocalDate.now();
        pageMonth = selectedDate.withDayOfMonth(1);
        showPage();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        this.onCalendarChangedListener = onCalendarChangedListener;
    }

    public void toLastPager() {
        toPage(pageMonth.minusMonths(1));
    }

    public void toNextPager() {
        toPage(pageMonth.plusMonths(1));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!initialized) {
            initialized = true;
            notifyChanged(DateChangeBehavior.INITIALIZE);
        }
    }

    // The new page selects today when it holds today, otherwise its first day.
    private void toPage(LocalDate month) {
        LocalDate today = LocalDate.now();
        boolean holdsToday = today.getYear() == month.getYear() && today.getMonthValue() == month.getMonthValue();
        select(holdsToday ? today : month, DateChangeBehavior.PAGE);
    }

    private void onCellClick(LocalDate date) {
        boolean samePage = date.getYear() == pageMonth.getYear() && date.getMonthValue() == pageMonth.getMonthValue();
        select(date, samePage ? DateChangeBehavior.CLICK : DateChangeBehavior.CLICK_PAGE);
    }

    private void select(LocalDate date, DateChangeBehavior behavior) {
        selectedDate = date;
        pageMonth = date.withDayOfMonth(1);
        showPage();
        notifyChanged(behavior);
    }

    private void notifyChanged(DateChangeBehavior behavior) {
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(pageMonth.getYear(), pageMonth.getMonthValue(), selectedDate, behavior);
        }
    }

    private void showPage() {
        LocalDate today = LocalDate.now();
        LocalDate lastOfMonth = pageMonth.withDayOfMonth(pageMonth.lengthOfMonth());
        // DayOfWeek values run Monday=1..Sunday=7, so value % 7 is the column in a Sunday-first week.
        LocalDate first = pageMonth.minusDays(pageMonth.getDayOfWeek().getValue() % 7);
        for (int r = 0; r < ROWS; r++) {
            rows[r].setVisibility(first.plusDays(r * 7L).isAfter(lastOfMonth) ? GONE : VISIBLE);
        }
        for (int i = 0; i < cells.length; i++) {
            LocalDate date = first.plusDays(i);
            TextView cell = cells[i];
            cell.setTag(date);
            cell.setText(String.valueOf(date.getDayOfMonth()));
            boolean inMonth = date.getMonthValue() == pageMonth.getMonthValue();
            boolean selected = date.equals(selectedDate);
            cell.setSelected(selected);
            cell.setBackground(selected ? newSelectedBackground() : null);
            if (selected) {
                cell.setTextColor(SELECTED_TEXT_COLOR);
            } else if (!inMonth) {
                cell.setTextColor(OTHER_MONTH_COLOR);
            } else {
                cell.setTextColor(date.equals(today) ? TODAY_COLOR : TEXT_COLOR);
            }
        }
    }

    private GradientDrawable newSelectedBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(TODAY_COLOR);
        return background;
    }

    private LinearLayout newRow(int height) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        return row;
    }

    private TextView newCell(LinearLayout row) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(TEXT_COLOR);
        row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return cell;
    }
}

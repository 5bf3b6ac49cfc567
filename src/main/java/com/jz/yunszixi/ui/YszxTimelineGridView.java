/*
 * Draws one week of study records as a grid of day columns and hour rows, and turns touches into
 * scrolling, swipe callbacks and tap callbacks. setWeekData stores the dates and the per-date
 * record map that onDraw, onTap and recordRect all read through recordsOf, and picks where the
 * hours start scrolled. onDraw paints the header icons, then clips below the header and paints the
 * hour lines, the column lines and the record blocks, each placed by recordRect from startMinute
 * and the duration. onTouchEvent settles each gesture once it passes the touch slop, and only a
 * gesture never settled reaches onTap, which hit-tests with the same geometry used for drawing.
 * scrollOffset is brought back into range by clampScroll after every change to it or to the view's
 * size.
 */
package com.jz.yunszixi.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import com.jz.yunszixi.R;
import com.jz.yunszixi.cache.AppDataCache;
import com.jz.yunszixi.network.yszx.data.StatisticsListEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The records of one week laid out by day (seven columns, Monday first) and hour (24 rows). The
 * top row holds each past or present day's punch icon. Dragging up and down scrolls the hours; a
 * horizontal swipe reports left or right (the direction the finger moved); a tap reports the record,
 * the punch icon (with whether that day is punched) or an empty cell under it.
 */
public final class YszxTimelineGridView extends View {
    /**
     * Number of hour rows, so the whole day is HOURS * hourHeight tall and a record's bottom is
     * capped at HOURS * 60 minutes.
     */
    private static final int HOURS = 24;
    /**
     * Used both as the first scroll position and as the fallback minute (8 * 60 = 480) when a week
     * has no readable start time.
     */
    private static final int DEFAULT_SCROLL_HOUR = 8;

    private final float density;
    /**
     * Sizes are dp values times density, e.g. at density 3 an hour row is 48 * 3 = 144 px and the
     * full day 3456 px.
     */
    private final float timeColumnWidth;
    private final float headerHeight;
    private final float hourHeight;
    private final float minRecordHeight;
    private final float iconSize;
    /**
     * Distance the finger must move from the down point before onTouchEvent decides between
     * scrolling and swiping.
     */
    private final int touchSlop;
    /**
     * Horizontal travel needed at release to report a swipe; a sideways gesture shorter than this
     * reports neither a swipe nor a tap.
     */
    private final float swipeDistance;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint recordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint recordTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch rectangle filled by recordRect for both drawing and hit-testing, so it holds only
     * the last record measured.
     */
    private final RectF rect = new RectF();

    private final List<String> weekDates = new ArrayList<>();
    /**
     * Keyed by the same "yyyy-MM-dd" strings as weekDates; a date with no entry reads as an empty
     * list.
     */
    private Map<String, ? extends List<? extends StatisticsListEntity>> dayData = Collections.emptyMap();
    /**
     * The selection is matched by object identity together with its date, so the highlight shows
     * only while the same record object is still in the map.
     */
    private StatisticsListEntity selectedRecord;
    private String selectedDate;
    /**
     * Pixels of the hour area hidden above the header's bottom edge; 0 puts 00:00 right under the
     * header.
     */
    private float scrollOffset;
    // Whether the last setWeekData found records in its week.
    private boolean shownWithRecords;

    /**
     * downX and downY keep the ACTION_DOWN point for the total travel, while lastY is the previous
     * event's Y for step-by-step scrolling.
     */
    private float downX;
    private float downY;
    private float lastY;
    /**
     * 0 while a gesture may still be a tap, 1 once it scrolls the hours, 2 once it is a swipe.
     */
    private int gestureMode;

    private Function2<? super StatisticsListEntity, ? super String, Unit> onRecordClickListener;
    private Function0<Unit> onEmptyCellClickListener;
    private Function0<Unit> onSwipeLeftListener;
    private Function0<Unit> onSwipeRightListener;
    /**
     * Receives the date and whether it is already punched.
     */
    private Function2<? super String, ? super Boolean, Unit> onPunchIconClickListener;

    public YszxTimelineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YszxTimelineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        timeColumnWidth = 44 * density;
        headerHeight = 40 * density;
        hourHeight = 48 * density;
        minRecordHeight = 14 * density;
        iconSize = 24 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        swipeDistance = 48 * density;
        linePaint.setColor(ContextCompat.getColor(context, R.color.yszx_line));
        linePaint.setStrokeWidth(density);
        labelPaint.setColor(ContextCompat.getColor(context, R.color.yszx_text_light));
        labelPaint.setTextSize(11 * density);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setStrokeWidth(2 * density);
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.yszx_text));
        recordTextPaint.setColor(ContextCompat.getColor(context, R.color.yszx_text));
        recordTextPaint.setTextSize(11 * density);
        // Starts at the 08:00 line; it is clamped only once onSizeChanged gives the view a height.
        scrollOffset = DEFAULT_SCROLL_HOUR * hourHeight;
    }

    /**
     * Shows the seven "yyyy-MM-dd" dates of a week with the records per date. The map is kept as
     * given, so later changes to it show on the next draw. A new week, or records arriving for a
     * week shown without any, scrolls to its earliest record, or to 08:00 when it has none.
     */
    public final void setWeekData(List<? extends String> dates, Map<String, ? extends List<? extends StatisticsListEntity>> data) {
        // Compared before the dates are replaced; list equality is element by element, so the same
        // seven dates in the same order count as the same week.
        boolean newWeek = !weekDates.equals(dates);
        weekDates.clear();
        weekDates.addAll(dates);
        dayData = data;
        float firstMinute = DEFAULT_SCROLL_HOUR * 60;
        boolean found = false;
        for (String date : weekDates) {
            for (StatisticsListEntity record : recordsOf(date)) {
                float start = startMinute(record);
                // Unreadable start times (-1) are skipped; the first readable one is taken
                // whatever its value, later ones only if earlier.
                if (start >= 0 && (!found || start < firstMinute)) {
                    firstMinute = start;
                    found = true;
                }
            }
        }
        // Rounds down to the whole hour, e.g. an earliest start of 09:40 gives 580 / 60 = 9.67,
        // floored to 9, so the 09:00 line sits under the header; reloading a week that already
        // showed records keeps the user's scroll.
        if (newWeek || (found && !shownWithRecords)) {
            scrollOffset = (float) Math.floor(firstMinute / 60) * hourHeight;
        }
        // Remembered so that only the first call with records for an unchanged week jumps to them.
        shownWithRecords = found;
        // A late earliest record can ask for more than the maximum offset, so the value is clamped
        // here.
        clampScroll();
        invalidate();
    }

    public final void clearSelection() {
        selectedRecord = null;
        selectedDate = null;
        invalidate();
    }

    public final void setOnRecordClickListener(Function2<? super StatisticsListEntity, ? super String, Unit> listener) {
        this.onRecordClickListener = listener;
    }

    public final void setOnEmptyCellClickListener(Function0<Unit> listener) {
        this.onEmptyCellClickListener = listener;
    }

    public final void setOnSwipeLeftListener(Function0<Unit> listener) {
        this.onSwipeLeftListener = listener;
    }

    public final void setOnSwipeRightListener(Function0<Unit> listener) {
        this.onSwipeRightListener = listener;
    }

    public final void setOnPunchIconClickListener(Function2<? super String, ? super Boolean, Unit> listener) {
        this.onPunchIconClickListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new height changes how far the hours can scroll.
        clampScroll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float columnWidth = columnWidth();
        // Dates after today compare greater as "yyyy-MM-dd" strings, so those days get no icon
        // here and no punch tap in onTap.
        String today = today();

        // Punch icons: green once the day is punched, grey while it is not; none for future days.
        for (int i = 0; i < weekDates.size(); i++) {
            String date = weekDates.get(i);
            if (date.compareTo(today) > 0) {
                continue;
            }
            Drawable icon = ContextCompat.getDrawable(getContext(),
                    AppDataCache.INSTANCE.hasPunchDate(date) ? R.drawable.yszx_home_ydk : R.drawable.yszx_home_wdk);
            if (icon != null) {
                // Centred in the day's column within the header strip.
                float centerX = timeColumnWidth + columnWidth * i + columnWidth / 2;
                float centerY = headerHeight / 2;
                icon.setBounds((int) (centerX - iconSize / 2), (int) (centerY - iconSize / 2),
                        (int) (centerX + iconSize / 2), (int) (centerY + iconSize / 2));
                icon.draw(canvas);
            }
        }
        canvas.drawLine(0, headerHeight, getWidth(), headerHeight, linePaint);

        canvas.save();
        // Hour rows scrolled above the header would otherwise paint over the icons; the matching
        // restore follows the record loop.
        canvas.clipRect(0, headerHeight, getWidth(), getHeight());
        // Runs to HOURS inclusive so the 24:00 bottom edge gets a line, but only 00 to 23 get
        // labels.
        for (int hour = 0; hour <= HOURS; hour++) {
            // E.g. with scrollOffset = 8 * hourHeight, hour 9 lands one hourHeight below the
            // header.
            float y = headerHeight + hour * hourHeight - scrollOffset;
            canvas.drawLine(timeColumnWidth, y, getWidth(), y, linePaint);
            if (hour < HOURS) {
                // The label's baseline is one text size below its line, so the text sits just
                // inside the row.
                canvas.drawText(String.format(Locale.getDefault(), "%02d:00", hour), 4 * density, y + labelPaint.getTextSize(), labelPaint);
            }
        }
        // Eight lines bound the seven columns, drawn whatever the number of dates.
        for (int i = 0; i <= 7; i++) {
            float x = timeColumnWidth + columnWidth * i;
            canvas.drawLine(x, headerHeight, x, getHeight(), linePaint);
        }
        for (int i = 0; i < weekDates.size(); i++) {
            String date = weekDates.get(i);
            for (StatisticsListEntity record : recordsOf(date)) {
                // Records whose start time cannot be read are neither drawn nor tappable.
                if (!recordRect(i, record, rect)) {
                    continue;
                }
                recordPaint.setColor(recordColor(record));
                canvas.drawRoundRect(rect, 4 * density, 4 * density, recordPaint);
                if (record == selectedRecord && date.equals(selectedDate)) {
                    canvas.drawRoundRect(rect, 4 * density, 4 * density, selectedPaint);
                }
                // The title needs the text size plus 4 dp, i.e. 15 dp, so a block at the 14 dp
                // minimum shows only its colour.
                if (rect.height() >= recordTextPaint.getTextSize() + 4 * density) {
                    canvas.save();
                    // Clipping keeps a long title inside its own block and column.
                    canvas.clipRect(rect);
                    canvas.drawText(titleOf(record), rect.left + 2 * density, rect.top + recordTextPaint.getTextSize() + 2 * density, recordTextPaint);
                    canvas.restore();
                }
            }
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastY = downY;
                gestureMode = 0;
                // Keeps ancestors from taking over the gesture, so both vertical drags and
                // horizontal swipes reach this view until release or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // The mode is decided once per gesture by the dominant axis after the slop; later
                // moves cannot change it.
                if (gestureMode == 0) {
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        gestureMode = 1;
                    } else if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        gestureMode = 2;
                    }
                }
                if (gestureMode == 1) {
                    // Moving the finger up lowers Y and so raises the offset, showing later hours;
                    // it uses the step since lastY, so the slop travel before the mode was set is
                    // not scrolled.
                    scrollOffset += lastY - event.getY();
                    clampScroll();
                    invalidate();
                }
                lastY = event.getY();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                getParent().requestDisallowInterceptTouchEvent(false);
                float dx = event.getX() - downX;
                // A negative dx means the finger moved left, which goes to the left listener.
                if (gestureMode == 2 && Math.abs(dx) >= swipeDistance) {
                    Function0<Unit> listener = dx < 0 ? onSwipeLeftListener : onSwipeRightListener;
                    if (listener != null) {
                        listener.invoke();
                    }
                } else if (gestureMode == 0) {
                    onTap(event.getX(), event.getY());
                    performClick();
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture hands interception back without any callback.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        // Run after every tap so click listeners and accessibility see it; onTap has already fired
        // this view's own callbacks.
        return super.performClick();
    }

    private void onTap(float x, float y) {
        float columnWidth = columnWidth();
        // Floor keeps points left of the grid negative, e.g. width 1080 at density 3: columns are
        // (1080 - 132) / 7 = 135.4 px, so x = 400 gives 268 / 135.4 = 1.98, column 1.
        int column = (int) Math.floor((x - timeColumnWidth) / columnWidth);
        // Also ignores columns past the dates given, when the list holds fewer than seven.
        if (x < timeColumnWidth || column < 0 || column >= weekDates.size()) {
            return;
        }
        String date = weekDates.get(column);
        if (y < headerHeight) {
            // Future days have no icon, so a header tap on them does nothing.
            if (date.compareTo(today()) <= 0 && onPunchIconClickListener != null) {
                onPunchIconClickListener.invoke(date, AppDataCache.INSTANCE.hasPunchDate(date));
            }
            return;
        }
        // Uses the same rectangle as onDraw; the first record in the day's list containing the
        // point is taken.
        for (StatisticsListEntity record : recordsOf(date)) {
            if (recordRect(column, record, rect) && rect.contains(x, y)) {
                selectedRecord = record;
                selectedDate = date;
                invalidate();
                if (onRecordClickListener != null) {
                    onRecordClickListener.invoke(record, date);
                }
                return;
            }
        }
        // A tap on no record clears any highlight before the empty-cell callback.
        clearSelection();
        if (onEmptyCellClickListener != null) {
            onEmptyCellClickListener.invoke();
        }
    }

    /**
     * The block of a record in its day column, from its start for its duration (at least
     * minRecordHeight, cut at midnight). False when the start time cannot be read.
     */
    private boolean recordRect(int column, StatisticsListEntity record, RectF out) {
        float start = startMinute(record);
        if (start < 0) {
            return false;
        }
        // The duration is actual_focus_duration, else focus_duration, in seconds.
        Integer seconds = record.getActual_focus_duration();
        if (seconds == null) {
            seconds = record.getFocus_duration();
        }
        // A negative duration counts as zero, and a record with neither duration gets only the
        // minimum height.
        float minutes = seconds == null ? 0 : Math.max(seconds, 0) / 60f;
        float columnWidth = columnWidth();
        // E.g. a start of 09:30 is 570 minutes; with 2700 seconds (45 minutes) the block runs from
        // 9.5 to 10.25 hours down the grid, 36 dp tall at 48 dp an hour.
        float top = headerHeight + start / 60 * hourHeight - scrollOffset;
        // The end is capped at 1440 minutes, so a record running past midnight stops at the grid's
        // bottom.
        float bottom = headerHeight + Math.min(start + minutes, HOURS * 60) / 60 * hourHeight - scrollOffset;
        // A 2 dp inset on each side leaves the column lines visible.
        out.set(timeColumnWidth + columnWidth * column + 2 * density, top,
                timeColumnWidth + columnWidth * (column + 1) - 2 * density, Math.max(bottom, top + minRecordHeight));
        return true;
    }

    /**
     * Minutes after midnight of start_time ("yyyy-MM-dd HH:mm[:ss]" or "HH:mm[:ss]"), -1 if it
     * cannot be read.
     */
    private static float startMinute(StatisticsListEntity record) {
        String start = record.getStart_time();
        if (start == null) {
            return -1;
        }
        String time = start.trim();
        // Only the text after the last space is parsed, so a leading date is dropped.
        int space = time.lastIndexOf(' ');
        if (space >= 0) {
            time = time.substring(space + 1);
        }
        // E.g. "09:30:30" gives 9 * 60 + 30 + 30 / 60 = 570.5 minutes.
        String[] parts = time.split(":");
        try {
            int hour = Integer.parseInt(parts[0]);
            int minute = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            int second = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
            return hour * 60 + minute + second / 60f;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The background colour from the record's "id,color" icon string; a missing, unreadable or
     * fully transparent colour gives the app's blue, lightened.
     */
    private int recordColor(StatisticsListEntity record) {
        String icon = record.getIcon();
        if (icon != null) {
            // The colour is the text after the first comma; Color.parseColor throws
            // IllegalArgumentException for text it cannot read.
            String[] parts = icon.split(",");
            if (parts.length > 1) {
                try {
                    int color = Color.parseColor(parts[1].trim());
                    // A zero alpha would draw an invisible block, so it falls back too.
                    if (Color.alpha(color) != 0) {
                        return color;
                    }
                } catch (IllegalArgumentException e) {
                    // falls back below
                }
            }
        }
        // Keeps the primary colour's RGB and sets its alpha to 0x66, about 40 percent opacity.
        return ContextCompat.getColor(getContext(), R.color.yszx_primary) & 0x00FFFFFF | 0x66000000;
    }

    // Same title as the statistics list: the label, or "自习" without one.
    private static String titleOf(StatisticsListEntity record) {
        String label = record.getLabel();
        return label == null || label.length() == 0 ? "自习" : label;
    }

    private List<? extends StatisticsListEntity> recordsOf(String date) {
        List<? extends StatisticsListEntity> records = dayData.get(date);
        // An empty list lets every caller loop without a null check.
        return records == null ? Collections.<StatisticsListEntity>emptyList() : records;
    }

    private float columnWidth() {
        // Zero until the view is laid out, so nothing hits before then.
        return Math.max(0, getWidth() - timeColumnWidth) / 7f;
    }

    private void clampScroll() {
        float visible = getHeight() - headerHeight;
        // E.g. a 3456 px day with 1500 px visible gives a maximum offset of 1956 px; a view taller
        // than the day gets 0.
        float max = Math.max(0, HOURS * hourHeight - visible);
        scrollOffset = Math.max(0, Math.min(max, scrollOffset));
    }

    private static String today() {
        // Uses the device's current date and time zone, read anew on each call.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
    }
}

/*
 * Shows a centered year/month/day wheel picker that starts from a timestamp passed in the
 * arguments, and passes the chosen date to a callback on confirm. newInstance stores the timestamp
 * in the argument bundle and the callback in a field. onCreate splits the timestamp into
 * selectedYear, selectedMonth and selectedDay, and onViewCreated builds the wheels from those
 * fields. The year and month wheels write back into the fields and rebuild the day wheel, so the
 * day range matches the selected month. The caller must show the returned dialog; confirm reports
 * the three fields, while cancel, back and outside taps report nothing.
 */
package com.jz.yunszixi.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.jz.yunszixi.databinding.YszxDialogDatePickerBinding;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jaaksi.pickerview.adapter.NumericWheelAdapter;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * 自定义日期选择弹窗。
 */
public final class YszxDatePickerDialog extends DialogFragment {

    public static final Companion Companion = new Companion();

    /**
     * Bundle key for the initial time in epoch milliseconds; it is the only input kept in the
     * arguments.
     */
    private static final String ARG_TIME_MILLIS = "time_millis";
    private static final String CENTER_TEXT_COLOR = "#111111";
    private static final String OUTER_TEXT_COLOR = "#B8B8B8";

    private YszxDialogDatePickerBinding binding;
    private Function3<? super Integer, ? super Integer, ? super Integer, Unit> listener;

    /**
     * Starting values only: onCreate overwrites all three before any view exists. selectedMonth is
     * 1-based (1–12), unlike Calendar.MONTH.
     */
    private int selectedYear = 2026;
    private int selectedMonth = 1;
    private int selectedDay = 1;

    /**
     * Inclusive bounds of the year wheel. minYear is fixed, and maxYear is the current year plus
     * one, computed once at construction.
     */
    private final int minYear;
    private final int maxYear;

    public Map<Integer, View> viewCache;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the dialog without showing it; the caller must add it to a FragmentManager.
         */
        public final YszxDatePickerDialog newInstance(long timeMillis,
                                               Function3<? super Integer, ? super Integer, ? super Integer, Unit> onSelected) {
            YszxDatePickerDialog dialog = new YszxDatePickerDialog();
            Bundle args = new Bundle();
            args.putLong(ARG_TIME_MILLIS, timeMillis);
            dialog.setArguments(args);
            // The callback is a field, not in arguments, so a system-recreated dialog has none and
            // closes itself in onCreate.
            dialog.listener = onSelected;
            return dialog;
        }
    }

    public YszxDatePickerDialog() {
        this.minYear = 2024;
        this.maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system restores has lost the caller's callback, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        Bundle arguments = getArguments();
        // Falls back to the current time both when there are no arguments and when the key is
        // absent.
        long timeMillis = arguments == null
                ? System.currentTimeMillis()
                : arguments.getLong(ARG_TIME_MILLIS, System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        selectedYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 keeps selectedMonth 1-based; a timestamp in March
        // yields 3.
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = YszxDialogDatePickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the listener here means a confirm can be reported only while the view exists.
        binding = null;
        listener = null;
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Subtracts 48dp from the full width, which leaves about 24dp on each side when
                // centered. At density 3.0 on a 1080px-wide screen this gives 1080 - 144 = 936px.
                layoutParams.width = screenWidth - (int) (getResources().getDisplayMetrics().density * 48);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Unlike the bottom edit sheet, back and outside taps close this dialog, and they do
            // not call the listener.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The wheels are built before the buttons are wired. binding is non-null here because
        // onCreateView has already run.
        setupPickers();
        binding.cancelButton.setOnClickListener(v -> onCancelClick(v));
        binding.confirmButton.setOnClickListener(v -> onConfirmClick(v));
    }

    private void setupPickers() {
        setupTouchIntercept(binding.pvYear);
        setupTouchIntercept(binding.pvMonth);
        setupTouchIntercept(binding.pvDay);

        PickerView yearPicker = binding.pvYear;
        yearPicker.setAdapter(new NumericWheelAdapter(minYear, maxYear));
        configurePicker(yearPicker, true);
        // The wheel position is the year's offset from minYear, clamped so that a timestamp
        // outside the range lands on the first or last year instead of an invalid position.
        yearPicker.setSelectedPosition(RangesKt.coerceIn(selectedYear - minYear, 0, maxYear - minYear));
        yearPicker.setOnSelectedListener((pickerView, position) -> {
            // Parses the adapter item back to an int and keeps the previous year if parsing fails.
            // A year change rebuilds the day wheel because February's length depends on the year.
            selectedYear = parseOrDefault(pickerView.getAdapter().getItem(position), selectedYear);
            updateDayPicker();
        });

        PickerView monthPicker = binding.pvMonth;
        monthPicker.setAdapter(new NumericWheelAdapter(1, 12));
        configurePicker(monthPicker, false);
        monthPicker.setSelectedPosition(RangesKt.coerceIn(selectedMonth - 1, 0, 11));
        // Shows months as two digits, for example 3 as 03, while the adapter values that
        // parseOrDefault reads stay plain numbers.
        monthPicker.setFormatter((pickerView, position, text) -> formatTwoDigits(text));
        monthPicker.setOnSelectedListener((pickerView, position) -> {
            selectedMonth = parseOrDefault(pickerView.getAdapter().getItem(position), selectedMonth);
            updateDayPicker();
        });

        // First build of the day wheel, done once year and month hold their starting values.
        updateDayPicker();
    }

    /**
     * Rebuilds the day wheel for the current year and month, replacing the adapter, formatter and
     * listener on each call. The kept day is clamped to the new month length: day 31 becomes 30,
     * at position 29, when the month changes to April.
     */
    private void updateDayPicker() {
        int maxDay = getDaysInMonth(selectedYear, selectedMonth);
        selectedDay = RangesKt.coerceIn(selectedDay, 1, maxDay);
        PickerView dayPicker = binding.pvDay;
        dayPicker.setAdapter(new NumericWheelAdapter(1, maxDay));
        configurePicker(dayPicker, false);
        dayPicker.setSelectedPosition(RangesKt.coerceIn(selectedDay - 1, 0, maxDay - 1));
        dayPicker.setFormatter((pickerView, position, text) -> formatTwoDigits(text));
        dayPicker.setOnSelectedListener((pickerView, position) ->
                selectedDay = parseOrDefault(pickerView.getAdapter().getItem(position), selectedDay));
    }

    /**
     * Shared styling: a vertical looping wheel with five visible rows and tap-to-select turned
     * off. The center text is larger (20) than the rest (16). Line colour 0 and transparent shadow
     * colours remove the center line and fade, so only text colour marks the selected row.
     */
    private void configurePicker(PickerView<Object> pickerView, boolean isYearPicker) {
        pickerView.setHorizontal(false);
        pickerView.setIsCirculation(true);
        pickerView.setCanTap(false);
        pickerView.setDisallowInterceptTouch(false);
        pickerView.setVisibleItemCount(5);
        pickerView.setTextSize(20, 16);
        DefaultCenterDecoration decoration = new DefaultCenterDecoration(requireContext());
        decoration.setLineColor(0);
        pickerView.setCenterDecoration(decoration);
        pickerView.setColor(Color.parseColor(CENTER_TEXT_COLOR), Color.parseColor(OUTER_TEXT_COLOR));
        pickerView.setShadowsColors(new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT});
        pickerView.setPadding(0, 0, (int) dpToPx(48.0F), 0);
    }

    // Stops the parent from stealing the scroll gesture while a picker is being dragged
    private void setupTouchIntercept(View pickerView) {
        // Returning false leaves every event for the PickerView to handle. The listener only asks
        // the parent to stop intercepting on DOWN and MOVE, and releases that request on UP and
        // CANCEL.
        pickerView.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    /**
     * Null or non-numeric text becomes 00; other values are zero-padded to at least two digits, so
     * 7 gives 07 and 12 stays 12.
     */
    private String formatTwoDigits(CharSequence text) {
        int value = 0;
        if (text != null) {
            Integer parsed = StringsKt.toIntOrNull(text.toString());
            if (parsed != null) {
                value = parsed;
            }
        }
        return String.format("%02d", value);
    }

    /**
     * Every selection listener goes through this method, so a non-numeric item leaves the current
     * field unchanged instead of throwing.
     */
    private int parseOrDefault(Object item, int defaultValue) {
        if (item != null) {
            Integer parsed = StringsKt.toIntOrNull(item.toString());
            if (parsed != null) {
                return parsed;
            }
        }
        return defaultValue;
    }

    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * The 1-based month is converted back to Calendar's 0-based field. Month 2 gives 29 in a leap
     * year and 28 otherwise, and month 4 gives 30.
     */
    private int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // 先置为 1 号，避免当前日期超出目标月天数时滚入下个月
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Reports the last values written by the wheel listeners; the month is 1-based and
     * updateDayPicker has already clamped the day.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.invoke(selectedYear, selectedMonth, selectedDay);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Empties the map; onDestroyView calls this.
     */
    public void clearViewCache() {
        viewCache.clear();
    }
}

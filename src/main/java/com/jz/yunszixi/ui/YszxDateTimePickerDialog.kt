/*
 * Shows a dialog with year, month, day, hour and minute wheels for picking a moment between a
 * minimum and a maximum time taken from the fragment arguments, and passes the pick in
 * milliseconds to a callback. onCreate reads the bounds, puts them in order, clamps the start time
 * into them and splits it into five fields. The wheels form a cascade: each wheel's range depends
 * on the fields above it, so choosing a year rebuilds month, which rebuilds day, then hour, then
 * minute, and each rebuild clamps its own field into its new range. Confirm rebuilds a timestamp
 * from the fields, clamps it again, calls the callback and dismisses.
 */
package com.jz.yunszixi.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.jz.yunszixi.databinding.YszxDialogDateTimePickerBinding

import java.util.Calendar

import org.jaaksi.pickerview.widget.PickerView
import org.jaaksi.pickerview.widget.DefaultCenterDecoration

import org.jaaksi.pickerview.adapter.NumericWheelAdapter

/** 日期时间选择对话框 */
class YszxDateTimePickerDialog : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws outside that span, so the
     * wheels are only touched from onViewCreated on.
     */
    private var _binding: YszxDialogDateTimePickerBinding? = null
    private val binding get() = _binding!!

    /**
     * The bounds are kept as calendars so each update method can compare the selected fields with
     * their year, month, day, hour and minute.
     */
    private val minCalendar = Calendar.getInstance()
    private val maxCalendar = Calendar.getInstance()

    /**
     * Selected fields. month is 1-based (1..12), unlike Calendar.MONTH. onCreate overwrites these
     * defaults.
     */
    private var year: Int = 2026
    private var month: Int = 1
    private var day: Int = 1
    private var hour: Int = 0
    private var minute: Int = 0

    private var minTimeMillis: Long = 0
    private var maxTimeMillis: Long = 0

    /**
     * Kept only in memory and set by newInstance; it is not written to the arguments bundle.
     */
    private var onSelected: ((Long) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system restores has lost the caller's callback, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()

        val now = System.currentTimeMillis()
        // A missing max defaults to now. A missing min defaults to 30 days before now: 60,000 × 60
        // × 24 × 30 = 2,592,000,000 ms.
        maxTimeMillis = arguments?.getLong(ARG_MAX_TIME, now) ?: now
        minTimeMillis = arguments?.getLong(ARG_MIN_TIME, now - MINUTE_MILLIS * 60 * 24 * 30) 
            ?: (now - MINUTE_MILLIS * 60 * 24 * 30)
            
        // Inverted bounds collapse to the single instant maxTimeMillis, because coerceIn below
        // throws when min exceeds max.
        if (minTimeMillis > maxTimeMillis) {
            minTimeMillis = maxTimeMillis
        }

        minCalendar.timeInMillis = minTimeMillis
        maxCalendar.timeInMillis = maxTimeMillis

        // The start time defaults to the max and is clamped, so a time a week past the max is
        // shown as the max.
        val targetTime = (arguments?.getLong(ARG_TIME, maxTimeMillis) ?: maxTimeMillis)
            .coerceIn(minTimeMillis, maxTimeMillis)

        val target = Calendar.getInstance()
        target.timeInMillis = targetTime
        year = target.get(Calendar.YEAR)
        // Calendar.MONTH is 0-based; adding 1 matches the 1..12 values on the month wheel.
        month = target.get(Calendar.MONTH) + 1
        day = target.get(Calendar.DAY_OF_MONTH)
        hour = target.get(Calendar.HOUR_OF_DAY)
        minute = target.get(Calendar.MINUTE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = YszxDialogDateTimePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // After this, confirm can no longer reach the caller, even if this instance later gets a
        // new view.
        onSelected = null
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        dialog?.window?.apply {
            attributes = attributes.apply {
                // The width is the screen width minus 48dp, a 24dp margin on each side. For
                // example, 1080 px at density 3 gives 1080 − 144 = 936 px.
                this.width = width - (displayMetrics.density * 48).toInt()
                gravity = Gravity.CENTER
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            // Replaces the default window background with a transparent one, so only the inflated
            // layout draws.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPickers()
        // Cancel closes the dialog without calling onSelected.
        binding.btnCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnConfirm.setOnClickListener {
            // The callback gets the clamped value from getSelectedMillis, with seconds and
            // milliseconds set to zero.
            onSelected?.invoke(getSelectedMillis())
            dismissAllowingStateLoss()
        }
    }

    /**
     * Touch handlers are set first, then the year wheel. The final updateMonthPicker call then
     * builds month, day, hour and minute in that order for the first display.
     */
    private fun setupPickers() {
        setupPickerTouch(binding.pvYear)
        setupPickerTouch(binding.pvMonth)
        setupPickerTouch(binding.pvDay)
        setupPickerTouch(binding.pvHour)
        setupPickerTouch(binding.pvMinute)
        with(binding.pvYear) {
            // Holds every year from the min year to the max year inclusive. It is the only wheel
            // that is never rebuilt.
            adapter = NumericWheelAdapter(minCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.YEAR))
            configurePicker(this)
            val yearCount = maxCalendar.get(Calendar.YEAR) - minCalendar.get(Calendar.YEAR)
            // The position is the offset from the min year. With a range of 2025..2026 and year
            // 2026, the position is 1.
            setSelectedPosition((year - minCalendar.get(Calendar.YEAR)).coerceIn(0, yearCount))
            setOnSelectedListener { view, position ->
                year = view.adapter.getItem(position).parseIntOrDefault(year)
                updateMonthPicker()
            }
        }
        updateMonthPicker()
    }

    /**
     * The range is the min month on the min year and the max month on the max year, otherwise
     * 1..12. With a min of March 2025 and a max of Feb 2026, year 2025 gives 3..12 and year 2026
     * gives 1..2.
     */
    private fun updateMonthPicker() {
        val startMonth = if (year == minCalendar.get(Calendar.YEAR)) {
            minCalendar.get(Calendar.MONTH) + 1
        } else {
            1
        }
        val endMonth = if (year == maxCalendar.get(Calendar.YEAR)) {
            maxCalendar.get(Calendar.MONTH) + 1
        } else {
            12
        }
        // Keeps the old month when it is still in range. In the example above, month 11 becomes 2
        // after switching to 2026.
        month = month.coerceIn(startMonth, endMonth)
        with(binding.pvMonth) {
            adapter = NumericWheelAdapter(startMonth, endMonth)
            configurePicker(this)
            setSelectedPosition((month - startMonth).coerceIn(0, endMonth - startMonth))
            setFormatter { _, _, value -> formatTwoDigits(value) }
            setOnSelectedListener { view, position ->
                month = view.adapter.getItem(position).parseIntOrDefault(month)
                updateDayPicker()
            }
        }
        updateDayPicker()
    }

    /**
     * Days start at the min day only on the min month. They end at the month's length, cut to the
     * max day on the max month.
     */
    private fun updateDayPicker() {
        val startDay = if (isSameMonth(year, month, minCalendar)) minCalendar.get(Calendar.DAY_OF_MONTH) else 1
        var endDay = getDaysInMonth(year, month)
        if (isSameMonth(year, month, maxCalendar)) {
            endDay = minOf(endDay, maxCalendar.get(Calendar.DAY_OF_MONTH))
        }
        // Day 31 becomes 30 when moving to a 30-day month.
        day = day.coerceIn(startDay, endDay)
        with(binding.pvDay) {
            adapter = NumericWheelAdapter(startDay, endDay)
            configurePicker(this)
            setSelectedPosition((day - startDay).coerceIn(0, endDay - startDay))
            setFormatter { _, _, value -> formatTwoDigits(value) }
            setOnSelectedListener { view, position ->
                day = view.adapter.getItem(position).parseIntOrDefault(day)
                updateHourPicker()
            }
        }
        updateHourPicker()
    }

    /**
     * Hours run 0..23 unless the selected day is a bound's day; then they start at, or end at,
     * that bound's hour.
     */
    private fun updateHourPicker() {
        val startHour = if (isSameDay(year, month, day, minCalendar)) minCalendar.get(Calendar.HOUR_OF_DAY) else 0
        val endHour = if (isSameDay(year, month, day, maxCalendar)) maxCalendar.get(Calendar.HOUR_OF_DAY) else 23
        hour = hour.coerceIn(startHour, endHour)
        with(binding.pvHour) {
            adapter = NumericWheelAdapter(startHour, endHour)
            configurePicker(this)
            setSelectedPosition((hour - startHour).coerceIn(0, endHour - startHour))
            setFormatter { _, _, value -> formatTwoDigits(value) }
            setOnSelectedListener { view, position ->
                hour = view.adapter.getItem(position).parseIntOrDefault(hour)
                updateMinutePicker()
            }
        }
        updateMinutePicker()
    }

    private fun updateMinutePicker() {
        // Minutes are bounded only when the selected hour matches a bound's hour. This is the last
        // wheel, so its listener only stores the value.
        val startMinute = if (isSameHour(year, month, day, hour, minCalendar)) minCalendar.get(Calendar.MINUTE) else 0
        val endMinute = if (isSameHour(year, month, day, hour, maxCalendar)) maxCalendar.get(Calendar.MINUTE) else 59
        minute = minute.coerceIn(startMinute, endMinute)
        with(binding.pvMinute) {
            adapter = NumericWheelAdapter(startMinute, endMinute)
            configurePicker(this)
            setSelectedPosition((minute - startMinute).coerceIn(0, endMinute - startMinute))
            setFormatter { _, _, value -> formatTwoDigits(value) }
            setOnSelectedListener { view, position ->
                minute = view.adapter.getItem(position).parseIntOrDefault(minute)
            }
        }
    }

    /**
     * Called after every adapter swap, so a rebuilt wheel keeps the same setup.
     */
    private fun configurePicker(picker: PickerView<Any>) {
        with(picker) {
            setHorizontal(false)
            setIsCirculation(false)
            setCanTap(false)
            setDisallowInterceptTouch(false)
            setVisibleItemCount(5)
            setTextSize(20, 16)
            setCenterDecoration(DefaultCenterDecoration(requireContext()).apply { setLineColor(0) })
            setColor(Color.parseColor("#111111"), Color.parseColor("#B8B8B8"))
            setShadowsColors(intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT))
        }
    }

    /**
     * On down and move, asks the parent not to intercept, so a vertical drag moves the wheel
     * rather than the container. Up and cancel release that request. Returning false leaves the
     * event to the picker's own handling.
     */
    private fun setupPickerTouch(picker: android.view.View) {
        picker.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE -> v.parent.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
    }

    /**
     * Starts from now and overwrites every field down to the millisecond. The clamp matters when a
     * bound has seconds: with a min of 10:15:30, picking 10:15 gives 10:15:00, which is raised to
     * the min.
     */
    private fun getSelectedMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis.coerceIn(minTimeMillis, maxTimeMillis)
    }

    /**
     * Gives the day wheel's upper end; February yields 28 or 29 depending on the year.
     */
    private fun getDaysInMonth(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        // 先置为 1 号，避免当前日期超出目标月天数时滚入下个月
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    private fun isSameDay(year: Int, month: Int, day: Int, calendar: Calendar): Boolean {
        return isSameMonth(year, month, calendar) && day == calendar.get(Calendar.DAY_OF_MONTH)
    }

    private fun isSameMonth(year: Int, month: Int, calendar: Calendar): Boolean {
        // month is 1-based here, so Calendar's 0-based month is shifted by 1 before comparing.
        return year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) + 1
    }

    /**
     * Each check builds on the coarser one, so a match means every field down to the hour is
     * equal.
     */
    private fun isSameHour(year: Int, month: Int, day: Int, hour: Int, calendar: Calendar): Boolean {
        return isSameDay(year, month, day, calendar) && hour == calendar.get(Calendar.HOUR_OF_DAY)
    }

    /**
     * Wheel items are typed Any, so they are read through toString.
     */
    private fun Any?.parseIntOrDefault(default: Int): Int {
        return this?.toString()?.toIntOrNull() ?: default
    }

    private fun formatTwoDigits(value: Any?): CharSequence {
        // A non-numeric value is shown as "00".
        return String.format("%02d", value?.toString()?.toIntOrNull() ?: 0)
    }

    companion object {
        private const val ARG_TIME = "time_millis"
        private const val ARG_MIN_TIME = "min_time_millis"
        private const val ARG_MAX_TIME = "max_time_millis"
        private const val MINUTE_MILLIS = 60_000L

        /**
         * The bounds and start time go into the arguments, but the callback is set directly on the
         * instance.
         */
        fun newInstance(
            timeMillis: Long,
            minTimeMillis: Long,
            maxTimeMillis: Long,
            onSelected: (Long) -> Unit
        ): YszxDateTimePickerDialog {
            val dialog = YszxDateTimePickerDialog()
            val args = Bundle()
            args.putLong(ARG_TIME, timeMillis)
            args.putLong(ARG_MIN_TIME, minTimeMillis)
            args.putLong(ARG_MAX_TIME, maxTimeMillis)
            dialog.arguments = args
            dialog.onSelected = onSelected
            return dialog
        }
    }
}

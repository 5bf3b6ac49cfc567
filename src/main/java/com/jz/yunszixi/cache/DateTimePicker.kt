/*
 * Builds a row of number wheels for the chosen date and time fields, with one Calendar, selected,
 * as the only source of the shown value. buildLayout clamps the starting value into the range,
 * creates the wheels and calls refreshWheels. Each user scroll goes through onWheelSelected, which
 * changes selected, clamps it to the range, refreshes every wheel's bounds and position, and
 * notifies the listener. ranges remembers each wheel's current bounds, so an adapter is replaced
 * only when its bounds change.
 */
package com.jz.yunszixi.cache

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import org.jaaksi.pickerview.adapter.NumericWheelAdapter
import org.jaaksi.pickerview.widget.BasePickerView
import org.jaaksi.pickerview.widget.PickerView
import java.util.Calendar
import java.util.Date

/**
 * 日期时间滚轮：type 的每一位对应一个滚轮（1 年、2 月、4 日、8 时、16 分），如 7 为年、月、日。
 * 每个滚轮只给出 range 内可选的值；用户滚动选定后，通过 OnDateSelectedListener 回报新的日期。
 */
class DateTimePicker private constructor(private val builder: DateTimePickerBuilder) {

    private val start = Calendar.getInstance().apply { timeInMillis = builder.startMillis }
    private val end = Calendar.getInstance().apply { timeInMillis = builder.endMillis }
    private val selected = Calendar.getInstance()
    /**
     * Keyed by the index into FIELDS; only fields whose bit is set in type get an entry.
     */
    private val pickers = LinkedHashMap<Int, PickerView<Int>>()
    private val ranges = HashMap<Int, Pair<Int, Int>>()

    fun interface OnDateSelectedListener {
        fun onDateSelected(picker: DateTimePicker, date: Date)
    }

    /** 按 type 建出各个滚轮，横向排成一行，滚轮停在 setSelected 给出的时间上 */
    fun buildLayout(): View {
        val layout = LinearLayout(builder.context)
        layout.orientation = LinearLayout.HORIZONTAL
        // coerceIn throws IllegalArgumentException if the range's start is after its end.
        selected.timeInMillis = builder.selectedMillis.coerceIn(builder.startMillis, builder.endMillis)
        for (index in FIELDS.indices) {
            val type = 1 shl index
            if (builder.type and type == 0) continue
            val picker = PickerView<Int>(builder.context)
            picker.tag = type
            picker.setCenterDecoration(builder.decoration)
            picker.setFormatter { _, _, text -> "$text${SUFFIXES[index]}" }
            // A zero width with weight 1 splits the row evenly among the wheels unless
            // itemViewInit changes the params; it runs before addView, so its changes take effect.
            val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            builder.itemViewInit?.invoke(picker, params)
            picker.setOnSelectedListener { _, position -> onWheelSelected(index, position) }
            layout.addView(picker, params)
            pickers[index] = picker
        }
        refreshWheels()
        return layout
    }

    // Wheels also report the positions set in refreshWheels; those already equal the selected
    // date and are skipped, so only the user's choices reach the listener.
    private fun onWheelSelected(index: Int, position: Int) {
        val value = pickers[index]?.adapter?.getItem(position) ?: return
        if (value == shown(index)) return
        val day = selected.get(Calendar.DAY_OF_MONTH)
        // Setting the day to 1 first stops Calendar from rolling over while the year or month
        // changes; for example, January 31 moved to February would otherwise land in March.
        selected.set(Calendar.DAY_OF_MONTH, 1)
        // Subtracting the offset turns the wheel's value into Calendar's: month 2 on the wheel
        // sets MONTH to 1.
        selected.set(FIELDS[index], value - OFFSETS[index])
        if (FIELDS[index] != Calendar.DAY_OF_MONTH) {
            // 换年或换月后，日期不超过该月的天数（如 3月31日 换到 2月 为 2月28日或29日）
            selected.set(Calendar.DAY_OF_MONTH, minOf(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)))
        }
        // A change that crosses the range is pulled back to its end. For example, if the range
        // starts in March of its first year, moving a February date from a later year into that
        // year lands before the start and becomes the start itself.
        if (selected.before(start)) selected.timeInMillis = start.timeInMillis
        if (selected.after(end)) selected.timeInMillis = end.timeInMillis
        refreshWheels()
        builder.listener.onDateSelected(this, selected.time)
    }

    private fun shown(index: Int): Int = selected.get(FIELDS[index]) + OFFSETS[index]

    // A wheel is bounded by the range's own value only while every larger field equals the
    // range's, e.g. the months of the range's first year start at its first month.
    private fun refreshWheels() {
        for ((index, picker) in pickers) {
            val field = FIELDS[index]
            var min = selected.getActualMinimum(field)
            var max = selected.getActualMaximum(field)
            // all over an empty range is true, so the first wheel is always bounded by the range's
            // own years. For example, with a range from March 15 of one year to a later year, a
            // selected date in May of the first year gives months 3 to 12 and days 1 to 31.
            if ((0 until index).all { selected.get(FIELDS[it]) == start.get(FIELDS[it]) }) min = start.get(field)
            if ((0 until index).all { selected.get(FIELDS[it]) == end.get(FIELDS[it]) }) max = end.get(field)
            val range = Pair(min + OFFSETS[index], max + OFFSETS[index])
            // Replacing the adapter only when the bounds change keeps wheels whose bounds stay the
            // same from being reset.
            if (ranges[index] != range) {
                ranges[index] = range
                picker.setAdapter(NumericWheelAdapter(range.first, range.second))
            }
            // Positions count from the range's first value, so month 5 in a range of 3 to 12 sits
            // at position 2.
            picker.setSelectedPosition(shown(index) - range.first)
        }
    }

    class DateTimePickerBuilder(
        internal val context: Context,
        internal val type: Int,
        internal val listener: OnDateSelectedListener
    ) {
        internal var decoration: BasePickerView.CenterDecoration? = null
        /**
         * By default, the range runs from the epoch to the moment the builder was made, and the
         * selected time is that same moment.
         */
        internal var startMillis = 0L
        internal var endMillis = System.currentTimeMillis()
        internal var selectedMillis = System.currentTimeMillis()
        internal var itemViewInit: ((PickerView<Int>, LinearLayout.LayoutParams) -> Unit)? = null

        /** 每个滚轮中间选中行的装饰，null 为默认装饰 */
        fun setDecoration(decoration: BasePickerView.CenterDecoration?): DateTimePickerBuilder {
            this.decoration = decoration
            return this
        }

        /** 可选的时间范围（毫秒），两端都可选 */
        fun setRange(startMillis: Long, endMillis: Long): DateTimePickerBuilder {
            this.startMillis = startMillis
            this.endMillis = endMillis
            return this
        }

        fun setSelected(millis: Long): DateTimePickerBuilder {
            selectedMillis = millis
            return this
        }

        /** 建好每个滚轮后调用，可改滚轮的样式和布局参数；滚轮的 tag 是它的 type 位 */
        fun setItemViewInit(init: (PickerView<Int>, LinearLayout.LayoutParams) -> Unit): DateTimePickerBuilder {
            itemViewInit = init
            return this
        }

        fun build(): DateTimePicker = DateTimePicker(this)
    }

    companion object {
        private val FIELDS = intArrayOf(
            Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE
        )

        // Calendar counts months from 0; the month wheel shows 1-12.
        private val OFFSETS = intArrayOf(0, 1, 0, 0, 0)
        /**
         * The formatter in buildLayout appends these to each wheel's number.
         */
        private val SUFFIXES = arrayOf("年", "月", "日", "时", "分")
    }
}

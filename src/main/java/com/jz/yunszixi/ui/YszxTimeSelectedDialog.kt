/*
 * Shows a full-width dialog where the user picks a year, month and day on DateTimePicker wheels,
 * then hands the choice back as "yyyy-MM-dd" text. The companion show puts the starting date and
 * the callback on a new instance and attaches it at once. onViewCreated turns that date into the
 * year, month and day fields. The picker's listener overwrites these fields on each change, and
 * the confirm button reads them.
 */
package com.jz.yunszixi.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.jz.yunszixi.cache.DateTimePicker
import com.jz.yunszixi.databinding.YszxTimeSelectedDialogBinding
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date

@RequiresApi(android.os.Build.VERSION_CODES.O)
class YszxTimeSelectedDialog : DialogFragment() {
    private val yearMonthDaylist: MutableList<Triple<String,String,String>> = mutableListOf()
    private lateinit var binding: YszxTimeSelectedDialogBinding
    /**
     * Expected as "yyyy-MM-dd". If it is null or in any other form, the dialog opens at today.
     */
    private var selectedDate: String? = null
    /**
     * Holds the current selection as text. Month and day stay two digits wide, so confirm yields
     * text such as "2024-03-05".
     */
    private var year:String=""
    private var month:String=""
    private var day:String=""
    private var onConfirm:((String)->Unit)?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system restores has lost the caller's callback, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = YszxTimeSelectedDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // 若需要占满宽度：
        val width = resources.displayMetrics.widthPixels
        dialog?.window?.apply {
            val lp = attributes
            lp.width = width
            lp.gravity = Gravity.CENTER
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 或固定 dp 值
            attributes = lp
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // With cancelable off, the back key no longer closes the dialog either, so only the two
        // buttons dismiss it.
        dialog?.setCancelable(false) // 禁止点击外部取消
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or unreadable date opens at today.
        (selectedDate?.let { parseDate(it) } ?: parseDate(LocalDate.now().toString())!!).apply {
            year=component1()
            month=component2()
            day=component3()
         }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // Sends the date the wheels last reported. If the wheels never moved, it sends the
            // opening date.
            onConfirm?.invoke("$year"+"-$month"+"-$day")
            dismiss()
        }



        // Runs when the wheels report a date and overwrites all three fields. For example, 5
        // January 2024 gives day "05", year "2024" and month "01".
        val onDateSelectedListener= DateTimePicker.OnDateSelectedListener{ picker: DateTimePicker, date: Date ->
            val c = Calendar.getInstance()
            c.setTimeInMillis(date.time)

            day = c.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')
            year = c.get(Calendar.YEAR).toString()
            // Calendar.MONTH counts from 0, so January (0) becomes "01", padded like parseDate.
            month = (c.get(Calendar.MONTH) + 1).toString().padStart(2, '0')
        }
        // 7：年、月、日
        val timePickerBuilder= DateTimePicker.DateTimePickerBuilder(  requireContext(), 7, onDateSelectedListener)
        timePickerBuilder.setDecoration(null)
        timePickerBuilder.run {
            // The range runs from epoch 0 to ten years ahead, so a todo can start on a future date.
            setRange(0, Calendar.getInstance().apply { add(Calendar.YEAR, 10) }.timeInMillis)
            // The wheels start at the date the dialog was opened with.
            setSelected(Calendar.getInstance().apply { set(year.toInt(), month.toInt() - 1, day.toInt()) }.timeInMillis)
            // Sets up a wheel view: five visible rows, no tap selection, no centre decoration, and
            // two colours.
            setItemViewInit { view, params ->
                view.setVisibleItemCount(5)
                view.setCanTap(false)
                view.setCenterDecoration(null)
                view.setColor(Color.parseColor("#0E91D7"),Color.parseColor("#666666"))
                view.tag as Int
            }
        }

        // Adds the built picker into flPick. Without this step, the dialog shows no wheels.
        timePickerBuilder.build().buildLayout().apply {
            binding.flPick.addView(this)
        }
    }


    /**
     * Accepts only strict text such as "2024-03-05". Text like "2024-3-5", or text with a time
     * part, returns null instead of throwing. Padding the year to two digits leaves a four-digit
     * year unchanged.
     */
    fun parseDate(datetimeStr: String): Triple<String,String,String>? {
        // 创建自定义格式化器
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        return try {
            // 解析日期时间
            val localDate = LocalDate.parse(datetimeStr, formatter).atStartOfDay()
            Triple(
                localDate.year.toString().padStart(2,'0'),
                localDate.monthValue.toString().padStart(2,'0'),
                localDate.dayOfMonth.toString().padStart(2,'0'),
            )
        } catch (e: DateTimeParseException) {
            null
        }
    }
    companion object{
        /**
         * The date and callback live only in this instance's fields, which is why a restored
         * dialog closes itself in onCreate. They must be set before the add, because onViewCreated
         * reads selectedDate.
         */
        fun show( activity: FragmentActivity, originalDatetimeStr:String?,  onConfirm:((String)->Unit)?){
            val dialog = YszxTimeSelectedDialog()
            dialog.selectedDate=originalDatetimeStr
            dialog.onConfirm=onConfirm
            activity.run{
                supportFragmentManager.beginTransaction()
                    .add(dialog, YszxTimeSelectedDialog::class.java.simpleName)
                    .commitNowAllowingStateLoss()  // 防止 Activity 状态丢失异常
            }
        }
    }
}

/*
 * Collects a to-do item from a form and stores it. onFirstShow marks daily repeat and seeds
 * today's date, then wires the buttons. The repeat buttons switch repeatType and the selected
 * state of the buttons. The weekly button also opens a week picker whose answer comes back on the
 * "selectWeek" event bus. On save, the name is checked, selectedDate becomes a midnight timestamp,
 * and the entity goes to AppDataCache before navigating back.
 */
package com.jz.yunszixi.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.yunszixi.cache.AppDataCache
import com.jz.yunszixi.data.YszxTodoEntity
import com.jz.yunszixi.databinding.YszxFragmentAddTodoListBinding
import com.jz.yunszixi.network.user.viewmodel.YszxUserViewModel
import com.mm.pp.vv.ui.utils.CMBaseFragment
import com.mm.pp.vv.ui.utils.Toaster
import com.mm.pp.vv.ui.utils.jumpTo

import java.util.Calendar

@Route(path = "/module_flavors/add_todo_list")
class YszxAddTodoListFragment : CMBaseFragment() {
    private lateinit var binding: YszxFragmentAddTodoListBinding
    private val userViewModel: YszxUserViewModel by viewModels()
    private var repeatType = 0 // 0: 每日, 1: 每月, 2: 每周
    private var selectedDate = ""
    /**
     * Starts as a list holding 1 and is replaced only by a selectWeek event; it is saved as
     * repeatWeek whatever repeatType is.
     */
    private  var selectedWeeks = mutableListOf<Int>(1)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = YszxFragmentAddTodoListBinding.inflate(inflater, container, false)
        return binding.root
    }
    /**
     * initDefaultDate runs first so the daily button state and selectedDate match repeatType 0
     * before any click.
     */
    override fun onFirstShow() {
        super.onFirstShow()
        initDefaultDate()
        setupClickListeners()
        initExtras()
    }
    @SuppressLint("NewApi")
    private fun setupClickListeners() {
        binding.btnCancel.setOnClickListener { onCancelClick(it) }
        binding.btnDaily.setOnClickListener { onDailyClick(it) }
        binding.btnMonthly.setOnClickListener { onMonthlyClick(it) }
        binding.btnWeekly.setOnClickListener { onWeeklyClick(it) }
        binding.btnPickDate.setOnClickListener { onPickDateClick(it) }
        binding.btnSave.setOnClickListener { onSaveClick(it) }
        // Bound to this fragment's lifecycle; each event payload replaces selectedWeeks outright
        // rather than merging.
        LiveEventBus.get<Any>("selectWeek").observe(this) {
            handleSelectWeek(it)
        }
    }

    // 处理选择周的回调，使用 result 中的值

    private fun handleSelectWeek(result: Any?) {
        selectedWeeks=result as MutableList<Int>
    }
    private fun onCancelClick(view: View) {
        router.goBack()
    }

    private fun onDailyClick(view: View) {
        repeatType = 0
        binding.btnDaily.isSelected = true
        binding.btnMonthly.isSelected = false
        binding.btnWeekly.isSelected = false
    }

    private fun onMonthlyClick(view: View) {
        repeatType = 1
        binding.btnDaily.isSelected = false
        binding.btnMonthly.isSelected = true
        binding.btnWeekly.isSelected = false
    }

    private fun onWeeklyClick(view: View) {
        repeatType = 2
        binding.btnDaily.isSelected = false
        binding.btnMonthly.isSelected = false
        binding.btnWeekly.isSelected = true
        // The selection flags are set before navigating, so weekly stays highlighted when the
        // picker returns.
        router.jumpTo("/module_flavors/select_week")
    }

    private fun onPickDateClick(view: View) {
        // The dialog opens at the current selectedDate, and its callback overwrites it.
        YszxTimeSelectedDialog.show(
            requireActivity(),
            originalDatetimeStr = selectedDate
        ) { date: String ->
            selectedDate = date
        }
    }

    private fun onSaveClick(view: View) {
        // Only null or zero-length text is rejected; a name of spaces passes.
        if (binding.edtName.text.isNullOrEmpty()) {
            Toaster.show("请填写待办名称")
            return
        }

        // 所选日期当天零点的时间戳（毫秒，截断到整秒）
        val dateParts = selectedDate.split("-")
        // Expects selectedDate as three numeric parts split by "-"; Calendar months are
        // zero-based, so a month part "03" becomes month 2.
        val calendar = Calendar.getInstance().apply {
            set(dateParts[0].toInt(), dateParts[1].toInt() - 1, dateParts[2].toInt(), 0, 0, 0)
        }
        // set() leaves the milliseconds from getInstance, so a value like 1700000000123 is cut to
        // 1700000000000.
        val specificDate = (calendar.timeInMillis / 1000) * 1000

        val newTodo = YszxTodoEntity(
            name = binding.edtName.text.toString(),
            remark = binding.edtDesc.text.toString(),
            type = repeatType,
            createTime = System.currentTimeMillis(),
            startTime = specificDate,
            startDate = selectedDate,
            state = 0,
            repeatWeek = selectedWeeks,
        )

        AppDataCache.addTodo(newTodo)
        router.goBack()
    }

    private fun initDefaultDate() {
        binding.btnDaily.isSelected = true
        val calendar = Calendar.getInstance()
        // Month and day are padded to two digits, so month index 0 gives "01" and day 7 gives
        // "07"; the year is not padded.
        selectedDate = "${calendar.get(Calendar.YEAR)}-${(calendar.get(Calendar.MONTH) + 1).toString().padStart(2, '0')}-${calendar.get(
            Calendar.DAY_OF_MONTH).toString().padStart(2, '0')}"
    }

    private fun initExtras() {}
}

/*
 * Shows one classroom as a three-column grid of 20 seats and lets the user take a free one.
 * loadClassRoom asks ClassRoomViewModel for the room on resume, on three bus events, on
 * FocusPlanManager callbacks and when a local timer ends. Each result rebuilds the seat list and
 * restarts a timer for the current user's phase. Tapping a free seat records its position and
 * fetches the user's focused plan. A plan with a nonzero level means the user studies elsewhere,
 * so a toast names that room; otherwise the plan route opens for the chosen seat.
 */
package com.jz.yunszixi.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.yunszixi.adapter.YszxClassroomAdapter
import com.jz.yunszixi.cache.FocusPlanManager
import com.jz.yunszixi.cache.PhoneMasker
import com.jz.yunszixi.cache.PlaybackListener
import com.jz.yunszixi.cache.RoomNameFormatter
import com.jz.yunszixi.cache.TimeUtils
import com.jz.yunszixi.data.YszxClassRoomPushEntity
import com.jz.yunszixi.databinding.YszxFragmentClassRoomBinding
import com.jz.yunszixi.network.session.UserSession
import com.jz.yunszixi.network.yszx.data.ClassRoomEntity
import com.jz.yunszixi.network.yszx.data.ClassRoomListEntity
import com.jz.yunszixi.network.yszx.data.FocusedPlanEntity
import com.jz.yunszixi.network.yszx.vm.ClassRoomViewModel
import com.jz.yunszixi.network.yszx.vm.UserClassInfoViewModel
import com.mm.pp.vv.ui.utils.CMBaseActivity
import com.mm.pp.vv.ui.utils.CMBaseFragment
import com.mm.pp.vv.ui.utils.Toaster

@Route(path = "/module_flavors/class_room")
class YszxClassRoomFragment : CMBaseFragment() {
    /**
     * Must carry level, floor and classid before loadClassRoom runs, since that method
     * force-unwraps all three.
     */
    @Autowired(name = "classRoomPushData")
    @JvmField
    var pushEntity: YszxClassRoomPushEntity? = null
    private lateinit var binding: YszxFragmentClassRoomBinding
    /**
     * At most one of the two timers runs at a time, because each start method cancels both first.
     */
    private var restTimer: CountDownTimer? = null
    private var focusTimer: CountDownTimer? = null
    private val classRoomViewModel: ClassRoomViewModel by viewModels()
    private val userClassInfoViewModel: UserClassInfoViewModel by viewModels()
    private val adapter = YszxClassroomAdapter()

    /** The saved plan's timers: the room is reloaded when its focus or its rest ends. */
    private val planListener = object : PlaybackListener {
        override fun onStart() = loadClassRoom()

        override fun onStop() = loadClassRoom()

        override fun onSeek(positionMillis: Long) {
        }

        override fun onProgress(progress: Long) {
        }
    }

    /**
     * A zero-based adapter position; enterSeat adds one to get the seat number.
     */
    private var selectedSeat = 1
    /**
     * Twenty placeholders with uid 0, so the grid shows free seats before the first result
     * arrives.
     */
    private val seatList = (0 until 20).map {
        ClassRoomListEntity(0, null, null, null, null, null, null, null, null, false, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = YszxFragmentClassRoomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onFirstShow() {
        super.onFirstShow()
        initViews()
        bindListeners()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the fragment, so seats and timers catch up with changes made
        // on other screens.
        loadClassRoom()
    }

    private fun initViews() {
        binding.apply {
            statusText.text = "闲逛中~"
            hintText.text = "点击空闲座位开始学习吧！"
            titleText.text = "${pushEntity?.floorName ?: ""} (${pushEntity?.className ?: ""})  0人学习"

            // Twenty seats in three columns gives seven rows, the last holding two seats.
            seatRecycler.layoutManager = GridLayoutManager(requireContext(), 3)
            seatRecycler.adapter = adapter

            adapter.setList(seatList)
        }
    }

    private fun bindListeners() {
        with(binding) {
            backFloorButton.setOnClickListener {
                router.back()
                // Tells listeners on the floor screen to refresh; the payload is empty.
                LiveEventBus.get<String>("backClassFloor")
                    .post("")
            }

            adapter.setOnItemClickListener { adapter, _, position ->
                val data = adapter.getItem(position) as ClassRoomListEntity
                Toaster.log("data ${data}")
                val userInfoEntity = UserSession.INSTANCE.userInfo
                Toaster.log("userInfoEntity ${userInfoEntity?.id}")
                // A null or zero uid counts as a free seat.
                if ((data.uid ?: 0) > 0) {
                    if (userInfoEntity != null && data.uid == userInfoEntity.id) {
                        try {
                            // Only the seat's own occupant can open the detail page; a failed
                            // navigation is printed and ignored.
                            router.navigate(
                                "/module_flavors/classroomdetail",
                                mapOf(
                                    "classRoomDetailData" to data,
                                    "classRoomName" to (pushEntity?.className ?: "")
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "${PhoneMasker.INSTANCE.maskPhone(data.nick_name, "****", false)}正在自习中，请勿打扰哟~",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // Does not navigate yet: the plan check answers through onFocusedPlanChanged,
                    // which decides whether the seat can be taken.
                    selectSeat(position)
                }
            }

            classRoomViewModel.getRoomInfo().observe(this@YszxClassRoomFragment) {
                onClassRoomLoaded(it)
            }

            LiveEventBus.get<Any>("startPlan")
                .observe(this@YszxClassRoomFragment, ::onStartPlan)

            LiveEventBus.get<Any>("backClassRoom")
                .observe(this@YszxClassRoomFragment, ::onBackClassRoom)

            LiveEventBus.get<Any>("continueLearn")
                .observe(this@YszxClassRoomFragment, ::onContinueLearn)

            userClassInfoViewModel.classInfo.observe(this@YszxClassRoomFragment) {
                onFocusedPlanChanged(it)
            }
            FocusPlanManager.addListener(planListener)
        }
    }

    private fun onStartPlan(event: Any?) {
        loadClassRoom()
    }

    private fun onBackClassRoom(event: Any?) {
        loadClassRoom()
    }

    private fun onContinueLearn(event: Any?) {
        loadClassRoom()
    }

    /**
     * Rebuilds all 20 seats from scratch, so users who left no longer appear. Each online user is
     * marked studying or resting by comparing start time plus focus length with now. Example:
     * start 1000, focus 1500, rest 300, now 2600 gives 2500 ≤ 2600, so resting, and the rest timer
     * gets 2800 − 2600 = 200 seconds.
     */
    private fun onClassRoomLoaded(roomInfo: ClassRoomEntity) {
        val now = TimeUtils.INSTANCE.currentTimeSeconds()
        val seatList = MutableList(20) {
            ClassRoomListEntity(0, null, null, null, null, null, null, null, null, false, false)
        }
        var studying = 0
        var resting = 0
        var isMySeat = false

        roomInfo.online_users.forEach { user ->
            val startTime = TimeUtils.INSTANCE.parseDateToSeconds(user.start_time!!)
            // A user whose focus ends exactly now counts as resting.
            if ((startTime + user.focus_duration!!) > now) {
                studying++
                user.isRest = false
            } else {
                resting++
                user.isRest = true
            }
            // Seat numbers are 1-based; a seat outside 1..20 or a null seat throws here.
            seatList[user.seat!! - 1] = user
            if (user.uid == UserSession.INSTANCE.userInfo?.id) {
                // 当前用户的专注或休息结束时刷新教室
                if (user.isRest) {
                    // Once rest has also ended, no timer is started for the current user.
                    if ((startTime + (user.focus_duration!!) + (user.rest_duration!!)) > now) {
                        startRestTimer(startTime + (user.focus_duration!!) + (user.rest_duration!!) - now)
                    }
                } else {
                    // A null focus length counts as zero here; if the remaining time is not
                    // positive, startFocusTimer cancels both timers and starts none.
                    startFocusTimer((startTime + (user.focus_duration ?: 0)) - now)
                }
                isMySeat = true
            }
        }
        binding.titleText.text = "${pushEntity?.floorName ?: ""} (${pushEntity?.className ?: ""})  ${studying + resting}人学习"
        // The idle prompt shows only when the user neither sits in this room nor has a saved plan.
        if (!isMySeat && FocusPlanManager.getPlan() == null) {
            binding.statusText.visibility = View.VISIBLE
            binding.hintText.visibility = View.VISIBLE
        } else {
            binding.statusText.visibility = View.INVISIBLE
            binding.hintText.visibility = View.INVISIBLE
        }
        adapter.setList(seatList)
        adapter.notifyDataSetChanged()
    }

    private fun startRestTimer(seconds: Long) {
        cancelTimers()
        // Cancelling happens before this check, so a non-positive duration still stops a running
        // timer.
        if (seconds <= 0) return
        // Counts whole seconds in milliseconds; the ticks do nothing and only the finish, which
        // reloads the room, has an effect.
        restTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                loadClassRoom()
            }
        }.start()
    }

    private fun startFocusTimer(seconds: Long) {
        cancelTimers()
        if (seconds <= 0) return
        // Like the rest timer, reloads the room when the focus phase ends so the seat flips to
        // resting.
        focusTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() = loadClassRoom()
        }.start()
    }

    private fun cancelTimers() {
        restTimer?.cancel()
        focusTimer?.cancel()
    }

    private fun selectSeat(position: Int) {
        selectedSeat = position
        userClassInfoViewModel.getUserClassInfo()
    }

    private fun onFocusedPlanChanged(plan: FocusedPlanEntity?) {
        // A nonzero level means the user already studies in another room, so taking this seat is
        // refused.
        if (plan != null && plan.level != 0) {
            val planLevelName = RoomNameFormatter.levelName(plan.level!!)
            val level = planLevelName.takeIf { it.isNotEmpty() } ?: ""
            val floor = RoomNameFormatter.roomName(
                plan.level!!,
                plan.floor!!,
                plan.classId!!
            )
            // The message joins the level name and the formatted room name of the existing plan.
            val msg = String.format("请先从%s%s结束自习哦~", level, floor)

            // Shown through the activity context and raised 300 pixels above the bottom edge.
            val toast = Toast.makeText(CMBaseActivity.getContext(), msg, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.BOTTOM, 0, 300)
            toast.show()
            // Saves the plan only if none is stored yet, so repeated taps do not schedule the
            // timers again.
            if (FocusPlanManager.getPlan() == null) {
                FocusPlanManager.savePlan(plan)
                FocusPlanManager.scheduleTimers()
            }
        } else {
            // No active plan elsewhere: any stale saved plan is cleared before entering the chosen
            // seat.
            FocusPlanManager.removePlan()
            enterSeat(selectedSeat)
        }
    }

    private fun enterSeat(position: Int) {
        // Copies this room's location and converts the position to a 1-based seat, e.g. position 4
        // becomes seat 5, matching the seat − 1 indexing in onClassRoomLoaded.
        val entity = YszxClassRoomPushEntity().apply {
            level = pushEntity?.level
            floor = pushEntity?.floor
            classid = pushEntity?.classid
            seat = position + 1
        }
        try {
            router.navigate(
                "/module_flavors/plan", mapOf("classRoomPushData" to entity)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Public because FocusPlanManager's listener and the timers call it; the result arrives
     * through the getRoomInfo observer.
     */
    fun loadClassRoom() {
        classRoomViewModel.getClassRoomInfo(pushEntity?.level!!, pushEntity?.floor!!, pushEntity?.classid!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters so the saved plan's timers no longer reload a destroyed view.
        FocusPlanManager.removeListener(planListener)
        // The next view's load on resume starts them again.
        cancelTimers()
    }
}

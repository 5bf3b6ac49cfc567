package com.jz.yunszixi.ui

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.yunszixi.R
import com.jz.yunszixi.data.YszxTodoEntity
import com.jz.yunszixi.databinding.YszxClassroomDetailFragmentBinding
import com.jz.yunszixi.network.session.UserSession
import com.jz.yunszixi.network.yszx.data.ClassRoomListEntity
import com.jz.yunszixi.network.yszx.vm.ExitSeflStudyViewModel
import com.jz.yunszixi.network.yszx.vm.FocusedPlanViewModel
import com.jz.yunszixi.cache.AppDataCache
import com.jz.yunszixi.cache.FocusPlanManager
import com.jz.yunszixi.cache.MediaCatalog
import com.jz.yunszixi.cache.PhoneMasker
import com.jz.yunszixi.cache.TimeUtils
// Both dialogs are Java classes holding their show in a static Companion field; importing that
// field under the class name lets the calls below read X.show(...).
import com.jz.yunszixi.ui.YszxGeneralDialog.Companion as YszxGeneralDialog
import com.jz.yunszixi.ui.YszxStudyPauseDialog.Companion as YszxStudyPauseDialog
import com.mm.pp.vv.ui.utils.CMBaseActivity
import com.mm.pp.vv.ui.utils.CMBaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

@Route(path = "/module_flavors/classroomdetail")
class YszxClassRoomDetailFragment : CMBaseFragment(), MediaPlayer.OnPreparedListener {

    /**
     * Several reads below use !! through this value, so a missing or incomplete classroom throws.
     */
    @JvmField
    @Autowired(name = "classRoomDetailData")
    var classRoom: ClassRoomListEntity? = null

    @JvmField
    @Autowired(name = "classRoomName")
    var classRoomName: String? = null

    private val exitSelfStudyViewModel by viewModels<ExitSeflStudyViewModel>()
    private lateinit var binding: YszxClassroomDetailFragmentBinding

    private var timerJob: Job? = null
    /**
     * Focus seconds already spent in mode 0, set to the full focus_duration once rest starts; it
     * becomes the note page's duration in minutes.
     */
    private var countdown: Int = 0
    /**
     * Seconds counted up in mode 1, used for the exit prompt and the note page's duration.
     */
    private var studySeconds: Int = 0
    /**
     * Total paused seconds reported by the pause dialog; updateView adds them to the remaining
     * time, so each pause pushes the end back.
     */
    private var offsetSeconds: Long = 0L

    /**
     * 0 counts focus then rest down; 1 counts up, chosen in onFirstShow when rest_duration is 0.
     */
    private var mode: Int = 0
    private var isFinished: Boolean = false
    /**
     * Once true, updatePlayback starts no more audio and the end-of-session dialog is not shown
     * again.
     */
    private var stopped = false

    private val focusedPlanViewModel: FocusedPlanViewModel by viewModels()

    /**
     * Each call replaces the single player with a new one for the chosen background sound, which
     * starts in onPrepared; updatePlayback calls this only when studyAudio is above 0, and any
     * error is only printed.
     */
    private fun playAudio() {
        try {
            mediaPlayer?.stop()
            mediaPlayer = MediaPlayer().apply {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                isLooping = false
                setDataSource(
                    MediaCatalog.INSTANCE.backgroundSounds[AppDataCache.studyAudio].audioRes
                )
                prepareAsync()
                setOnPreparedListener(this@YszxClassRoomDetailFragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * The current player is stopped either way; a new one is built only when end music is enabled
     * and finishAudio is above 0.
     */
    private fun playFinishAudio() {
        try {
            mediaPlayer?.stop()
            val cache = AppDataCache
            if (cache.playFinishMusic && cache.finishAudio > 0) {
                mediaPlayer = MediaPlayer().apply {
                    setAudioStreamType(AudioManager.STREAM_MUSIC)
                    isLooping = false
                    setDataSource(MediaCatalog.INSTANCE.endSounds[cache.finishAudio].audioRes)
                    prepareAsync()
                    setOnPreparedListener(this@YszxClassRoomDetailFragment)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPrepared(mp: MediaPlayer?) {
        mp?.start()
    }

    private var todoList: List<YszxTodoEntity> = arrayListOf()

    private fun loadTodoList() {
        val calendar = Calendar.getInstance().apply {
            set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        }
        // Seconds were set to 0 but milliseconds were not, so the division drops them, e.g.
        // 1000123 ms becomes 1000000.
        dayStartMillis = (calendar.timeInMillis / 1000) * 1000L
        todoList = AppDataCache.getTodosOnDay(dayStartMillis)
            ?.filter { it.state == 0 }?.toList() ?: arrayListOf()

        val isOwner = classRoom?.uid == UserSession.INSTANCE.userInfo?.id
        binding.infoBackground.visibility = if (isOwner && !todoList.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE

        // Every box is hidden and unchecked before refilling, so a shorter list leaves no stale
        // entry; the check listeners act only on checked, so unchecking here records nothing.
        if (!todoList.isNullOrEmpty()) {
            binding.checkBox1.visibility = View.GONE
            binding.checkBox1.isChecked = false
            binding.checkBox2.visibility = View.GONE
            binding.checkBox2.isChecked = false
            binding.checkBox3.visibility = View.GONE
            binding.checkBox3.isChecked = false
            binding.checkBox4.visibility = View.GONE
            binding.checkBox4.isChecked = false

            if (todoList.isNotEmpty()) {
                binding.checkBox1.visibility = View.VISIBLE
                binding.checkBox1.text = todoList[0].name
            }
            if (todoList.size > 1) {
                binding.checkBox2.visibility = View.VISIBLE
                binding.checkBox2.text = todoList[1].name
            }
            if (todoList.size > 2) {
                binding.checkBox3.visibility = View.VISIBLE
                binding.checkBox3.text = todoList[2].name
            }
            if (todoList.size > 3) {
                binding.checkBox4.visibility = View.VISIBLE
                binding.checkBox4.text = todoList[3].name
            }
        }
    }

    private var mediaPlayer: MediaPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = YszxClassroomDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Runs once: picks the mode, fills the labels, wires the buttons and bus observers, then
     * starts the timer through updateView.
     */
    override fun onFirstShow() {
        super.onFirstShow()
        arguments?.getString("classRoomName")
        if (classRoom?.rest_duration == 0) {
            mode = 1
        }
        binding.classroomNamePrefix.text = "学习中"
        binding.classroomName.text = classRoom?.goal
        // Durations are in seconds and shown as whole minutes, e.g. 1500 shows as 25分钟 and 90 as
        // 1分钟.
        binding.studyTime.text = "${(classRoom?.focus_duration ?: 0) / 60}分钟"
        binding.restTime.text = "${(classRoom?.rest_duration ?: 0) / 60}分钟"

        // The !! throws when classRoom or isCreate is null.
        if (classRoom?.isCreate!!) {
            val toast = Toast.makeText(
                CMBaseActivity.getAppContext(),
                "计划创建成功，开始学习~",
                Toast.LENGTH_SHORT
            )
            toast.setGravity(Gravity.BOTTOM, 0, 300)
            toast.show()
        }
        if (classRoom?.uid == UserSession.INSTANCE.userInfo?.id) {
            loadTodoList()
        }
        binding.backIcon.setOnClickListener {
            router.back()
            LiveEventBus.get<String>("backClassRoom").post("")
        }
        // Both branches ask for confirmation before exiting; only the count-up branch sets stopped
        // first, and its prompt names the minutes studied.
        binding.pauseStartIcon.setOnClickListener {
            if (mode == 0) {
                val currentTime = TimeUtils.INSTANCE.currentTimeSeconds()
                val startTime = TimeUtils.INSTANCE.parseDateToSeconds(classRoom?.start_time!!)
                val elapsedMinutes = (currentTime - startTime) / 60
                YszxGeneralDialog.show(
                    requireActivity(),
                    "",
                    "当前自习计划还未完成哦，\n确认现在要结束吗？", true, 0
                ) { dialog ->
                    exitSelfStudyViewModel.exitSelfStudy()
                }
            } else {
                // Shows at least one minute, e.g. 59 seconds gives 1 and 150 gives 2.
                val durationMinutes = maxOf(1, studySeconds / 60)
                YszxGeneralDialog.show(
                    requireActivity(),
                    "",
                    "您已自习了${durationMinutes}分钟，\n确认现在要结束吗？", true, 0
                ) { dialog ->
                    stopped = true
                    exitSelfStudyViewModel.exitSelfStudy()
                }
            }
        }
        binding.quitIcon.setOnClickListener {
            // A new sound choice takes effect the next time onShown calls updatePlayback, which
            // builds a fresh player.
            router.navigate("/module_flavors/select_audio")
        }
        binding.checkBox1.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                saveTodoState(0)
                loadTodoList()
            }
        }
        binding.checkBox2.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                saveTodoState(1)
                loadTodoList()
            }
        }
        binding.checkBox3.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                saveTodoState(2)
                loadTodoList()
            }
        }
        binding.checkBox4.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                saveTodoState(3)
                loadTodoList()
            }
        }
        LiveEventBus.get<Int>("exitSelfStudy").observe(this) {
            router.back()
        }
        updateView()

        // Pausing cancels the timer; on resume the dialog's paused seconds are added to
        // offsetSeconds and updateView restarts the loop from the wall clock. Mode 1 computes
        // elapsed time from start_time alone.
        binding.desktopIcon.setOnClickListener {
            timerJob?.cancel()
            binding.desktopIcon.setImageResource(R.drawable.yszx_icon_play_blue)
            YszxStudyPauseDialog.show(requireActivity()) { extraSeconds ->
                offsetSeconds += extraSeconds
                binding.desktopIcon.setImageResource(R.drawable.yszx_icon_pause_blue)
                updateView()
            }
        }

        binding.nickName.text = PhoneMasker.INSTANCE.maskPhone(classRoom?.nick_name, "****", false)

        // After exiting, the screen closes, listeners on backClassRoom are told, the stored plan
        // is removed and the note page opens. Its duration is at least one minute, e.g. countdown
        // 1500 in mode 0 gives 25.
        exitSelfStudyViewModel.getExitInfo().observe(this) { data ->
            router.back()

            LiveEventBus.get<String>("backClassRoom").post("")
            FocusPlanManager.removePlan()
            router.navigate(
                "/module_flavors/add_note",
                mapOf(
                    "name" to (classRoom?.goal ?: ""),
                    "duration" to maxOf(
                        1,
                        if (mode == 0) countdown / 60 else studySeconds / 60
                    ),
                    "pushData" to data
                )
            )
        }
    }

    private fun saveTodoState(index: Int) {
        try {
            val calendar = Calendar.getInstance()
            val dayKey =
                "${calendar.get(Calendar.YEAR)}-${(calendar.get(Calendar.MONTH) + 1).toString()
                    .padStart(2, '0')}-${
                    calendar.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')
                }"
            AppDataCache.recordTodoDate(todoList[index], dayKey)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Midnight of the current day, set only by loadTodoList.
     */
    private var dayStartMillis: Long = 0L

    override fun onShown() {
        super.onShown()
        updatePlayback()
    }

    /**
     * Does nothing once stopped; otherwise it plays the chosen background sound, or stops the
     * player when studyAudio is 0 or below.
     */
    private fun updatePlayback() {
        if (!stopped) {
            if (AppDataCache.studyAudio > 0) {
                playAudio()
            } else {
                mediaPlayer?.stop()
            }
        }
    }
    /**
     * Worked case with start 0, focus 1500, rest 300 and no pauses: at 600 it shows focus with
     * 15:00 left, and at 1600 it shows rest with 200 seconds left as 03:20. Each call starts a new
     * loop and overwrites timerJob.
     */
    fun updateView() {
        val isOwner = classRoom?.uid == UserSession.INSTANCE.userInfo?.id
        binding.pauseStartIcon.visibility = if (isOwner) View.VISIBLE else View.INVISIBLE
        binding.quitIcon.visibility = if (isOwner) View.VISIBLE else View.INVISIBLE

        if (mode == 0) {
            val currentTime = TimeUtils.INSTANCE.currentTimeSeconds()
            val startTime = TimeUtils.INSTANCE.parseDateToSeconds(classRoom?.start_time!!)
            val focusDuration = classRoom?.focus_duration!!

            if (currentTime >= startTime + focusDuration) {
                val restDuration = classRoom?.rest_duration!!
                // Seconds left in the rest phase, extended by the time spent paused
                var remaining = startTime + focusDuration + restDuration - currentTime + offsetSeconds

                // stopped is set here, so the finish sound and dialog run once and only for the
                // owner; countdown becomes the whole focus time for the note page.
                if (remaining <= 0L) {
                    binding.time.text = "00:00"
                    binding.classroomNamePrefix.text = "自习结束"
                    binding.title.text = "自习结束"
                    if (isOwner && !stopped) {
                        playFinishAudio()
                        stopped = true
                        countdown = classRoom?.focus_duration ?: 0
                        // post runs the dialog from the view's message queue rather than inside
                        // this updateView call.
                        binding.time.post {
                            YszxGeneralDialog.show(
                                requireActivity(), "", "自习结束啦！", false, 2
                            ) {
                                mediaPlayer?.stop()
                                exitSelfStudyViewModel.exitSelfStudy()
                            }
                        }
                    }
                    return
                }
                binding.classroomNamePrefix.text = "休息中"
                binding.title.text = "休息中"
                // The loop ticks one second per pass, so when remaining reaches 0 the wall clock
                // has passed the extended end and the next updateView takes the finished branch.
                timerJob = lifecycleScope.launch {
                    while (isActive && !isFinished) {
                        countdown = focusDuration
                        withContext(Dispatchers.Main) {
                            binding.time.text = "%02d:%02d".format(remaining / 60, remaining % 60)
                        }
                        if (remaining <= 0L) {
                            updateView()
                            break
                        }
                        delay(1000)
                        remaining--
                    }
                }
            } else {
                // Seconds left in the focus phase, never more than the whole focus duration
                var remaining = minOf(
                    startTime + focusDuration - currentTime + offsetSeconds,
                    focusDuration.toLong()
                )
                binding.classroomNamePrefix.text = "自习中"
                binding.title.text = "自习中"
                timerJob = lifecycleScope.launch {
                    while (isActive && !isFinished) {
                        // Focus seconds spent so far, e.g. focus 1500 with 900 left gives 600.
                        countdown = (focusDuration - remaining).toInt()
                        withContext(Dispatchers.Main) {
                            binding.time.text = "%02d:%02d".format(remaining / 60, remaining % 60)
                        }
                        // At 0 the owner gets the rest reminder once, and updateView switches to
                        // the rest branch because the focus end has now passed.
                        if (remaining <= 0L) {
                            // Focus is over and rest begins: the owner is reminded once, here.
                            if (isOwner) {
                                YszxGeneralDialog.show(requireActivity(),"","现在是休息时间哦～",false,1, null)
                            }
                            updateView()
                            break
                        }
                        delay(1000)
                        remaining--
                    }
                }
            }
        } else {
            // Count-up mode hides the focus and rest details and counts from start_time, clamped
            // to 0 if the start is still ahead. %02d is only a minimum width, so 6000 seconds
            // shows as 100:00.
            binding.content1.visibility = View.GONE
            binding.content2.visibility = View.GONE
            binding.studyTime.visibility = View.GONE
            binding.restTime.visibility = View.GONE

            val currentTime = TimeUtils.INSTANCE.currentTimeSeconds()
            val startTime = TimeUtils.INSTANCE.parseDateToSeconds(classRoom?.start_time!!)
            var elapsed = maxOf(0L, currentTime - startTime)

            timerJob = lifecycleScope.launch {
                while (isActive && !isFinished) {
                    studySeconds = elapsed.toInt()
                    withContext(Dispatchers.Main) {
                        binding.time.text = "%02d:%02d".format(elapsed / 60, elapsed % 60)
                    }
                    delay(1000)
                    elapsed++
                }
            }
        }
    }

    /**
     * The timer runs in the fragment's lifecycleScope and writes to binding, so it is cancelled
     * here along with the audio; setting stopped blocks later playback.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopped = true
        mediaPlayer?.stop()
        timerJob?.cancel()
    }

    /**
     * This only pauses the player; when the fragment is shown again, updatePlayback builds a new
     * one instead of resuming this one.
     */
    override fun onHidden() {
        super.onHidden()
        try {
            mediaPlayer?.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

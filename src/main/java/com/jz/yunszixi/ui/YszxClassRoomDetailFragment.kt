package com.jz.yunszixi.ui

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jz.yunszixi.cache.TimeUtils
import com.jz.yunszixi.databinding.YszxClassroomDetailFragmentBinding
import com.jz.yunszixi.network.AuthConfig.UserSession
import com.jz.yunszixi.network.yszx.data.ClassRoomListEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = RouterConfig.ClassRoomDetailFragmentRouter)
class YszxClassRoomDetailFragment : Fragment() {
    @Autowired(name = "classRoomDetailData")
    @JvmField
    var classRoom: ClassRoomListEntity? = null

    @Autowired(name = "classRoomName")
    @JvmField
    var classRoomName: String? = null

    private lateinit var binding: YszxClassroomDetailFragmentBinding
    private val todoList: MediaPlayer? by lazy {
        MediaPlayerManager.getPlayerByRemainder(1)
    }
    private var stopped: Boolean = false
    private val timerJob: ExitViewModel by viewModels()
    private fun updateTimeText(remaining: Ref.LongRef) {
        binding.time.text = TimeUtils.formatDuration(remaining.element)
    }

    // Ticks once per second until the remaining time drops below zero or the scope is cancelled
    private suspend fun countdown(scope:CoroutineScope,remaining: Ref.LongRef){
        // Runs from timer down to 0 inclusive: a timer of 3 shows 3, 2, 1, 0, one second apart.
        // Cancelling the view's scope ends it.
        while (scope.isActive&&remaining.element>=0) {
            withContext(Dispatchers.Main) {
                // UI 线程更新 UI
                updateTimeText(remaining)
                binding.classroomNamePrefix.text = "休息中"
                binding.title.text = "休息中"
                // The end dialog shows only at 0, and only when the room's uid matches the
                // logged-in user.
                if (classRoom?.uid==UserSession.getUserInfo()?.id &&remaining.element<=0){
                    restartAudioOf()
                    // Once set, restartAudioFrom only seeks and never starts playback again.
                    stopped = true
                    YszxGeneralDialog.show(requireActivity(), "", "自习结束啦！", false, 2) {
                        todoList?.stop()
                        timerJob.dismiss()
                    }
                }

            }
            delay(1000)
            // After the zero tick, restores the room name and duration in place of the "休息中"
            // labels.
            if (remaining.element<=0){
                updateView()
            }
            remaining.element--
        }
    }
    private fun restartAudioFrom(time: Int) {
        todoList?.apply {
            if (!stopped) {
                start()
            }
            // time is in seconds; seekTo takes milliseconds, so 90 becomes 90000.
            seekTo(time * 1000)

        }
    }
    private fun restartAudioOf() {
        todoList?.apply {
            pause()
            seekTo(0)
        }

    }
    fun updateView(){
        with(binding){
            classroomNamePrefix.text = "${classRoom?.className}  "
            // Throws if classRoom or its duration is null.
            time.text = classRoom?.timerStringFormat(classRoom?.duration?.toInt()!!)
            startFromScratch.setOnClickListener(View.OnClickListener { view: View? ->
                restartAudioFrom(
                    classRoom?.duration?.toInt()!!
                )
            })
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateView()
        viewLifecycleOwner.lifecycleScope.launch {
            // Throws if classRoom or timer is null.
            countdown(this,Ref.LongRef().apply { element= classRoom?.timer!! })
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onAttach( context: Context) {
        super.onAttach(context)
        // Inflated here so binding exists before onCreateView returns its root.
        binding = YszxClassroomDetailFragmentBinding.inflate(layoutInflater)
        // Reading the lazy property fetches the player now, not on first playback.
        todoList

    }




    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root

    }
}

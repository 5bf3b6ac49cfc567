package com.jz.yunszixi.ui

import androidx.fragment.app.Fragment
import com.jz.yunszixi.cache.TimeUtils
import com.jz.yunszixi.network.session.UserSession
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class YszxClassRoomDetailFragment : Fragment() {

private suspend fun YszxClassRoomDetailFragment.studyTimer(
    scope: CoroutineScope,
    fragment: YszxClassRoomDetailFragment,
    remainingSeconds: Ref.LongRef
) {
    // Loops while remaining >= 0, so the zero tick also runs: from 3 the text shows 3, 2, 1, 0
    // over about four seconds, then the count reaches -1 and the loop stops.
    while (scope.isActive && remainingSeconds.element >= 0) {
        // 在主线程更新 UI
        withContext(Dispatchers.Main) {
            restReminder(fragment,remainingSeconds)
        }

        // 每秒等待
        kotlinx.coroutines.delay(1000)

        if (remainingSeconds.element <= 0) {
            // Runs once, one second after zero is shown.
            updateView()
        }
        remainingSeconds.element--
    }
}

private fun  YszxClassRoomDetailFragment.restReminder(fragment: YszxClassRoomDetailFragment, remainingSeconds: Ref.LongRef){
    binding.time.text= TimeUtils.formatDuration(remainingSeconds.element)
    binding.classroomNamePrefix.text = "自习中"
    binding.title.text = "自习中"
    countownValues++
    if(classRoom?.uid == UserSession.userInfo?.id ){
        if (remainingSeconds.element <= 0) {
            val duration = classRoom?.focus_duration ?: 0
            countownValues = duration
            YszxGeneralDialog.show(requireActivity(),"","现在是休息时间哦～",false,1)
        }
    }
}
}

/*
 * Sends a study plan to the server, either to start a session with full seat and label details or
 * to continue one with only the goal, durations and image. Each call goes through
 * requestViewModelApi with a data block and an error block. A non-null response is published to
 * the LiveData for that call, so observers of starting and continuing stay separate. Failures show
 * the error message as a short toast above the bottom of the current activity.
 */
package com.jz.yunszixi.network.yszx.vm

import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jz.yunszixi.network.ApiHolder
import com.jz.yunszixi.network.requestViewModelApi
import com.jz.yunszixi.network.yszx.data.FocusedPlanEntity
import com.jz.yunszixi.network.yszx.data.FocusedPlanSubmitEntity
import com.mm.pp.vv.ui.utils.CMBaseActivity

class FocusedPlanViewModel : ViewModel() {
    /**
     * Updated only when enterStudy returns a non-null entity; a null body leaves the previous
     * value in place.
     */
    val submitResult = MutableLiveData<FocusedPlanEntity>()
    val continueResult = MutableLiveData<FocusedPlanEntity>()

    fun submitFocusedPlan(submitData: FocusedPlanSubmitEntity) {
        // classId is sent under the key "class", and a null label is sent as an empty string.
        val params = mapOf(
            "level" to submitData.level,
            "floor" to submitData.floor,
            "class" to submitData.classId,
            "seat" to submitData.seat,
            "goal" to submitData.goal,
            "focus_duration" to submitData.focus_duration,
            "rest_duration" to submitData.rest_duration,
            "focus_img" to submitData.focus_img,
            "label" to (submitData.label ?: "")
        )
        requestViewModelApi {
            api { ApiHolder.INSTANCE.apiService.enterStudy(params) }
            setDataBlock {
                // Assigning value instead of posting it requires this block to run on the main
                // thread.
                it?.let { result -> submitResult.value = result }
            }
            setReceiverBlock { errorBean ->
                Toast.makeText(
                    CMBaseActivity.instance.currentActivity(),
                    errorBean.errorMessage,
                    Toast.LENGTH_SHORT
                ).apply {
                    // The toast sits 300 pixels above the bottom edge.
                    setGravity(Gravity.BOTTOM, 0, 300)
                }.show()
            }
        }
    }

    fun continueFocusedPlan(submitData: FocusedPlanSubmitEntity) {
        // The seat fields (level, floor, class, seat) and the label are not sent.
        val params = mapOf(
            "goal" to submitData.goal,
            "focus_duration" to submitData.focus_duration,
            "rest_duration" to submitData.rest_duration,
            "focus_img" to submitData.focus_img
        )
        requestViewModelApi {
            api { ApiHolder.INSTANCE.apiService.continueStudy(params) }
            setDataBlock {
                it?.let { result -> continueResult.value = result }
            }
            setReceiverBlock { errorBean ->
                Toast.makeText(
                    CMBaseActivity.instance.currentActivity(),
                    errorBean.errorMessage,
                    Toast.LENGTH_SHORT
                ).apply {
                    setGravity(Gravity.BOTTOM, 0, 300)
                }.show()
            }
        }
    }
}

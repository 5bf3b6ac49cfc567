/*
 * Carries the history_id from a save, or null if absent.
 */
package com.jz.yunszixi.network.yszx.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SaveHistoryStudyResponse(val history_id: Int? = null) : Serializable

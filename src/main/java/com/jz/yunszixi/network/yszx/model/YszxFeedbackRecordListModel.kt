/*
 * Wraps a list of feedback records in one serializable response object.
 */
package com.jz.yunszixi.network.yszx.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class YszxFeedbackRecordListModel(
  val list: ArrayList<YszxFeedbackRecordModel>
) : Serializable

/*
 * One feedback record with three text fields: illegal, effect and other content.
 */
package com.jz.yunszixi.network.yszx.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class YszxFeedbackRecordModel(
  val content_illegal: String,
  val content_effect: String,
  val content_other: String
): Serializable

/*
 * One operation result with url and size as text; both IDs are var, so they can be reassigned.
 */
package com.jz.yunszixi.network.yszx.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class YszxOperationResultEntity(
  val url: String,
  val size: String,
  var ProduceID: String,
  var PropagateID: String
): Serializable

/*
 * Wraps operation results with ProduceID and PropagateID, and each item also carries both IDs.
 */
package com.jz.yunszixi.network.yszx.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class YszxOperationListResultEntity(
	val list: ArrayList<YszxOperationResultEntity>,
	val ProduceID: String,
	val PropagateID: String
    ) : Serializable

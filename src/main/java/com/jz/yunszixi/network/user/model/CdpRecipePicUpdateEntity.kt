/*
 * Serializable pair of two required string URLs, one presigned and one relative.
 */
package com.jz.yunszixi.network.user.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CdpRecipePicUpdateEntity(
    val presigned_url: String,
    val relative_url: String
) :  Serializable

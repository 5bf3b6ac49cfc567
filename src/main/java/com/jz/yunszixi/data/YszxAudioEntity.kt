/*
 * Audio item with a name, an image string and a replaceable audio string.
 */
package com.jz.yunszixi.data

import androidx.annotation.Keep

@Keep
data class YszxAudioEntity(
    val name: String,
    val imageRes: String,
    var audioRes: String)

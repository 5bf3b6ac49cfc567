/*
 * Holds an optional array of ClassOnLineNumEntity entries, null by default.
 */
package com.jz.yunszixi.network.yszx.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FloorOnLineNumEntity(val items: Array<ClassOnLineNumEntity>? = null): Serializable

/*
 * Serializable value pairing a selection id with its title.
 */
package com.jz.yunszixi.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CdpBottomSelectedEntity(val selectedId: Int, val title: String) : Serializable

/*
 * Serializable user record whose fields are all nullable and default to null; only nick_name can
 * be reassigned after creation.
 */
package com.jz.yunszixi.network.user.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UserInfo(
    val id: Int? = null,
    val token: String? = null,
    val phone: String? = null,
    val avatar: String? = null,
    var nick_name: String? = null,
    val invitation_code: String? = null
) : Serializable

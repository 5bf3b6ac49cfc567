/*
 * Serializable user record with the same six nullable, null-defaulted fields as UserInfo; only
 * nick_name is mutable.
 */
package com.jz.yunszixi.network.user.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class YszxUserInfoModel(
    val id: Int? = null,
    val token: String? = null,
    val phone: String? = null,
    val avatar: String? = null,
    var nick_name: String? = null,
    val invitation_code: String? = null
) : Serializable

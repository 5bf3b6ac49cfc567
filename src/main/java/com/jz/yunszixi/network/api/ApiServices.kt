/*
 * Builds one Retrofit instance with Gson conversion on ApiHolder's client. The user and upload
 * service interfaces are created from it, each only once.
 */
package com.jz.yunszixi.network.api

import com.jz.yunszixi.network.ApiHolder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The sign-in and upload services, on the same client and API base as ApiHolder's service.
 */
object ApiServices {

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(ApiHolder.INSTANCE.client)
            .baseUrl(System.getProperty("yszx.api.url", "https://api.backend.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val userApi: UserApi by lazy { retrofit.create(UserApi::class.java) }

    val videoToolApi: VideoToolApi by lazy { retrofit.create(VideoToolApi::class.java) }
}

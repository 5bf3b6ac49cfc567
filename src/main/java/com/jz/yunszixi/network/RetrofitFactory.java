/*
 * Creates the SelfStudyApi implementation through Retrofit, using the interceptor client and Gson
 * conversion. It serves as the initializer of ApiHolder's lazy retrofit.
 */
package com.jz.yunszixi.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

final class RetrofitFactory extends Lambda<SelfStudyApi> implements Function0<SelfStudyApi> {
    public static final RetrofitFactory INSTANCE = new RetrofitFactory();
    RetrofitFactory () {
        super(0);
    }

    @Override
    public final SelfStudyApi invoke() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(ApiHolder.INSTANCE.getClient());
        // The yszx.api.url system property overrides the default when set; Retrofit rejects a base
        // URL that does not end with a slash.
        builder.baseUrl(System.getProperty("yszx.api.url", "https://api.backend.example/"));
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder.build().create(SelfStudyApi.class);
    }
}

/*
 * Holds the network objects as lazily built singletons: the base OkHttpClient, a client derived
 * from it with interceptors, and the Retrofit-created SelfStudyApi. Each is built by its factory
 * on the first call to its getter.
 */
package com.jz.yunszixi.network;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

public final class ApiHolder {
    public static final ApiHolder INSTANCE = new ApiHolder();

    /**
     * LazyKt.lazy defaults to synchronized mode, so each value is built once even under concurrent
     * first calls.
     */
    private static final Lazy baseClient = LazyKt.lazy(
            BaseClientFactory.INSTANCE);
    /**
     * The first read of client also forces baseClient, because its factory calls getBaseClient; in
     * the same way, retrofit forces client.
     */
    private static final Lazy client = LazyKt.lazy(
            InterceptorClientFactory.INSTANCE);
    private static final Lazy retrofit = LazyKt.lazy(
            RetrofitFactory.INSTANCE);
    private ApiHolder(){}
    public final OkHttpClient getBaseClient() {
        return (OkHttpClient) baseClient.getValue();
    }
    public final OkHttpClient getClient() {
        return (OkHttpClient) client.getValue();
    }

    public final SelfStudyApi getApiService() {
        Object value = retrofit.getValue();
        // Throws if the factory returned null.
        Intrinsics.checkNotNullExpressionValue(value, "<get-yszxApiService>(...)");
        return (SelfStudyApi) value;
    }
}

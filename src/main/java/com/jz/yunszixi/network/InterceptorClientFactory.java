/*
 * Builds the client used for API calls by copying the base client's settings and appending four
 * interceptors; ApiHolder's lazy client calls it once.
 */
package com.jz.yunszixi.network;

import com.jz.yunszixi.network.interceptor.PassThroughInterceptor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

final class InterceptorClientFactory extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final InterceptorClientFactory INSTANCE = new InterceptorClientFactory();
    InterceptorClientFactory() {
        super(0);
    }

    @Override
    public final OkHttpClient invoke() {
        // newBuilder keeps the base client's timeouts and shares its connection pool and
        // dispatcher, so the two clients share resources.
        OkHttpClient.Builder builder = ApiHolder.INSTANCE.getBaseClient().newBuilder();
        // Application interceptors run in the order they are added, so each request passes through
        // these four in this order before reaching the network.
        builder.addInterceptor(new PassThroughInterceptor());
        builder.addInterceptor(new HeaderInterceptor());
        builder.addInterceptor(new SignInterceptor());
        builder.addInterceptor(new LoginCheckInterceptor());
        return builder.build();
    }
}

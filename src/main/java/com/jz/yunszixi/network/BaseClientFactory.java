/*
 * Builds the base OkHttpClient with 60-second connect, read and write timeouts. As a Function0 it
 * is the initializer for ApiHolder's lazy baseClient, so it runs once.
 */
package com.jz.yunszixi.network;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

final class BaseClientFactory extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final BaseClientFactory INSTANCE = new BaseClientFactory();
    BaseClientFactory() {
        // super(0) declares arity zero, matching Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final OkHttpClient invoke() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        return builder.build();
    }
}

/*
 * An OkHttp interceptor that proceeds with the chain's own request and leaves both request and
 * response untouched.
 */
package com.jz.yunszixi.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Hands the request on unchanged.
 */
public final class PassThroughInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}

package com.jz.yunszixi.network;

import com.jz.yunszixi.network.interceptor.PassThroughInterceptor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import yszxRDB.yszx98rz;

final class InterceptorClientFactory extends Lambda<yszx98rz> implements Function0<yszx98rz> {
    public static final InterceptorClientFactory INSTANCE = new InterceptorClientFactory();
    InterceptorClientFactory() {
        super(0);
    }

    @Override
    public final yszx98rz invoke() {
        // Starts from a builder taken from the base client, so the base client is always created
        // first.
        yszx98rz.yszx2yVi builder = ApiHolder.getBaseClientOf(ApiHolder.INSTANCE).yszxb7Gam();
        // The interceptors are registered in the order of these calls. Moving a line changes that
        // order.
        builder.yszxbXpMU(new PassThroughInterceptor());
        builder.yszxbXpMU(new HeaderInterceptor());
        builder.yszxbXpMU(new SignInterceptor());
        builder.yszxbXpMU(new LoginCheckInterceptor());
        return builder.yszx1l7pC();
    }
}

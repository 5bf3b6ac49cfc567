package com.jz.yunszixi.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import yszx7BE.yszxgvVj;

/**
 * Lazy initializer for ApiHolder's service. It runs once, on the first getApiService call.
 */
final class RetrofitFactory extends Lambda<SelfStudyApi> implements Function0<SelfStudyApi> {
    public static final RetrofitFactory INSTANCE = new RetrofitFactory();
    RetrofitFactory () {
        super(0);
    }

    @Override
    public final SelfStudyApi invoke() {
        yszxgvVj.yszx2yVi builder = new yszxgvVj.yszx2yVi();
        // Uses ApiHolder's intercepting client, not the base one, and creates that client if
        // needed.
        builder.yszxk6gf2(ApiHolder.getClientOf(ApiHolder.INSTANCE));
        builder.yszx1l7pC("https://api.backend.example/");
        builder.yszxbXpMU(yszx7BE.yszxxsX.yszxitx.yszxC4JX.yszxk6gf2());
        return builder.yszx82JbB().yszx1l7pC(SelfStudyApi.class);
    }
}

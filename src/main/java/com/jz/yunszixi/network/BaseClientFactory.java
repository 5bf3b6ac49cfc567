package com.jz.yunszixi.network;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import yszxRDB.yszx98rz;

final class BaseClientFactory extends Lambda<yszx98rz> implements Function0<yszx98rz> {
    public static final BaseClientFactory INSTANCE = new BaseClientFactory();
    BaseClientFactory() {
        super(0);
    }

    @Override
    public final yszx98rz invoke() {
        yszx98rz.yszx2yVi builder = new yszx98rz.yszx2yVi();
        // Three separate settings, each 60 seconds. ApiHolder's intercepting client is derived
        // from this base client.
        builder.yszx8I6ZG(60, TimeUnit.SECONDS);
        builder.yszxXidId(60, TimeUnit.SECONDS);
        builder.yszxkQ6lX(60, TimeUnit.SECONDS);
        return builder.yszx1l7pC();
    }
}

package com.jz.yunszixi.network;

import com.jz.yunszixi.network.tools.ApiException2;
import com.jz.yunszixi.network.tools.YszxApiResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * State for one request: the required suspend api call, plus optional blocks for data, for an
 * ApiException2, for completion, and a Boolean condition on an ApiException2.
 */
public final class ApiCall<T> {
    public Function1<? super Continuation<? super YszxApiResponse<T>>, ? extends Object> api;
    private Function2<? super T, ? super Continuation<? super Unit>, ? extends Object> dataBlock;
    private Function2<? super ApiException2, ? super Continuation<? super Unit>, ? extends Object> receiverBlock;
    private Function1<? super Continuation<? super Unit>, ? extends Object> onFinish;
    private Function2<? super ApiException2, ? super Continuation<? super Boolean>, ? extends Object> condition;

    /**
     * Reading api before setApi or api has run throws UninitializedPropertyAccessException instead
     * of returning null.
     */
    public final Function1<Continuation<? super YszxApiResponse<T>>, Object> getApi() {
        Function1 api = this.api;
        if (api != null)
            return api;
        Intrinsics.throwUninitializedPropertyAccessException("api");
        // Never reached, since the line above always throws. It only ends the method for Java's
        // flow rules.
        throw null;
    }

    /**
     * Returns null if setReceiverBlock was never called. The cast is unchecked at runtime.
     */
    @SuppressWarnings("unchecked")
    public final Function2<ApiException2, Continuation<? super Unit>, Object> getReceiverBlock() {
        return (Function2<ApiException2, Continuation<? super Unit>, Object>) receiverBlock;
    }

    @SuppressWarnings("unchecked")
    public final Function2<T, Continuation<? super Unit>, Object> getDataBlock() {
        return (Function2<T, Continuation<? super Unit>, Object>) dataBlock;
    }

    public final void setDataBlock(Function2<? super T, ? super Continuation<? super Unit>, ? extends Object> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        dataBlock = block;
    }

    public final void setApi(Function1<? super Continuation<? super YszxApiResponse<T>>, ? extends Object> api) {
        Intrinsics.checkNotNullParameter(api, "<set-?>");
        this.api = api;
    }

    public final void setReceiverBlock(Function2<? super ApiException2, ? super Continuation<? super Unit>, ? extends Object> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        receiverBlock = block;
    }

    /**
     * Same effect as setApi, but its null check names the parameter "api".
     */
    public final void api(Function1<? super Continuation<? super YszxApiResponse<T>>, ? extends Object> api) {
        Intrinsics.checkNotNullParameter(api, "api");
        setApi(api);
    }

    @SuppressWarnings("unchecked")
    public final Function2<ApiException2, Continuation<? super Boolean>, Object> getCondition() {
        return (Function2<ApiException2, Continuation<? super Boolean>, Object>) condition;
    }

    @SuppressWarnings("unchecked")
    public final Function1<Continuation<? super Unit>, Object> getOnFinish() {
        return (Function1<Continuation<? super Unit>, Object>) onFinish;
    }
}

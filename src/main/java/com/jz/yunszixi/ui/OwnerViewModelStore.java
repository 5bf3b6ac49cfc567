/*
 * Lazily resolves a ViewModelStore: each invoke calls the owner producer, casts the result to
 * ViewModelStoreOwner and returns that owner's store, so the owner is looked up only when the
 * store is needed. Paired with FragmentProvider, it keeps the statistics ViewModel in the
 * fragment's own store.
 */
package com.jz.yunszixi.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelStore
extends Lambda<ViewModelStore>
implements Function0<ViewModelStore> {
    final Function0<?> ownerProducer;

    public OwnerViewModelStore(Function0<?> function0) {
        super(0);
        this.ownerProducer = function0;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}

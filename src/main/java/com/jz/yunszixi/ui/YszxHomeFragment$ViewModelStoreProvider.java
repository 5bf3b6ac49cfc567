package com.jz.yunszixi.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves the owner on every call rather than capturing a store up front. The producer must
 * return a ViewModelStoreOwner, otherwise the cast throws ClassCastException.
 */
public final class YszxHomeFragment$ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 ownerProducer;

    public YszxHomeFragment$ViewModelStoreProvider(Function0 function0) {
        super(0);
        this.ownerProducer = function0;
    }

    @Override
    public final ViewModelStore invoke() {
        Object object = ownerProducer.invoke();
        ViewModelStore viewModelStoreOwner = ((ViewModelStoreOwner) object).getViewModelStore();
        return viewModelStoreOwner;
    }
}

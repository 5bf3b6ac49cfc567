package com.jz.yunszixi.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the store lazily from the owner supplier, so the view model is created in that owner's
 * store on first access.
 */
public final class YszxPunchFragment$ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 ownerProducer;

    public YszxPunchFragment$ViewModelStoreProducer(Function0 p) {
        super(0);
        this.ownerProducer = p;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }
}

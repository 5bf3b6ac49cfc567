/*
 * Zero-argument function that returns the fragment it was built with on every call; the statistics
 * fragment uses it as the owner producer for its ViewModel store.
 */
package com.jz.yunszixi.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider<T extends Fragment>
extends Lambda<T>
implements Function0<T> {
    final T fragment;

    public FragmentProvider(T t) {
        super(0);
        this.fragment = t;
    }

    @Override
    public final T invoke() {
        return this.fragment;
    }
}

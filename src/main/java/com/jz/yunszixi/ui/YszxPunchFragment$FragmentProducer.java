package com.jz.yunszixi.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies this fragment as the view model store owner for its lazy delegate.
 */
public final class YszxPunchFragment$FragmentProducer extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public YszxPunchFragment$FragmentProducer(Fragment p) {
        super(0);
        this.fragment = p;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}

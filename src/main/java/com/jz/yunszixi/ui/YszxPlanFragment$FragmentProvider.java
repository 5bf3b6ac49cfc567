package com.jz.yunszixi.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the captured fragment as the ViewModel store owner.
public final class YszxPlanFragment$FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {

    /**
     * Holds the fragment it was given, and invoke returns that same instance every time.
     */
    final Fragment $fragment;

    public YszxPlanFragment$FragmentProvider(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.$fragment;
    }
}

/*
 * Kotlin three-argument callback that the statistics fragment passes to its date picker. On invoke
 * it unboxes year, month and day and moves the fragment's timeline view to that date. It reads the
 * binding through YszxStatisticsFragment.bindingOf when called, so it must only run while the
 * fragment's view exists.
 */
package com.jz.yunszixi.ui;

import com.jz.yunszixi.databinding.YszxStatisticsFragmentBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DatePickCallback
extends Lambda<Unit>
implements Function3<Integer, Integer, Integer, Unit> {
    final YszxStatisticsFragment fragment;

    DatePickCallback(YszxStatisticsFragment yszxStatisticsFragment) {
        super(3);
        this.fragment = yszxStatisticsFragment;
    }

    @Override
    public Unit invoke(Integer year, Integer month, Integer day) {
        this.onDateSet(year.intValue(), month.intValue(), day.intValue());
        return Unit.INSTANCE;
    }

    public final void onDateSet(int year, int month, int day) {
        YszxStatisticsFragmentBinding yszxStatisticsFragmentBinding = YszxStatisticsFragment.bindingOf(this.fragment);
        if (yszxStatisticsFragmentBinding != null) {
            yszxStatisticsFragmentBinding.timelineView.setSelectedDate(year, month, day);
        } else {
            // The intrinsic always throws, so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}

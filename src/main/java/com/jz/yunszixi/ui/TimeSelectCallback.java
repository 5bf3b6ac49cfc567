/*
 * Validates a time picked in the date-time dialog and writes it into the supplement fragment's
 * start or end time through the fragment's static accessors. An end time must stay after the start
 * and not past maxEndTime, and a start time must stay before the end. An accepted pick refreshes
 * the fragment's time texts and duration. A rejected pick shows an error dialog and changes
 * nothing.
 */
package com.jz.yunszixi.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

final class TimeSelectCallback extends Lambda implements Function1 {
    final boolean isStart;
    final YszxSupplementFragment fragment;
    final long minDuration;
    final long now;
    final long maxEndTime;

    TimeSelectCallback(boolean isStart, YszxSupplementFragment fragment, long minDuration, long now, long maxEndTime) {
        super(1);
        this.isStart = isStart;
        this.fragment = fragment;
        this.minDuration = minDuration;
        this.now = now;
        this.maxEndTime = maxEndTime;
    }

    @Override
    public Object invoke(Object obj) {
        // The dialog hands the pick over boxed; it is unboxed to the epoch-millisecond long that
        // the fragment's times use.
        this.onTimeSelected(((Number) obj).longValue());
        return Unit.INSTANCE;
    }

    public final void onTimeSelected(long time) {
        if (!this.isStart) {
            if (time > this.maxEndTime) {
                YszxSupplementFragment.showErrorDialog(this.fragment, "结束时间错误", "结束时间不能晚于实际结束时间~");
                return;
            } else if (time <= YszxSupplementFragment.getStartTime(this.fragment)) {
                YszxSupplementFragment.showErrorDialog(this.fragment, "结束时间错误", "结束时间不能早于开始时间~");
                return;
            } else {
                YszxSupplementFragment.setEndTime(this.fragment, time);
                // Records that the user moved the end, which submitSupplement checks in edit mode.
                YszxSupplementFragment.setEndTimeChanged(this.fragment, true);
            }
        } else if (time >= YszxSupplementFragment.getEndTime(this.fragment)) {
            YszxSupplementFragment.showErrorDialog(this.fragment, "开始时间错误", "开始时间不能晚于结束时间~");
            return;
        } else {
            YszxSupplementFragment.setStartTime(this.fragment, time);
            if (YszxSupplementFragment.getEndTime(this.fragment) <= YszxSupplementFragment.getStartTime(this.fragment)) {
                YszxSupplementFragment.setEndTime(this.fragment, RangesKt.coerceAtMost(YszxSupplementFragment.getStartTime(this.fragment) + this.minDuration, this.now));
            }
        }
        YszxSupplementFragment.updateTimeTexts(this.fragment);
        YszxSupplementFragment.updateDuration(this.fragment);
    }
}

/*
 * Match test used when removing a statistics item: a candidate counts as the captured item when
 * start millis, time-range text and duration all match, while title, date and entity are ignored.
 * A null candidate fails the parameter check with an exception.
 */
package com.jz.yunszixi.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SameItemPredicate
extends Lambda<Boolean>
implements Function1<StatisticsItem, Boolean> {
    final StatisticsItem item;

    SameItemPredicate(StatisticsItem statisticsItem) {
        super(1);
        this.item = statisticsItem;
    }

    @Override
    public final Boolean invoke(StatisticsItem oldItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        boolean same = true;
        if (oldItem.getStartMillis() != this.item.getStartMillis() || !Intrinsics.areEqual(oldItem.getTimeRange(), this.item.getTimeRange()) || oldItem.getDuration() != this.item.getDuration()) {
            same = false;
        }
        return same;
    }
}

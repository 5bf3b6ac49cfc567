/*
 * Sorts statistics items by start millis, newest first, by passing the second item's value to
 * compareValues before the first item's value.
 */
package com.jz.yunszixi.ui;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ReverseItemTimeComparator<T>
implements Comparator<StatisticsItem> {
    @Override
    public final int compare(StatisticsItem statisticsItem, StatisticsItem statisticsItem2) {
        return ComparisonsKt.compareValues(statisticsItem2.getStartMillis(), statisticsItem.getStartMillis());
    }
}

/*
 * Sorts strings in descending natural order by swapping the two arguments passed to compareValues.
 */
package com.jz.yunszixi.ui;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ReverseStringComparator<T>
implements Comparator<String> {
    @Override
    public final int compare(String string, String string2) {
        return ComparisonsKt.compareValues(string2, string);
    }
}

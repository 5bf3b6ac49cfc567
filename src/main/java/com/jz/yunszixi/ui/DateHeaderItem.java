/*
 * An immutable holder for one date string, set in the constructor and read back through getDate.
 */
package com.jz.yunszixi.ui;

/**
 * The header row above one day's records in the statistics list; date is "yyyy-MM-dd".
 */
public final class DateHeaderItem {
    private final String date;

    public DateHeaderItem(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}

/*
 * An immutable row of the statistics list. Every value is fixed in the constructor and only read
 * through getters, so an item never changes once built.
 */
package com.jz.yunszixi.ui;

import com.jz.yunszixi.network.yszx.data.StatisticsListEntity;

/**
 * One study record as the statistics list shows it: title, duration in seconds, "HH:mm-HH:mm"
 * range, "yyyy-MM-dd" date, the record it came from and its start in epoch millis.
 */
public final class StatisticsItem {
    private final String title;
    /**
     * Seconds as an int, for example 5400 for a 90-minute session. timeRange and date hold text
     * that is ready to show.
     */
    private final int duration;
    private final String timeRange;
    private final String date;
    private final StatisticsListEntity entity;
    /**
     * A long, because epoch millis overflow an int. It keeps the start time available without
     * parsing timeRange or date.
     */
    private final long startMillis;

    public StatisticsItem(String title, int duration, String timeRange, String date, StatisticsListEntity entity, long startMillis) {
        this.title = title;
        this.duration = duration;
        this.timeRange = timeRange;
        this.date = date;
        this.entity = entity;
        this.startMillis = startMillis;
    }

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public String getDate() {
        return date;
    }

    public StatisticsListEntity getEntity() {
        return entity;
    }

    public long getStartMillis() {
        return startMillis;
    }
}

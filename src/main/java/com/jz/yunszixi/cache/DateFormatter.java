/*
 * Formats an epoch-millisecond timestamp with a caller-supplied pattern, building a new formatter
 * per call in the device's default locale and time zone.
 */
package com.jz.yunszixi.cache;

import androidx.annotation.RequiresApi;

import java.text.SimpleDateFormat;
import java.util.Date;

@RequiresApi(26)
public final class DateFormatter {

    public static final DateFormatter INSTANCE = new DateFormatter();

    private DateFormatter() {
    }

    public final String formatTime(long timeMillis, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date = new Date(timeMillis);
        return simpleDateFormat.format(date);
    }
}

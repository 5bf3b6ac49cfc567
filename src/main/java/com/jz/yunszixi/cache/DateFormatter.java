package com.jz.yunszixi.cache;

import androidx.annotation.RequiresApi;

import java.text.SimpleDateFormat;
import java.util.Date;

@RequiresApi(26)
public final class DateFormatter {

    public static final DateFormatter INSTANCE = new DateFormatter();

    private DateFormatter() {
    }

    /**
     * A new formatter per call, using the device's default time zone and locale; needs API 26.
     */
    public final String formatTime(long currentTupleMillis, String pattern) {
        java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat(pattern);
        Date date = new Date(currentTupleMillis);
        String parsedDate = simpleDateFormat.format(date);
        return parsedDate;
    }
}

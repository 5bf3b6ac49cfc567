/*
 * Converts between wall-clock strings, epoch seconds and "HH:MM:SS" durations. Date parsing always
 * uses China Standard Time and a fixed pattern, and parse failures escape as the original
 * exception without a throws clause.
 */
package com.jz.yunszixi.cache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class TimeUtils {

    public static final TimeUtils INSTANCE = new TimeUtils();

    private TimeUtils() {
    }

    public final long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" read in GMT+8 into epoch seconds; a ParseException reaches the
     * caller unchanged through rethrowUnchecked.
     */
    public final long parseDateToSeconds(String dateStr) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            Date date = dateFormat.parse(dateStr);
            Long value = date != null ? date.getTime() /1000: null;
            if (value == null) {
                throw new IllegalArgumentException("Invalid date format");
            }
            return value;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Hours are not wrapped at 24: 3725 gives "01:02:05" and 90000 gives "25:00:00".
     */
    public final String formatDuration(long duration) {
        long hours = TimeUnit.SECONDS.toHours(duration);
        long minutes = TimeUnit.SECONDS.toMinutes(duration) % 60L;
        long seconds = duration % 60L;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so a checked exception passes through; the
        // RuntimeException return type only lets callers write "throw", it never returns.
        throw (T) thrown;
    }
}

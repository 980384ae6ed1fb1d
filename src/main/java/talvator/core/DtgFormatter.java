/*
 * Formats a zoned date-time as a date-time group string. It writes day, hour and minute, plus
 * seconds when asked, then a military time-zone letter chosen from the whole-hour UTC offset, then
 * month abbreviation and two-digit year, all upper-cased. The month text comes from the default
 * locale.
 */
package talvator.core;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

@RequiresApi(api = Build.VERSION_CODES.O)
public class DtgFormatter {
    private static final int SECONDS_PER_HOUR = 60 * 60;
    private static final DateTimeFormatter DAY_HOUR_FORMAT = DateTimeFormatter.ofPattern("ddHHmm");
    private static final DateTimeFormatter DAY_TIME_FORMAT = DateTimeFormatter.ofPattern("ddHHmmss");
    private static final DateTimeFormatter MONTH_YEAR_FORMAT = DateTimeFormatter.ofPattern("MMMyy");

    private DtgFormatter() {
        throw new UnsupportedOperationException("Class may not be instantiated");
    }

    private static int getUtcOffsetHours(ZonedDateTime dt) {
        ZoneOffset offset = dt.getZone().getRules().getOffset(dt.toInstant());
        // Integer division truncates toward zero, so a +5:30 offset gives 5 and -3:30 gives -3;
        // minutes of the offset are dropped.
        return offset.getTotalSeconds() / SECONDS_PER_HOUR;
    }

    public static String formatDtg(ZonedDateTime dt) {
        return formatDtgWithOption(dt, false);
    }

    public static String formatDtgWithOption(ZonedDateTime dt, boolean includeSeconds) {
        // Upper-casing turns a month abbreviation such as "Mar" into "MAR".
        return String.format("%s%s%s",
                dt.format(includeSeconds ? DAY_TIME_FORMAT : DAY_HOUR_FORMAT),
                MilitaryTimeZone.forOffsetHours(getUtcOffsetHours(dt)).getLetter(),
                dt.format(MONTH_YEAR_FORMAT))
                .toUpperCase();
    }
}

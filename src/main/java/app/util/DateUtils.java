/*
 * Formats epoch-millisecond timestamps into fixed date and time patterns and truncates a timestamp
 * to local midnight. Each method builds its own formatter or Calendar per call, using the device's
 * default time zone.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Shared pattern instances; the methods below create fresh formatters instead of using these.
     */
    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM.dd");
    public static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat compactTimestampFormat =
            new SimpleDateFormat("yyyyMMddHHmmss");
    public static String[] weekdayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String formatMonthDayTime(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat(
                "MM月dd日 HH:mm",
                Locale.CHINA
        );

        // DateFormat.format(Object) accepts a Number, so the boxed long is read as milliseconds
        // since the epoch.
        return format.format(timestamp);
    }

    public static String formatYearMonth(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyyMM",
                Locale.CHINA
        );

        return format.format(timestamp);
    }


    public static String formatMonthDay(long timestamp) {
        Date mDate = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        return sdf.format(mDate);
    }

    public static String formatHourMinute(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat(
                "HH:mm",
                Locale.CHINA
        );

        return format.format(timestamp);
    }

    /**
     * Keeps the local calendar date and zeroes the time, so 14:35:20.123 on some day becomes
     * 00:00:00.000 of that same day in the default zone.
     */
    public static long startOfDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    public static String todayCompact() {
        // Yields eight digits, year then month then day, for the current moment.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

}

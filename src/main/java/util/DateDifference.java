/*
 * Counts whole days between two d-M-yyyy dates by turning each into milliseconds at UTC midnight
 * and dividing the difference by a day's length.
 */
package util;

import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateDifference {

    private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;

    /** Days from the first date to the second, both written "d-M-yyyy". */
    public static long daysBetween(String start, String end) {
        return (toMillis(end) - toMillis(start)) / MILLIS_PER_DAY;
    }

    private static long toMillis(String date) {
        String[] parts = date.split("-");
        // UTC has no daylight-saving shifts, so each day is exactly MILLIS_PER_DAY long; clear()
        // zeroes the time fields; 1-2-2024 to 2-5-2024 gives 91.
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[0]));
        return calendar.getTimeInMillis();
    }
}

/*
 * Builds the Date at local midnight of a calendar day.
 */
package util;

import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil {

    /** Month runs from 1 to 12. */
    public static Date createDate(int year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day).getTime();
    }
}

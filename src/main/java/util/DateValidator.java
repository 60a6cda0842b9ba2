/*
 * Checks that the admission and the dismissal day and month each form a possible date, ignoring
 * the year.
 */
package util;

public class DateValidator {

    private static final int[] DAYS_IN_MONTH = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    public static boolean isValid(int admissionDay, int admissionMonth, int dismissalDay, int dismissalMonth) {
        return isDate(admissionDay, admissionMonth) && isDate(dismissalDay, dismissalMonth);
    }

    // Sem o ano, fevereiro aceita até 29 dias.
    private static boolean isDate(int day, int month) {
        // The month is range-checked before it indexes DAYS_IN_MONTH; 31/4 fails, 29/2 passes.
        return month >= 1 && month <= 12 && day >= 1 && day <= DAYS_IN_MONTH[month - 1];
    }
}

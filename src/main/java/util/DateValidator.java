package util;

public class DateValidator {

    public static boolean isValid(int admissionDay, int admissionMonth, int dismissalDay, int dismissalMonth) {
        return isDay(admissionDay) && isMonth(admissionMonth) && isDay(dismissalDay) && isMonth(dismissalMonth);
    }

    private static boolean isDay(int day) {
        return day >= 1 && day <= 31;
    }

    private static boolean isMonth(int month) {
        return month >= 1 && month <= 12;
    }
}

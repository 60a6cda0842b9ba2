package util;

import android.widget.EditText;

/** Reads back the fields that CurrencyTextWatcher formats. */
public class CurrencyFieldValidator {

    public static double getValue(EditText field) {
        return getValue(field.getText().toString());
    }

    /** Like getValue, but a zero value puts the message on the field and focuses it. */
    public static double getValidatedValue(EditText field, String errorMessage) {
        double value = getValue(field);
        if (value == 0) {
            field.setError(errorMessage);
            field.requestFocus();
        }
        return value;
    }

    static double getValue(String text) {
        String digits = text.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Double.parseDouble(digits) / 100;
    }
}

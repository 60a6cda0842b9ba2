/*
 * Reformats an EditText after every change: all digits typed are read as cents through
 * CurrencyFieldValidator and written back in the locale's currency format.
 */
package util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.NumberFormat;
import java.util.Locale;

/** Shows what is typed as money, the digits counted as cents: 250000 reads R$ 2.500,00. */
public class CurrencyTextWatcher implements TextWatcher {

    private final EditText field;
    private final NumberFormat format;
    private String current = "";

    public CurrencyTextWatcher(EditText field, Locale locale) {
        this.field = field;
        this.format = NumberFormat.getCurrencyInstance(locale);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Skips the change this watcher made itself, and leaves an untouched empty field empty,
        // since current starts as "".
        if (editable.toString().equals(current)) {
            return;
        }
        // With pt-BR, typing 5 after R$ 25,00 gives digits 25005, so R$ 250,05; clearing the field
        // gives 0 and shows R$ 0,00 rather than a blank field.
        current = format.format(CurrencyFieldValidator.getValue(editable.toString()));
        // Detached while the text is set, so setText does not call afterTextChanged again; the
        // cursor goes to the end so new digits append.
        field.removeTextChangedListener(this);
        field.setText(current);
        field.setSelection(current.length());
        field.addTextChangedListener(this);
    }
}

/*
 * Normalizes the amount field after each edit to dot-decimal form, e.g. "1,5" becomes "1.5",
 * "1,000.5" becomes "1000.5" and "." becomes "0.".
 */
package by.com.bratetra.assistant4life.legacy.fragments.assist;

import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {
    final AssistPaymentFragment fragment;

    AmountTextWatcher(AssistPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Filters are cleared while the text is rewritten so amountFilter cannot block the
        // replacement, and they are restored at the end; the nested call that each replacement
        // triggers finds nothing left to change.
        fragment.amountField.setFilters(new InputFilter[]{});

        // преобразование введенного значения из формата 0,00 в 0.00
        if (s.toString().contains(",") && s.toString().contains(".")) {
            s.replace(0, s.length(), new SpannableStringBuilder(s.toString().replace(",", "")));
        } else {
            if (s.toString().contains(",")) {
                s.replace(0, s.length(), new SpannableStringBuilder(s.toString().replace(",", ".")));
            }
        }

        // A lone dot, whether typed or left by the comma swap of ",", gets a leading zero.
        if (s.length() == 1 && s.toString().contains(".")) {
            s.replace(0, s.length(), new SpannableStringBuilder("0" + s));
        }

        fragment.amountField.setFilters(new InputFilter[]{fragment.amountFilter});
    }
}

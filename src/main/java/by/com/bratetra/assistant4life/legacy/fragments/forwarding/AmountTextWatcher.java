/*
 * Reformats the amount field as the user types, but only while BalanceTransferFragment's
 * denomination mode is active. Each typed digit counts as a kopeck, so the digits are divided by
 * 100 and written back as a two-decimal ru-RU value followed by " руб.". The watcher reads and
 * writes the fragment's shared formattedAmount and amountInput. It detaches itself around its own
 * setText so the rewrite does not run onTextChanged again.
 */
package by.com.bratetra.assistant4life.legacy.fragments.forwarding;

import android.text.Editable;
import android.text.TextWatcher;

import by.com.bratetra.assistant4life.legacy.AppLog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

class AmountTextWatcher implements android.text.TextWatcher {
    final BalanceTransferFragment fragment;

    AmountTextWatcher(BalanceTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (BalanceTransferFragment.isDenominationActive()) {
            // Text equal to the last value this watcher produced is left alone, so only user edits
            // are reformatted.
            if (!s.toString().equals(fragment.formattedAmount)) {
                AppLog.log(BalanceTransferFragment.TAG, "onTextChanged current: " + fragment.formattedAmount);
                // The watcher is detached before any edit so that setText below does not call this
                // method again; every exit path must re-add it.
                fragment.amountInput.removeTextChangedListener(this);

                AppLog.log(BalanceTransferFragment.TAG, "old text: " + s.toString());

                DecimalFormat format = (DecimalFormat) NumberFormat.getCurrencyInstance();
                DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
                symbols.setCurrencySymbol("руб.");
                format.setDecimalFormatSymbols(symbols);
                // Builds a regex character class that removes the letters and dot of "руб.",
                // commas, dots and whitespace, leaving only the digits.
                String string = String.format("[%s,.\\s]", "руб.");
                AppLog.log(BalanceTransferFragment.TAG, "replaceable:" + string);

                String replaceableString = s.toString().replaceAll(string, "");
                AppLog.log(BalanceTransferFragment.TAG, "new text: " + replaceableString);

                // nothing left to format once the field has been cleared
                if (replaceableString.isEmpty()) {
                    fragment.amountInput.addTextChangedListener(this);
                    return;
                }

                Locale locale = new Locale("ru", "RU");
                // Example: typing 4 into "1,23 руб." gives "1,234 руб.", which strips to "1234",
                // becomes 12.34 and is written back as "12,34 руб.".
                double parsed = (Double.parseDouble(replaceableString) / 100);
                AppLog.log(BalanceTransferFragment.TAG, "parsed: " + parsed);
                String formatted = String.format(locale, "%.2f", parsed) + " руб.";

                AppLog.log(BalanceTransferFragment.TAG, "formatted text: " + formatted);

                fragment.formattedAmount = formatted;

                fragment.amountInput.setText(formatted);

                // cursor goes right before the " руб." suffix
                int length = formatted.length() - 4 - 1;
                fragment.amountInput.setSelection(length);

                fragment.amountInput.addTextChangedListener(this);

            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}

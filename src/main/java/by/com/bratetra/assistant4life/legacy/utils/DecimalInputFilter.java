/*
 * Decides whether an edit to a numeric field may stand. It rebuilds the text the field would hold,
 * normalizes comma separators, strips other characters and parses the rest as a double. An
 * unparsable value or one above maxValue is refused; otherwise a value with a dot is limited in
 * decimal places and one without it in digit count.
 */
package by.com.bratetra.assistant4life.legacy.utils;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;

public class DecimalInputFilter implements InputFilter {

    private final String decimalSeparator = ".";
    private final String groupSeparator = ",";
    private final String empty = "";

    private int maxIntegerDigits;
    private int maxDecimalDigits;
    private double maxValue;

    public DecimalInputFilter(int maxIntegerDigits, int maxDecimalDigits, double maxValue) {
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
        this.maxValue = maxValue;
    }

    /**
     * With both a comma and a dot present, commas are dropped as grouping marks, e.g. "1,234.5"
     * becomes "1234.5"; with only commas, each becomes a dot, e.g. "3,5" becomes "3.5".
     */
    private CharSequence replaceGroupSeparator(CharSequence value) {
        if (value.toString().contains(groupSeparator) && value.toString().contains(decimalSeparator)) {
            value = (value.toString().replace(groupSeparator, empty));
        } else if (value.toString().contains(groupSeparator)) {
            value = (value.toString().replace(groupSeparator, decimalSeparator));
        }
        return value;
    }

    private String stripNonNumeric(String value) {
        //removes any characters other than digits, '?', '!' and the decimal point
        String replace = "[^0-9?!\\" + decimalSeparator + "]";
        return value.replaceAll(replace, empty);
    }

    private CharSequence validateInput(String value) {
        CharSequence error = null;
        if (hasDecimalSeparator(value)) {
            error = checkDecimalPlaces(value);
        } else {
            // Digit count is checked only for whole numbers; once a dot is present, only the
            // decimal places are limited.
            error = checkIntegerDigits(value.length());
        }

        return error;
    }

    private boolean hasDecimalSeparator(String value) {
        return value.contains(decimalSeparator);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The field's text minus the replaced range, with separators normalized, gets the new text
        // inserted at dstart, giving the text the edit would produce.
        CharSequence result = insertInput(source.subSequence(start, end),
                new SpannableString(replaceGroupSeparator(new StringBuilder(dest).delete(dstart, dend))), dstart);
        result = replaceGroupSeparator(result).toString();
        String strResult = stripNonNumeric(result.toString());
        //empty result: accept the change
        if (result.toString().isEmpty()) {
            return null;
        }

        CharSequence error = null;
        //need to parse after allowing for an empty value as parsing an empty string will crash
        double value;
        try {
            value = Double.parseDouble(strResult);
        } catch (NumberFormatException e) {
            // Anything left after stripping that is not a valid double, such as a second dot or
            // text with no digits at all, refuses the edit.
            return empty;
        }

        error = checkMaxValue(value, strResult);

        // Only the verdict is returned: null keeps the edit as typed and an empty string discards
        // the inserted text, so the normalized string is never written into the field.
        return error;
    }

    private CharSequence checkMaxValue(double value, String strResult) {
        CharSequence result = null;
        if (value > maxValue) {
            strResult = empty;
            result = strResult;
        } else {
            result = validateInput(strResult);
        }
        return result;
    }

    private CharSequence checkDecimalPlaces(String result) {
        CharSequence error = null;
        // The substring runs from the dot to one before the end, so its length equals the count of
        // digits after the dot: "1.23" gives ".2", length 2, while "1.234" gives ".23", length 3,
        // which a limit of 2 refuses.
        String decimalString = result.substring(result.indexOf(decimalSeparator), result.length() - 1);
        if (decimalString.length() > maxDecimalDigits) {
            error = empty;
        }

        return error;
    }

    private CharSequence checkIntegerDigits(int integerDigits) {
        CharSequence error = null;
        if (integerDigits > maxIntegerDigits) {
            error = empty;
        }

        return error;
    }

    private String insertInput(CharSequence source, Spanned dest, int dstart) {
        String result;
        // An empty field gives the inserted text alone, so it is checked like any other edit; a
        // lone separator gives an empty result, which filter accepts, so a number may start with it.
        if (dest.toString().isEmpty()) {
            result = decimalSeparator.equals(replaceGroupSeparator(source).toString()) ? empty : source.toString();
        } else {
            // An empty source leaves the field with the replaced range already removed.
            if (source.toString().isEmpty()) {
                result = dest.toString();
            } else {
                // Dropping commas from dest can shorten it, so dstart is clamped to its length.
                int cursorPosition = (dest.length() < dstart) ? dest.length() : dstart;
                result = new StringBuilder(dest).insert(cursorPosition, source).toString();
            }
        }
        return result;
    }

    private String removeCharAt(Spanned s, int pos) {
        StringBuilder builder = new StringBuilder(s);
        builder.deleteCharAt(pos);
        return builder.toString();
    }
}

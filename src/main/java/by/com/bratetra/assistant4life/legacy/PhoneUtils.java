/*
 * Phone number helpers: one lays a number's digits into the "+XXXXX XXX XX XX" layout, the other
 * checks for the Belarusian +375 form.
 */
package by.com.bratetra.assistant4life.legacy;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PhoneUtils {
    public static String formatPhone(String phone){
        return formatByPattern(phone, "+XXXXX XXX XX XX", 12);
    }

    public static boolean isBelarusPhone(String phone){
        if (!TextUtils.isEmpty(phone)){
            // Only spaces are removed, so "+375 29 123 45 67" becomes "+375291234567", which has
            // 13 characters and passes. A dash-separated number stays longer than 13 and fails.
            // "+375" may appear anywhere in the string.
            phone = phone.replace(" ", "");
            return phone.length() == 13 && phone.contains("+375");
        }

        return  false;
    }

    /**
     * Puts the digits of the text into the 'X' places of the pattern,
     * dropping a trailing non-digit character.
     */
    public static String formatByPattern(String text, String pattern, int length){
        char lastCharInText;
        String result;

        // text must be non-null. Non-digits are stripped and at most length digits are kept, so
        // "+375 (29) 123-45-67" gives "375291234567".
        text = text.replaceAll("\\D+","");

        if (text.length() > length)
            text = text.substring(0, length);

        char[] template = new char[pattern.length()];

        int i = 0;
        // Literals are copied and each X takes the next digit. The loop stops as soon as the
        // digits or the pattern run out, and i marks how much of template was filled; for example
        // "3752" with the phone pattern gives "+3752".
        for (int k = 0; i < pattern.length() && k < text.length(); i++) {
            if (pattern.charAt(i) == 'X') {
                template[i] = text.charAt(k);
                k++;
            } else {
                template[i] = pattern.charAt(i);
            }
        }

        result = new String(template, 0, i);
        if (result.isEmpty()) {
            return result;
        }
        lastCharInText = result.charAt(result.length() - 1);

        if (!Pattern.compile("[0-9]").matcher("" + lastCharInText).matches()) {
            result = new StringBuilder(result).deleteCharAt(result.length() - 1).toString();
        }

        return result;
    }
}

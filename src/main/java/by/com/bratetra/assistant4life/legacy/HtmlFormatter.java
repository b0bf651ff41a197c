package by.com.bratetra.assistant4life.legacy;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/**
 * Builds the styled lines of the shared bundles cards, with the figures in bold.
 */
public class HtmlFormatter {

    /**
     * The group's main number and its tariff, e.g. "Группа +37529 123 45 67, тариф <b>Name</b>".
     */
    public static Spanned formatGroupInfo(String msisdn, String tariff) {
        return HtmlCompat.fromHtml("Группа <b>" + PhoneUtils.formatPhone(msisdn) + "</b>, тариф <b>"
                + tariff + "</b>", HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * What is left of a total, in minutes or in megabytes, e.g. "Осталось <b>40</b> из 100 мин".
     */
    public static Spanned formatRemaining(int value, int total, boolean minutes) {
        return HtmlCompat.fromHtml("Осталось <b>" + value + "</b> из " + total + (minutes ? " мин" : " МБ"),
                HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}

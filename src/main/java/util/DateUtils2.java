package util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Small text helpers: number formats and null-safe string forms.
 */
public final class DateUtils2 {
    private DateUtils2() {
    }

    /** A decimal format with the pattern, using '.' as separator in every locale. */
    public static DecimalFormat getNumberFormat(String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    }

    public static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }

    /** The text in lower case (locale independent), "" for null. */
    public static String toLower(String text) {
        return text == null ? "" : text.toLowerCase(Locale.US);
    }
}

package util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date format factory with a fixed locale, so parsing does not depend on the device language.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static SimpleDateFormat createDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }
}

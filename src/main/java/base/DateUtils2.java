package base;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Date formats for file names and labels. */
public final class DateUtils2 {

    private DateUtils2() {
    }

    /** A new formatter (SimpleDateFormat is not thread-safe) in the default locale. */
    public static SimpleDateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }
}

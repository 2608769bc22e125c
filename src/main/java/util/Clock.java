package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Wall-clock helpers: the current time as a sortable stamp for file names. */
public final class Clock {

    private Clock() {
    }

    /** The current local time as yyyyMMdd_HHmmss_SSS. */
    public static String timestamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}

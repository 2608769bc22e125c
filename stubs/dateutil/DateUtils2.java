// Stand-in for the shared date utility: date formats by pattern, one per thread since SimpleDateFormat is not thread-safe.
package dateutil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class DateUtils2 {

    private static final ThreadLocal<Map<String, SimpleDateFormat>> FORMATS =
            ThreadLocal.withInitial(HashMap::new);

    private DateUtils2() {
    }

    /** This thread's format for the pattern, in the US locale so digits stay ASCII. */
    public static SimpleDateFormat getDateFormat(String pattern) {
        Map<String, SimpleDateFormat> formats = FORMATS.get();
        SimpleDateFormat format = formats.get(pattern);
        if (format == null) {
            format = new SimpleDateFormat(pattern, Locale.US);
            formats.put(pattern, format);
        }
        return format;
    }
}

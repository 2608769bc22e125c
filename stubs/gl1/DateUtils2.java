// Utility library helpers (outside code): date formats and file-name checks.
package gl1;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateUtils2 {
    private DateUtils2() {
    }

    /** A date format of the pattern in the default locale. */
    public static SimpleDateFormat createFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /** The file name's extension with its dot, lower case (".jpg"); "" when there is none. */
    public static String ext(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot <= slash) {
            return "";
        }
        return path.substring(dot).toLowerCase(Locale.US);
    }

    /** The text in lower case; "" for null. */
    public static String lower(String text) {
        return text == null ? "" : text.toLowerCase(Locale.US);
    }
}

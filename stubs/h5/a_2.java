// Outside code: the image library's log facade, under its shrunk name; it hands on to Fresco's FLog.
package h5;

import com.facebook.common.logging.FLog;

public final class a_2 {

    private a_2() {}

    /** Whether messages of the level (android.util.Log levels; 2 is VERBOSE) are logged. */
    public static boolean t(int level) {
        return FLog.isLoggable(level);
    }

    /** Logs a verbose message built from the format and arguments. */
    public static void y(String tag, String format, Object... args) {
        if (FLog.isLoggable(FLog.VERBOSE)) {
            FLog.v(tag, String.format(format, args));
        }
    }

    /** Logs a warning built from the format and arguments. */
    public static void i(String tag, String format, Object... args) {
        FLog.w(tag, String.format(format, args));
    }

    /** Logs a verbose message built from the format and arguments, tagged with the class name. */
    public static void y(Class<?> tag, String format, Object... args) {
        y(tag.getSimpleName(), format, args);
    }

    /** Logs a warning built from the format and arguments, tagged with the class name. */
    public static void i(Class<?> tag, String format, Object... args) {
        i(tag.getSimpleName(), format, args);
    }
}

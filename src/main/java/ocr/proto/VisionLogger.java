/*
 * Wraps android.util.Log level checks for the fixed tag VisionKit. The info, warn and error
 * methods query Log.isLoggable at INFO (4), WARN (5) and ERROR (6). The format method builds a
 * bracketed tag prefix from a string, a Class or any object's class.
 */
package ocr.proto;

import android.util.Log;

import javax.annotation.Nullable;

public final class VisionLogger {
    public static final VisionLogger LOGGER = new VisionLogger("VisionKit", 2);
    public final String tag;

    // Both arguments are ignored; the tag is always "VisionKit".
    public VisionLogger(String tag, int level) {
        this.tag = "VisionKit";
    }

    public static final String format(Object obj, String msg, Object... args) {
        String tag;
        if (obj instanceof String) {
            tag = (String) obj;
        } else {
            // For a non-string, the tag is the last dotted part of the class name, or of the named
            // class when obj is itself a Class. For example, a.b.Foo gives [Foo] msg, and args
            // never reach the output.
            String tag2 = obj.getClass().getName();
            if (obj instanceof Class) {
                tag2 = ((Class) obj).getName();
            }
            String[] parts = tag2.split("\\.");
            tag = parts.length == 0 ? "" : parts[parts.length - 1];
        }
        return "[" + tag + "] " + msg;
    }

    public final void error(Throwable tr, String msg, Object... args) {
        isLoggable(6);
    }

    public final void info(@Nullable Object obj, String msg, Object... args) {
        if (isLoggable(4)) {
            // The prefixed text is built only when INFO is enabled and is then dropped; no Log
            // write follows.
            format(obj, msg, args);
        }
    }

    public final void warn(@Nullable Object obj, String msg, Object... args) {
        if (isLoggable(5)) {
            format(obj, msg, args);
        }
    }

    public final boolean isLoggable(int level) {
        if (Log.isLoggable(this.tag, level)) {
            return true;
        }
        return false;
    }
}

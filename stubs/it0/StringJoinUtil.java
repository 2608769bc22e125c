// Outside code (a shared utility library): joins strings with a separator.
package it0;

import java.util.Arrays;

/** Joins the string forms of values with a separator. */
public final class StringJoinUtil {
    private StringJoinUtil() {
    }

    /** The parts' string forms joined by the separator; null parts are written as "null". */
    public static String join(Iterable<?> parts, String separator) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            boolean first = true;
            for (Object part : parts) {
                if (!first) {
                    builder.append(separator);
                }
                builder.append(part);
                first = false;
            }
        }
        return builder.toString();
    }

    public static String join(Object[] parts, String separator) {
        return parts == null ? "" : join(Arrays.asList(parts), separator);
    }

    /** The string, or "" for null. */
    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String joinArray(Object[] parts, String separator) {
        return join(parts, separator);
    }
}

/*
 * Builds one-line messages made of a bracketed name followed by key:value pairs, and log formats
 * them only while the static enabled switch is on.
 */
package log;

public class OpenIdLog {

    public static final String TAG = "OpenId";
    public static boolean enabled;

    public static String formatPair(Object name, Object value) {
        return String.format("%s:%s",
                name == null ? "" : name, value == null ? "" : value);
    }

    /**
     * Args are read as key, value pairs. For example, name "a" with args k, v, x gives "[a]
     * k:v,x": a comma follows a pair only when more args remain, and an odd last arg is appended
     * bare. A null name becomes "-", null keys or values become empty, and both null gives "".
     */
    public static String formatMessage(String name, Object... args) {
        if (name == null && args == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append(String.format("[%s] ", name == null ? "-" : name));
        if (args != null) {
            int i;
            int n = args.length;
            for (i = 0; i + 1 < args.length; i += 2) {
                builder.append(formatPair(args[i], args[i + 1]));
                if (i + 1 < n - 1) {
                    builder.append(",");
                }
            }

            if (i == args.length - 1) {
                builder.append(args[i]);
            }
        }

        return builder.toString();
    }

    public static void log(String name, Object... args) {
        if (enabled) {
            formatMessage(name, args);
        }
    }
}

/*
 * Reads one process-wide static string; it starts null, so hasValue is false until some code
 * assigns value.
 */
package state;

import org.jetbrains.annotations.Nullable;

public final class StaticValueHolder {
    public static String value;
    public static final StaticValueHolder INSTANCE = new StaticValueHolder();

    @Nullable
    public final String getValue() {
        return value;
    }

    public final boolean hasValue() {
        return value != null;
    }
}

/*
 * Mutable holder for a check's numeric code, message and extra key-value map, with a toString that
 * prints all three fields.
 */
package app.debug;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class CheckResult2 {
    public int code;
    @NotNull
    public String message;
    @NotNull
    public Map<String, Object> extraMap;

    @Override
    @NotNull
    public String toString() {
        return "CheckResult(code=" + this.code + ", msg='" + this.message + "', extraMap=" + this.extraMap + ")";
    }
}

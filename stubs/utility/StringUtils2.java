// Utility library (outside code): string suffix checks.
package utility;

import androidx.annotation.Nullable;

import java.util.Locale;

public final class StringUtils2 {

    private StringUtils2() {
    }

    /** True when the text ends with one of the suffixes, ignoring case. */
    public static boolean endsWithAny(@Nullable String text, String... suffixes) {
        if (text == null) {
            return false;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        for (String suffix : suffixes) {
            if (lower.endsWith(suffix.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}

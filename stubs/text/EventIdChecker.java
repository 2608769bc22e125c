// Text helpers (outside code): null-safe emptiness checks of strings.
package text;

import androidx.annotation.Nullable;

public final class EventIdChecker {

    private EventIdChecker() {
    }

    public static boolean isEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String emptyIfNull(@Nullable String text) {
        return text == null ? "" : text;
    }
}

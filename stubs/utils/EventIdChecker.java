// Evmero logging SDK (outside code): null-safe emptiness check of ids.
package utils;

import androidx.annotation.Nullable;

public final class EventIdChecker {

    private EventIdChecker() {
    }

    public static boolean isEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }
}

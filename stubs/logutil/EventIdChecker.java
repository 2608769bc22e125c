// Outside code (the log library's id checks): tells whether an event id is missing.
package logutil;

import androidx.annotation.Nullable;

public final class EventIdChecker {
    private EventIdChecker() {
    }

    public static boolean isEmpty(@Nullable CharSequence text) {
        return utils.EventIdChecker.isEmpty(text);
    }

    /** An id is invalid when it is missing or only blanks. */
    public static boolean isInvalid(@Nullable String eventId) {
        return eventId == null || eventId.trim().isEmpty();
    }
}

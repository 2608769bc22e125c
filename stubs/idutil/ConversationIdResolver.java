// IM list library's folder id helper (outside code): a list id for a conversation folder row.
package idutil;

import androidx.annotation.Nullable;

import java.util.Objects;

public final class ConversationIdResolver {
    private ConversationIdResolver() {
    }

    /** An id from the category, the row's position and the folder id; callers cache it per folder. */
    public static int computeId(int category, int position, @Nullable String folderId) {
        return Objects.hash(category, position, folderId);
    }
}

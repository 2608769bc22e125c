// IM list library's conversation id helper (outside code): a stable list id for a conversation.
package conversationid;

import androidx.annotation.Nullable;

import java.util.Objects;

public final class ConversationIdResolver {
    private ConversationIdResolver() {
    }

    /** The same id for the same category, target type and target; usable as a stable item id. */
    public static Integer resolve(int category, int targetType, @Nullable String target) {
        return Objects.hash(category, targetType, target);
    }
}

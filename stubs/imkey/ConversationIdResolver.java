// Conversation key of the IM layer (outside code): category, target type and target id of one conversation.
package imkey;

import androidx.annotation.NonNull;

import java.util.Objects;

/** Names one conversation: its category, the target's type and the target's id. */
public class ConversationIdResolver {
    public final int category;
    public final int targetType;
    @NonNull
    public final String target;

    public ConversationIdResolver(int category, int targetType, String target) {
        this.category = category;
        this.targetType = targetType;
        this.target = target == null ? "" : target;
    }

    public int getCategory() {
        return category;
    }

    public int getTargetType() {
        return targetType;
    }

    @NonNull
    public String getTarget() {
        return target;
    }

    /** Whether a conversation with this target type and id is the one named here. */
    public boolean matches(int otherTargetType, String otherTarget) {
        return targetType == otherTargetType && target.equals(otherTarget);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConversationIdResolver)) {
            return false;
        }
        ConversationIdResolver other = (ConversationIdResolver) o;
        return category == other.category && targetType == other.targetType && target.equals(other.target);
    }

    @Override
    public int hashCode() {
        return Objects.hash(category, targetType, target);
    }

    @NonNull
    @Override
    public String toString() {
        return category + "_" + targetType + "_" + target;
    }
}

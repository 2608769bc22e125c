// IM list library's conversation key (outside code): which conversation (category, target type, target id) a request is about.
package conversationmodel;

import androidx.annotation.Nullable;

import java.util.Objects;

public class ConversationIdResolver {
    public final int category;
    public final int targetType;
    @Nullable
    public final String target;

    public ConversationIdResolver(int category, int targetType, @Nullable String target) {
        this.category = category;
        this.targetType = targetType;
        this.target = target;
    }

    public int getCategory() {
        return category;
    }

    public int getTargetType() {
        return targetType;
    }

    @Nullable
    public String getTarget() {
        return target;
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
        return category == other.category && targetType == other.targetType && Objects.equals(target, other.target);
    }

    @Override
    public int hashCode() {
        return Objects.hash(category, targetType, target);
    }

    @Override
    public String toString() {
        return category + "_" + targetType + "_" + target;
    }
}

/*
 * Value object pairing a target string with an integer target type, with equality and hashing over
 * both fields. hashCode and toString first call PatchProxy and return its value whenever that
 * value is not the PatchProxyResult.class marker.
 */
package app.chat2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

public class ChatTarget2 {
    public String target;
    public int targetType;

    public ChatTarget2() {
    }

    public ChatTarget2(String target, int targetType) {
        this.target = target;
        this.targetType = targetType;
    }

    public String getTarget() {
        return this.target;
    }

    public int getTargetType() {
        return this.targetType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChatTarget2)) {
            return false;
        } else {
            ChatTarget2 that = (ChatTarget2) other;
            // Null-safe comparison: two null targets match, while a null and a non-null target do
            // not.
            boolean sameTarget = this.target == null ? that.target == null : this.target.equals(that.target);
            return !sameTarget ? false : this.targetType == that.targetType;
        }
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, ChatTarget2.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        // The target's hash is multiplied by 961 and the type is added, e.g. target "a" (hash 97)
        // with type 2 gives 93219.
        return TextUtils.emptyIfNull(this.target).hashCode() * 31 * 31 + this.targetType;
    }

    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, ChatTarget2.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        return "ConversationChatTarget{mTarget='" + this.target + "', mTargetType=" + this.targetType + "}";
    }
}

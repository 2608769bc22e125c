package search;

import androidx.annotation.Nullable;

import com.kwai.imsdk.msg.KwaiMsg;

/**
 * One hit of a search across conversations: the conversation it belongs to, how many of its
 * messages match, and the newest matching message, which {@link #fill(KwaiMsg)} attaches once the
 * message is read from the database.
 */
public class MsgSummaryFiller {
    public String target;
    public int targetType;
    public int matchCount;
    @Nullable
    public KwaiMsg message;

    public MsgSummaryFiller() {
    }

    public MsgSummaryFiller(String target, int targetType, int matchCount) {
        this.target = target;
        this.targetType = targetType;
        this.matchCount = matchCount;
    }

    /** Attaches the matching message; its target fills in a missing target. */
    public void fill(@Nullable KwaiMsg msg) {
        message = msg;
        if (msg != null && target == null) {
            target = msg.getTarget();
            targetType = msg.getTargetType();
        }
    }
}

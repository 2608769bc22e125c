// Outside code (the IM kit's message display helpers): the text a quoted message shows.
package messageutil;

import com.kwai.imsdk.msg.KwaiMsg;

public final class MessageAvatarUtils {
    private MessageAvatarUtils() {
    }

    /** The message's summary text, or "" for a missing message or summary. */
    public static String resolve(KwaiMsg msg) {
        String summary = msg == null ? null : msg.getSummary();
        return summary == null ? "" : summary;
    }
}

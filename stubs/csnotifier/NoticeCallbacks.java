// Customer-service notice helpers (outside code): the callbacks the notifiers use.
package csnotifier;

import com.kwai.imsdk.msg.KwaiMsg;

public final class NoticeCallbacks {
    private NoticeCallbacks() {
    }

    /** The one-line text of a notice: a title and the message it is about. */
    public interface SummaryBuilder {
        String build(String title, KwaiMsg msg);
    }
}

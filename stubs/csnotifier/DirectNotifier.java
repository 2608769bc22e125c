// Customer-service notice helpers (outside code): turns one customer message into an in-app notice.
package csnotifier;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.annotation.Nullable;

import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.inapplib.model.InAppNotification;

import java.util.HashMap;
import java.util.Map;

import cs.notice.CsInAppNoticeManager;

public class DirectNotifier {
    /** Business type of customer-service notices. */
    public static final String BIZ_TYPE = "cs";

    protected final CsInAppNoticeManager.NoticeSink sink;
    protected final NoticeCallbacks.SummaryBuilder summaryBuilder;

    public DirectNotifier(CsInAppNoticeManager.NoticeSink sink, NoticeCallbacks.SummaryBuilder summaryBuilder) {
        this.sink = sink;
        this.summaryBuilder = summaryBuilder;
    }

    /** Sends a notice for the message: the sender and the message's summary, with its time. */
    public void show(@Nullable Context context, KwaiMsg msg) {
        sink.onNotification(build(msg, summaryBuilder.build(titleOf(msg), msg)));
    }

    /** Sends a notice that the message has waited timeOutType minutes for a reply. */
    public void showUnReply(KwaiMsg msg, int timeOutType) {
        String text = summaryBuilder.build(titleOf(msg), msg) + " (" + timeOutType + " min)";
        sink.onNotification(build(msg, text));
    }

    protected String titleOf(KwaiMsg msg) {
        String sender = msg.getSender();
        return sender == null ? "" : sender;
    }

    protected InAppNotification build(KwaiMsg msg, String content) {
        InAppNotification notification = new InAppNotification();
        notification.setBizType(BIZ_TYPE);
        notification.setTitle(titleOf(msg));
        notification.setContent(content);
        Map<String, String> extra = new HashMap<>();
        extra.put("timestamp", DateFormat.format("HH:mm", msg.getSentTime()).toString());
        extra.put("target", String.valueOf(msg.getTarget()));
        notification.setExtraInfo(extra);
        return notification;
    }
}

// Customer-service notice helpers (outside code): gathers messages that arrive while a notice shows and sends one notice for them later.
package csnotifier;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.ArrayList;
import java.util.List;

import cs.notice.CsInAppNoticeManager;

public class AggregationNotifier extends DirectNotifier {

    private final List<KwaiMsg> pending = new ArrayList<>();

    public AggregationNotifier(CsInAppNoticeManager.NoticeSink sink, NoticeCallbacks.SummaryBuilder summaryBuilder) {
        super(sink, summaryBuilder);
    }

    public synchronized void addPending(KwaiMsg msg) {
        pending.add(msg);
    }

    /** Holds the message back: it goes out with the next {@link #flushPending()}. */
    @Override
    public void show(@Nullable Context context, KwaiMsg msg) {
    }

    /**
     * Sends one notice for the held messages: the latest one's summary, with the count when there
     * are several; then forgets them.
     */
    public void flushPending() {
        List<KwaiMsg> messages;
        synchronized (this) {
            if (pending.isEmpty()) {
                return;
            }
            messages = new ArrayList<>(pending);
            pending.clear();
        }
        KwaiMsg latest = messages.get(messages.size() - 1);
        String text = summaryBuilder.build(titleOf(latest), latest);
        if (messages.size() > 1) {
            text = "[" + messages.size() + "] " + text;
        }
        sink.onNotification(build(latest, text));
    }
}

// IM SDK send-retry registry (outside code): records a message whose send failed so the app's ImRetryManager resends it later.
package retry;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.msg.KwaiMsg;

import java.util.Collections;

public final class SendRetryManager {
    private static final BizDispatcher<SendRetryManager> INSTANCES = new BizDispatcher<SendRetryManager>() {
        @Override
        public SendRetryManager create(String subBiz) {
            return new SendRetryManager(subBiz);
        }
    };

    private final String subBiz;

    private SendRetryManager(String subBiz) {
        this.subBiz = subBiz;
    }

    public static SendRetryManager get(String subBiz) {
        return INSTANCES.get(subBiz);
    }

    /** Records the message under retryType (1 = send); a null message is ignored. */
    public void add(KwaiMsg message, String target, int targetType, int retryType) {
        if (message == null) {
            return;
        }
        RetryRecords.store(subBiz, Collections.singletonList(
                RetryRecords.model(target, targetType, message.getClientSeq(), retryType)));
    }

    /** Drops the record of the message, e.g. after it was sent. */
    public void remove(KwaiMsg message, String target, int targetType, int retryType) {
        if (message == null) {
            return;
        }
        com.kwai.imsdk.internal.biz.RetryBiz.get(subBiz).deleteRetryItem(
                RetryRecords.model(target, targetType, message.getClientSeq(), retryType));
    }
}

// IM SDK conversation-retry registry (outside code): records conversations whose read mark still has to reach the server, for the app's ImRetryManager.
package retry;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.data.RetryDatabaseModel;
import com.kwai.imsdk.internal.biz.RetryBiz;

import java.util.ArrayList;
import java.util.List;

public final class MessageRetryManager {
    private static final BizDispatcher<MessageRetryManager> INSTANCES = new BizDispatcher<MessageRetryManager>() {
        @Override
        public MessageRetryManager create(String subBiz) {
            return new MessageRetryManager(subBiz);
        }
    };

    private final String subBiz;

    private MessageRetryManager(String subBiz) {
        this.subBiz = subBiz;
    }

    public static MessageRetryManager get(String subBiz) {
        return INSTANCES.get(subBiz);
    }

    private static List<RetryDatabaseModel> models(List<KwaiConversation> conversations, int retryType) {
        List<RetryDatabaseModel> models = new ArrayList<>();
        if (conversations != null) {
            for (KwaiConversation conversation : conversations) {
                if (conversation != null) {
                    models.add(RetryRecords.model(conversation.getTarget(), conversation.getTargetType(), 0L, retryType));
                }
            }
        }
        return models;
    }

    /** Records one item per conversation under retryType (3 = read mark). */
    public void addConversations(List<KwaiConversation> conversations, int retryType) {
        RetryRecords.store(subBiz, models(conversations, retryType));
    }

    public void removeConversations(List<KwaiConversation> conversations, int retryType) {
        List<RetryDatabaseModel> models = models(conversations, retryType);
        if (!models.isEmpty()) {
            RetryBiz.get(subBiz).deleteRetryItems(models);
        }
    }
}

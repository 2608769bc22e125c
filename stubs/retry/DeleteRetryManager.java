// IM SDK delete-retry registry (outside code): records messages whose server delete is pending so the app's ImRetryManager repeats it later.
package retry;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.biz.RetryBiz;

import java.util.List;

public final class DeleteRetryManager {
    private static final BizDispatcher<DeleteRetryManager> INSTANCES = new BizDispatcher<DeleteRetryManager>() {
        @Override
        public DeleteRetryManager create(String subBiz) {
            return new DeleteRetryManager(subBiz);
        }
    };

    private final String subBiz;

    private DeleteRetryManager(String subBiz) {
        this.subBiz = subBiz;
    }

    public static DeleteRetryManager get(String subBiz) {
        return INSTANCES.get(subBiz);
    }

    /** Records one item per client seq under retryType (2 = delete). */
    public void add(List<Long> clientSeqs, String target, int targetType, int retryType) {
        RetryRecords.store(subBiz, RetryRecords.models(clientSeqs, target, targetType, retryType));
    }

    /** Drops the items once the server confirmed the delete. */
    public void remove(List<Long> clientSeqs, String target, int targetType, int retryType) {
        List<com.kwai.imsdk.data.RetryDatabaseModel> models = RetryRecords.models(clientSeqs, target, targetType, retryType);
        if (!models.isEmpty()) {
            RetryBiz.get(subBiz).deleteRetryItems(models);
        }
    }
}

// IM SDK retry bookkeeping (outside code): turns a (target, targetType, clientSeq) triple into the stored retry item that the app's ImRetryManager reads back.
package retry;

import com.kwai.chat.sdk.logreport.utils.GsonUtil;
import com.kwai.imsdk.data.RetryDatabaseModel;
import com.kwai.imsdk.internal.biz.RetryBiz;

import java.util.ArrayList;
import java.util.List;

import model.MessageRecord;

/**
 * The stored JSON is a MessageRecord whose content is the target, type the target type and
 * timestamp the message's client seq; RetryBiz matches items by retry type and exact JSON.
 */
final class RetryRecords {
    private RetryRecords() {
    }

    static RetryDatabaseModel model(String target, int targetType, long clientSeq, int retryType) {
        MessageRecord record = new MessageRecord();
        record.content = target;
        record.type = targetType;
        record.timestamp = clientSeq;
        return new RetryDatabaseModel(retryType, GsonUtil.toJson(record));
    }

    static List<RetryDatabaseModel> models(List<Long> clientSeqs, String target, int targetType, int retryType) {
        List<RetryDatabaseModel> models = new ArrayList<>();
        if (clientSeqs != null) {
            for (Long seq : clientSeqs) {
                if (seq != null) {
                    models.add(model(target, targetType, seq, retryType));
                }
            }
        }
        return models;
    }

    /** Stores the items once: an item already stored for the same message is replaced. */
    static void store(String subBiz, List<RetryDatabaseModel> models) {
        if (models.isEmpty()) {
            return;
        }
        RetryBiz biz = RetryBiz.get(subBiz);
        biz.deleteRetryItems(models);
        biz.insertRetryDataList(models);
    }
}

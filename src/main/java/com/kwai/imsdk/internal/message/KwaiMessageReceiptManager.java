package com.kwai.imsdk.internal.message;

import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.imsdk.MessageReceiptDetail;
import com.kwai.imsdk.internal.entity.KwaiReceipt;
import com.kwai.imsdk.msg.KwaiMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Read receipts of one sub-business. Receipts come from the IM server, which this build does not
 * reach: acknowledging reports false, status queries give no receipts, and the detail query fails
 * with "not available". Receipts handed in by {@link #putReceipt} are kept in memory.
 */
public class KwaiMessageReceiptManager {
    private static final Map<String, KwaiMessageReceiptManager> INSTANCES = new ConcurrentHashMap<>();

    private final Map<String, KwaiReceipt> mReceipts = new ConcurrentHashMap<>();

    public static KwaiMessageReceiptManager getInstance(String subBiz) {
        String key = subBiz == null ? "" : subBiz;
        KwaiMessageReceiptManager manager = INSTANCES.get(key);
        if (manager == null) {
            manager = new KwaiMessageReceiptManager();
            KwaiMessageReceiptManager old = INSTANCES.putIfAbsent(key, manager);
            if (old != null) {
                manager = old;
            }
        }
        return manager;
    }

    private static String key(String target, int targetType, long seq) {
        return targetType + "_" + target + "_" + seq;
    }

    public void putReceipt(KwaiReceipt receipt) {
        if (receipt != null) {
            mReceipts.put(key(receipt.getTargetId(), receipt.getTargetType(), receipt.getSeqId()), receipt);
        }
    }

    /** Tells the server the messages were read; without the server nothing is acknowledged. */
    public boolean ackReceiptMessage(String target, int targetType, List<KwaiMsg> messages) {
        return false;
    }

    public MessageReceiptDetail fetchReceiptMessageStatus(int targetType, String target, KwaiMsg msg)
            throws MessageSDKException {
        throw new MessageSDKException(-1, "receipt service not available");
    }

    /** Receipts known for the messages, in message order. */
    public List<KwaiReceipt> fetchReceiptMessagesStatus(String target, int targetType, List<KwaiMsg> messages) {
        if (messages == null || messages.isEmpty()) {
            return Collections.emptyList();
        }
        List<KwaiReceipt> result = new ArrayList<>();
        for (KwaiMsg msg : messages) {
            KwaiReceipt receipt = mReceipts.get(key(target, targetType, msg.getSeq()));
            if (receipt != null) {
                result.add(receipt);
            }
        }
        return result;
    }

    public void fetchReceiptMessagesStatusAsync(String target, int targetType, List<KwaiMsg> messages) {
        fetchReceiptMessagesStatus(target, targetType, messages);
    }

    public void attachReceiptFromDb(String target, int targetType, List<KwaiMsg> messages) {
        fetchReceiptMessagesStatus(target, targetType, messages);
    }
}

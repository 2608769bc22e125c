// Stand-in for the IM SDK's chat manager: server-side conversation and message requests; without the IM server every request reports "not available".
package com.kwai.imsdk.chat;

import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiErrorCallback;
import com.kwai.imsdk.KwaiInterestedCategoryInfoResponse;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pagecallback.MultiSubBizValueCallback;
import pagecallback.PageValueCallback;

public class ChatManager {
    public static final int ERROR_NOT_AVAILABLE = -1;
    public static final String MSG_NOT_AVAILABLE = "IM service not available";

    private static final Map<String, ChatManager> INSTANCES = new ConcurrentHashMap<>();

    private volatile MessagePropertyInterceptor mInterceptor;

    public static ChatManager getInstance(String subBiz) {
        String key = subBiz == null ? "" : subBiz;
        ChatManager manager = INSTANCES.get(key);
        if (manager == null) {
            manager = new ChatManager();
            ChatManager old = INSTANCES.putIfAbsent(key, manager);
            if (old != null) {
                manager = old;
            }
        }
        return manager;
    }

    private static void unavailable(KwaiErrorCallback callback) {
        if (callback != null) {
            callback.onError(ERROR_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
        }
    }

    private static void unavailable(KwaiCallback callback) {
        if (callback != null) {
            callback.onError(ERROR_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
        }
    }

    public void setMessagePropertyInterceptor(MessagePropertyInterceptor interceptor) {
        mInterceptor = interceptor;
    }

    public void findMessagesByClientSeq(ChatTarget target, List<Long> clientSeqs,
            KwaiValueCallback<List<KwaiMsg>> callback) {
        unavailable(callback);
    }

    public void findMessagesBySeq(ChatTarget target, List<Long> seqs, boolean searchLocal,
            KwaiValueCallback<List<KwaiMsg>> callback) {
        unavailable(callback);
    }

    public void moveConversations(List<KwaiConversation> conversations, int category, KwaiCallback callback) {
        unavailable(callback);
    }

    public void removeConversations(List<KwaiConversation> conversations, int category, KwaiCallback callback) {
        unavailable(callback);
    }

    public void clearConversationsInCategory(int category, KwaiCallback callback) {
        unavailable(callback);
    }

    public void interestedInfoOfCategory(int category, KwaiValueCallback<KwaiInterestedCategoryInfoResponse> callback) {
        unavailable(callback);
    }

    public void setMessageRejected(KwaiConversation conversation, boolean rejected, KwaiCallback callback) {
        unavailable(callback);
    }

    public void fetchConversationListWithMessageReceiveStatus(int categoryId, String targetId, int limit,
            PageValueCallback<List<KwaiConversation>> callback) {
        unavailable(callback);
    }

    public void fetchMultiSubBizConversationListWithMessageReceiveStatus(Map<String, String> subBizTargetIdMap,
            int limit, MultiSubBizValueCallback<List<KwaiConversation>> callback) {
        unavailable(callback);
    }
}

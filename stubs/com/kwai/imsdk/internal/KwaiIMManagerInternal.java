// Stand-in for the IM SDK core with a plain IM server inside: keeps what the app sends for the run (see the class comment).
package com.kwai.imsdk.internal;

import android.content.Context;
import android.util.Pair;

import androidx.core.util.Predicate;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.cloud.channel.nano.ImChannel;
import com.kuaishou.im.cloud.nano.ImcMessageNotice;
import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.log.KLog;
import com.kwai.chat.kwailink.receiver.AlarmReceiver;
import com.kwai.chat.sdk.client.KwaiLinkEventListener;
import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.ConversationUpdateListener;
import com.kwai.imsdk.GroupOnlineStatus;
import com.kwai.imsdk.IMessageFactory;
import com.kwai.imsdk.KwaiBasicSearchResponse;
import com.kwai.imsdk.KwaiBasicWithMsgSearchResponse;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiErrorCallback;
import com.kwai.imsdk.KwaiFlatMessageSearchResponse;
import com.kwai.imsdk.KwaiForwardMessageCallback;
import com.kwai.imsdk.KwaiGroupSearchResponse;
import com.kwai.imsdk.KwaiIMConfig;
import com.kwai.imsdk.KwaiSearchMessageResponse;
import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.MsgSearchableContentGenerator;
import com.kwai.imsdk.OnKwaiChannelUpdateListener;
import com.kwai.imsdk.OnKwaiConnectListener;
import com.kwai.imsdk.OnKwaiConversationChangeListener;
import com.kwai.imsdk.OnKwaiConversationExtraChangeListener;
import com.kwai.imsdk.OnKwaiMessageChangeListener;
import com.kwai.imsdk.OnKwaiTypingStateListener;
import com.kwai.imsdk.OnSyncSessionListener;
import com.kwai.imsdk.SortDescriptor;
import com.kwai.imsdk.UserStatus;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.data.ImMessagePullResult;
import com.kwai.imsdk.internal.data.PullMsgResult;
import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;
import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfo;
import com.kwai.imsdk.internal.message.KwaiConversationMessageManager;
import com.kwai.imsdk.internal.message.KwaiMessageUtils;
import com.kwai.imsdk.internal.uri.KSUri;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.internal.util.MessageUtils;
import com.kwai.imsdk.listener.OnKwaiConversationFolderChangeListener;
import com.kwai.imsdk.listener.OnKwaiConversationTagListener;
import com.kwai.imsdk.listener.OnKwaiConversationTagSyncListener;
import com.kwai.imsdk.listener.OnKwaiGroupMessageReadInfoListener;
import com.kwai.imsdk.listener.OnKwaiIMRepairListener;
import com.kwai.imsdk.listener.OnKwaiMessageAttachmentListener;
import com.kwai.imsdk.listener.OnKwaiSyncConversationFolderListener;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.network.EmptyResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import attachment.AttachmentDetail;
import attachment.MessageAttachment;
import data.page.PageResult;
import folder.FolderConversation;
import im.folder.ConversationFolder;
import io.reactivex.Observable;
import model.SearchSummaryInfo;
import model.UnreadCountByType;
import pagination.ListPagination;
import result.FetchResult;
import sending.MessageStateNotifier;
import tag.ConversationTag;

/**
 * Stand-in for the IM SDK's core manager of one sub-business (null or "" is the main one), with a
 * plain IM server inside: this build has no connection to the real one. It keeps the
 * configuration, the session credentials and the registered listeners. A message that the app
 * sends is accepted as the server would (sent state, a server id and the conversation's next
 * sequence number) and kept in its conversation for the run; the conversation then carries it as
 * its last message and time. Message loads, the conversation list, read marks, recalls and deletes
 * work on what is kept. No message arrives from other users. Every other request that needs the server
 * fails with code {@link #ERROR_NOT_AVAILABLE}, through its callback or as an error of the
 * returned Observable.
 */
public class KwaiIMManagerInternal {
    public static final int ERROR_NOT_AVAILABLE = -1;
    public static final String MSG_NOT_AVAILABLE = "IM service not available";
    /** A message without a target, or a delete or recall of what is not kept. */
    public static final int ERROR_INVALID = -2;
    /** The notice that the server puts in the place of a message that its sender recalled. */
    public static final String RECALL_NOTICE = "你撤回了一条消息";

    /**
     * There is one manager per sub-business, and null and "" share a key. putIfAbsent makes racing
     * first calls end with the same manager. After resetSDK, getInstance builds new managers that
     * keep nothing from before.
     */
    private static final Map<String, KwaiIMManagerInternal> INSTANCES = new ConcurrentHashMap<>();

    private static volatile KwaiIMConfig sConfig;
    private static volatile Context sContext;
    private static volatile IMessageFactory sExtendFactory;
    private static volatile String sUid;
    private static volatile String sToken;
    private static volatile String sSid;
    private static volatile String sSecurity;
    private static volatile OnKwaiConnectListener sConnectListener;

    private final String mSubBiz;
    private volatile boolean mLoggedIn;
    private volatile boolean mEnableWebp;
    private volatile String mTraceConfig;
    private volatile String mResourceConfigVersion;
    private volatile KwaiLinkEventListener mLinkEventListener;
    private volatile MsgSearchableContentGenerator mSearchableContentGenerator;
    private final Map<Long, Integer> mSendingStates = new ConcurrentHashMap<>();

    /** Server ids and client sequence numbers, unique for the run. */
    private static final AtomicLong sServerIds = new AtomicLong();
    /**
     * Client seqs start from the clock reading at class load and go up by one for each message
     * sent without one.
     */
    private static final AtomicLong sClientSeqs = new AtomicLong(System.currentTimeMillis());
    /** What the server keeps: each conversation (by chat target) and its messages in seq order. */
    private final Map<String, KwaiConversation> mConversations = new HashMap<>();
    private final Map<String, List<KwaiMsg>> mMessages = new HashMap<>();
    /** Each conversation's last seq given; seqs are never given twice, deletes aside. */
    private final Map<String, Long> mLastSeqs = new HashMap<>();
    /** The conversations loaded into the list cache, per category. */
    private final Map<Integer, Set<String>> mCachedConversations = new HashMap<>();

    private final List<OnKwaiIMRepairListener> mRepairListeners = new CopyOnWriteArrayList<>();
    private final List<OnKwaiChannelUpdateListener> mChannelListeners = new CopyOnWriteArrayList<>();
    private final List<OnKwaiConversationChangeListener> mConversationListeners = new CopyOnWriteArrayList<>();
    private final List<OnKwaiConversationExtraChangeListener> mConversationExtraListeners = new CopyOnWriteArrayList<>();
    private final List<OnKwaiConversationFolderChangeListener> mFolderListeners = new CopyOnWriteArrayList<>();
    private final List<OnKwaiSyncConversationFolderListener> mSyncFolderListeners = new CopyOnWriteArrayList<>();
    private final List<OnKwaiConversationTagListener> mTagListeners = new CopyOnWriteArrayList<>();
    private final List<OnKwaiConversationTagSyncListener> mSyncTagListeners = new CopyOnWriteArrayList<>();
    private final List<OnKwaiPassThroughListener> mPassThroughListeners = new CopyOnWriteArrayList<>();
    private final List<OnKwaiTypingStateListener> mTypingListeners = new CopyOnWriteArrayList<>();
    private final List<ConversationUpdateListener> mConversationUpdateListeners = new CopyOnWriteArrayList<>();
    private final List<OnSyncSessionListener> mSyncSessionListeners = new CopyOnWriteArrayList<>();
    private final List<OnKwaiMessageAttachmentListener> mAttachmentListeners = new CopyOnWriteArrayList<>();
    private final List<OnKwaiGroupMessageReadInfoListener> mReadInfoListeners = new CopyOnWriteArrayList<>();

    private KwaiIMManagerInternal(String subBiz) {
        mSubBiz = subBiz;
    }

    public static KwaiIMManagerInternal getInstance() {
        return getInstance(null);
    }

    public static KwaiIMManagerInternal getInstance(String subBiz) {
        String key = subBiz == null ? "" : subBiz;
        KwaiIMManagerInternal manager = INSTANCES.get(key);
        if (manager == null) {
            manager = new KwaiIMManagerInternal(subBiz);
            KwaiIMManagerInternal old = INSTANCES.putIfAbsent(key, manager);
            if (old != null) {
                manager = old;
            }
        }
        return manager;
    }

    /** Forgets every sub-business manager and the session; configuration stays. */
    public static void resetSDK() {
        INSTANCES.clear();
        sUid = null;
        sToken = null;
        sSid = null;
        sSecurity = null;
        sConnectListener = null;
    }

    private static MessageSDKException notAvailable() {
        return new MessageSDKException(ERROR_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
    }

    private static <T> Observable<T> unavailable() {
        return Observable.error(notAvailable());
    }

    private static void unavailable(KwaiCallback callback) {
        if (callback != null) {
            callback.onError(ERROR_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
        }
    }

    private static void unavailable(KwaiErrorCallback callback) {
        if (callback != null) {
            callback.onError(ERROR_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
        }
    }

    private static <T> void add(List<T> list, T item) {
        if (item != null && !list.contains(item)) {
            list.add(item);
        }
    }

    // ---- setup and session

    /**
     * Keeps the configuration and starts the IM link: the link gets the app's context, and its
     * first keep-alive alarm is armed (each alarm then arms the next).
     */
    public void initIMSDK(Context context, KwaiIMConfig config) {
        if (context != null) {
            sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
            KwaiLinkGlobal.init(sContext, KwaiSignalManager.getInstance().getClientAppInfo());
            AlarmReceiver.register();
        }
        if (config != null) {
            sConfig = config;
            mEnableWebp = config.mEnableWebp;
        }
    }

    public void initExtendFactory(IMessageFactory extendFactory) {
        sExtendFactory = extendFactory;
    }

    /** The app's message factory, or null before {@link #initExtendFactory}. */
    public static IMessageFactory getExtendFactory() {
        return sExtendFactory;
    }

    public KwaiIMConfig getKwaiIMConfig() {
        return sConfig;
    }

    /** 0 production, 1 staging, anything else a test environment. */
    public int getEnv() {
        KwaiIMConfig config = sConfig;
        return config == null ? 0 : config.mTestEnv;
    }

    public void connect(OnKwaiConnectListener listener) {
        connect(sUid, sToken, sSid, sSecurity, listener);
    }

    /** Keeps the credentials and signs the user in on the link, as the SDK's connect does. */
    public void connect(String uid, String token, String sid, String security, OnKwaiConnectListener listener) {
        sUid = uid;
        sToken = token;
        if (sid != null) {
            sSid = sid;
        }
        sSecurity = security;
        sConnectListener = listener;
        // connect leaves mLoggedIn as it was; only login() sets it, one manager at a time.
        KwaiSignalManager.getInstance().login(uid, token, security, false,
                com.kwai.imsdk.internal.signal.KwaiSignalClient.getInstance().getClientSendAvailableStateChangeListener());
    }

    /**
     * logout clears the token, security and connect listener for every sub-business, but sUid and
     * sSid stay. A later connect(listener) therefore signs in the same uid with a null token.
     */
    public void logout(KwaiCallback callback) {
        for (KwaiIMManagerInternal manager : INSTANCES.values()) {
            manager.mLoggedIn = false;
        }
        sToken = null;
        sSecurity = null;
        sConnectListener = null;
        KwaiSignalManager.getInstance().logoff(null);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void login() {
        mLoggedIn = true;
    }

    public void logoutBiz() {
        mLoggedIn = false;
    }

    public void refreshToken(String clientToken, String token) {
        // clientToken is ignored; only the token is kept.
        sToken = token;
    }

    public String getToken() {
        return sToken;
    }

    public String getUid() {
        return sUid;
    }

    public String getSid() {
        String sid = sSid;
        if (sid == null) {
            KwaiIMConfig config = sConfig;
            sid = config == null ? null : config.mSid;
        }
        return sid;
    }

    public String getDeviceId() {
        return Azeroth.get().getCommonParams().getDeviceId();
    }

    public String getAppId() {
        Context context = sContext;
        return context == null ? "" : context.getPackageName();
    }

    public void setEnableWebp(boolean enable) {
        mEnableWebp = enable;
    }

    public void setTraceConfig(String traceConfig) {
        mTraceConfig = traceConfig;
    }

    public void setKwaiLinkEventListener(KwaiLinkEventListener listener) {
        mLinkEventListener = listener;
    }

    public KLog getLogger() {
        // This stub has no logger to give, so callers get null.
        return null;
    }

    public void postStatisticsEvent(String key, Map<String, Object> params, float sampleRate) {
    }

    public void clearLocalUserOnlineStatus() {
    }

    public ResourceConfigManager getResourceConfigManager() {
        return ResourceConfigManager.getInstance(mSubBiz);
    }

    public void requestResourceConfig(String configVersion) {
        // The version is only kept; no configuration is requested.
        mResourceConfigVersion = configVersion;
    }

    public String getSummary(KwaiMsg msg) {
        return ResourceConfigManager.getInstance(mSubBiz).getSummary(msg);
    }

    public List<String> getResourceOriginUrl(KSUri uri) {
        return ResourceConfigManager.getInstance(mSubBiz).getOriginUrl(uri);
    }

    public Set<Integer> getSupportCategoryIds() {
        // Unites the global ids with this sub-business's own. With supportCategoryIds {0} and a
        // map entry "x" → {5}, the manager of "x" answers {0, 5}, and the main manager, looked up
        // under "", answers {0}.
        KwaiIMConfig config = sConfig;
        if (config == null) {
            return Collections.emptySet();
        }
        Set<Integer> ids = new HashSet<>();
        if (config.supportCategoryIds != null) {
            ids.addAll(config.supportCategoryIds);
        }
        if (config.supportedCategoryIdsMap != null) {
            Set<Integer> forBiz = config.supportedCategoryIdsMap.get(mSubBiz == null ? "" : mSubBiz);
            if (forBiz != null) {
                ids.addAll(forBiz);
            }
        }
        return ids;
    }

    public boolean isSupportCategoryId(int category) {
        return getSupportCategoryIds().contains(category);
    }

    /** Whether the sub-business is one the configuration supports. */
    public boolean subBizSupport(String subBiz) {
        KwaiIMConfig config = sConfig;
        return config != null && config.mSupportSubBizs != null && config.mSupportSubBizs.contains(subBiz);
    }

    // ---- listeners

    public void registerIMRepairListener(OnKwaiIMRepairListener l) {
        add(mRepairListeners, l);
    }

    public void unregisterIMRepairListener(OnKwaiIMRepairListener l) {
        mRepairListeners.remove(l);
    }

    public void registerMessageChangeListener(OnKwaiMessageChangeListener l) {
        MessageStateNotifier.getInstance(mSubBiz).addListener(l);
    }

    public void unregisterMessageChangeListener(OnKwaiMessageChangeListener l) {
        MessageStateNotifier.getInstance(mSubBiz).removeListener(l);
    }

    public void registerChannelChangeListener(OnKwaiChannelUpdateListener l) {
        add(mChannelListeners, l);
    }

    public void unregisterChannelChangeListener(OnKwaiChannelUpdateListener l) {
        mChannelListeners.remove(l);
    }

    public void registerConversationChangeListener(OnKwaiConversationChangeListener l) {
        add(mConversationListeners, l);
    }

    public void unregisterConversationChangeListener(OnKwaiConversationChangeListener l) {
        mConversationListeners.remove(l);
    }

    public void registerConversationExtraChangeListener(OnKwaiConversationExtraChangeListener l) {
        add(mConversationExtraListeners, l);
    }

    public void unregisterConversationExtraChangeListener(OnKwaiConversationExtraChangeListener l) {
        mConversationExtraListeners.remove(l);
    }

    public void registerConversationFolderChangeListener(OnKwaiConversationFolderChangeListener l) {
        add(mFolderListeners, l);
    }

    public void unregisterConversationFolderChangeListener(OnKwaiConversationFolderChangeListener l) {
        mFolderListeners.remove(l);
    }

    public void registerSyncConversationFolderListener(OnKwaiSyncConversationFolderListener l) {
        add(mSyncFolderListeners, l);
    }

    public void unregisterSyncConversationFolderListener(OnKwaiSyncConversationFolderListener l) {
        mSyncFolderListeners.remove(l);
    }

    public void registerTagsListener(OnKwaiConversationTagListener l) {
        add(mTagListeners, l);
    }

    public void unregisterTagsListener(OnKwaiConversationTagListener l) {
        mTagListeners.remove(l);
    }

    public void registerSyncTagsListener(OnKwaiConversationTagSyncListener l) {
        add(mSyncTagListeners, l);
    }

    public void unregisterSyncTagsListener(OnKwaiConversationTagSyncListener l) {
        mSyncTagListeners.remove(l);
    }

    public void registerPassThroughListener(OnKwaiPassThroughListener l) {
        add(mPassThroughListeners, l);
    }

    public void unregisterPassThroughListener(OnKwaiPassThroughListener l) {
        mPassThroughListeners.remove(l);
    }

    public void registerTypingStateListener(OnKwaiTypingStateListener l) {
        add(mTypingListeners, l);
    }

    public void unregisterTypingStateListener(OnKwaiTypingStateListener l) {
        mTypingListeners.remove(l);
    }

    public void registerConversationUpdateListener(ConversationUpdateListener l) {
        add(mConversationUpdateListeners, l);
    }

    public void unregisterConversationUpdateListener(ConversationUpdateListener l) {
        mConversationUpdateListeners.remove(l);
    }

    public void unregisterConversationUpdateListener() {
        mConversationUpdateListeners.clear();
    }

    public void registerSyncSessionListener(OnSyncSessionListener l) {
        add(mSyncSessionListeners, l);
    }

    public void unregisterSyncSessionListener(OnSyncSessionListener l) {
        mSyncSessionListeners.remove(l);
    }

    public void registerMessageAttachmentListener(OnKwaiMessageAttachmentListener l) {
        add(mAttachmentListeners, l);
    }

    public void unregisterMessageAttachmentListener(OnKwaiMessageAttachmentListener l) {
        mAttachmentListeners.remove(l);
    }

    public void registerReadInfoListener(OnKwaiGroupMessageReadInfoListener l) {
        add(mReadInfoListeners, l);
    }

    public void unregisterReadInfoListener(OnKwaiGroupMessageReadInfoListener l) {
        mReadInfoListeners.remove(l);
    }

    public void setMsgSearchableContentGenerator(MsgSearchableContentGenerator generator) {
        mSearchableContentGenerator = generator;
    }

    // ---- sending

    private void failSend(KwaiMsg msg, KwaiSendMessageCallback callback, int code, String reason) {
        if (msg != null) {
            mSendingStates.remove(msg.getClientSeq());
            msg.setOutboundStatus(2);
        }
        if (callback != null) {
            onMain(() -> callback.onSendFailed(msg, code, reason, null));
        }
    }

    public void sendMessage(KwaiMsg msg, KwaiSendMessageCallback callback) {
        send(msg, callback);
    }

    /** Each message is accepted before the next is sent, so the order is always kept. */
    public void sendMessages(List<KwaiMsg> msgs, boolean inOrder, KwaiSendMessageCallback callback) {
        // inOrder is ignored. A null or targetless message fails alone with ERROR_INVALID, and the
        // rest are still sent.
        if (msgs == null) {
            return;
        }
        for (KwaiMsg msg : msgs) {
            send(msg, callback);
        }
    }

    private void send(KwaiMsg msg, KwaiSendMessageCallback callback) {
        if (msg == null || msg.getTarget() == null || msg.getTarget().isEmpty()) {
            failSend(msg, callback, ERROR_INVALID, "message without target");
            return;
        }
        // A client seq of 0 counts as unset.
        if (msg.getClientSeq() == 0) {
            msg.setClientSeq(sClientSeqs.incrementAndGet());
        }
        mSendingStates.put(msg.getClientSeq(), KwaiMsg.STATE_SENDING);
        if (callback != null) {
            // send runs on the caller's thread, so the message is already accepted when
            // onSendStart and onSendSuccess reach the callback; both are posted to the main
            // scheduler in that order.
            onMain(() -> callback.onSendStart(msg));
        }
        KwaiConversation conversation = accept(msg);
        mSendingStates.remove(msg.getClientSeq());
        MessageStateNotifier.getInstance(mSubBiz).onMessageChanged(msg, msg.getTarget(), msg.getTargetType(), 1);
        notifyConversationChanged(conversation);
        if (callback != null) {
            onMain(() -> callback.onSendSuccess(msg));
        }
    }

    /** The server's side of a send: the message is given its id, seq and time and kept. */
    private synchronized KwaiConversation accept(KwaiMsg msg) {
        String key = keyOf(msg.getTargetType(), msg.getTarget());
        List<KwaiMsg> kept = mMessages.get(key);
        if (kept == null) {
            kept = new ArrayList<>();
            mMessages.put(key, kept);
        }
        msg.setId(sServerIds.incrementAndGet());
        // Seqs are per conversation: with target type 0 and target "42" the key is "0_42", its
        // first message gets seq 1 and the next seq 2. Server ids count across all conversations
        // and sub-businesses.
        long seq = mLastSeqs.containsKey(key) ? mLastSeqs.get(key) + 1 : 1;
        mLastSeqs.put(key, seq);
        msg.setSeq(seq);
        msg.setSender(sUid);
        msg.setSubBiz(mSubBiz);
        msg.setSentTime(System.currentTimeMillis());
        msg.setOutboundStatus(1);
        kept.add(msg);
        KwaiConversation conversation = mConversations.get(key);
        if (conversation == null) {
            conversation = new KwaiConversation(msg.getTarget(), msg.getTargetType(), msg.getCategoryId());
            conversation.setSubBiz(mSubBiz);
            mConversations.put(key, conversation);
        }
        showLastMessage(conversation, msg);
        // A conversation joins its category's list cache here only once that cache exists, that
        // is, after a cacheConversationList call; otherwise the next load picks it up.
        Set<String> cached = mCachedConversations.get(conversation.getCategory());
        if (cached != null) {
            cached.add(key);
        }
        return conversation;
    }

    public void resendMessages(List<KwaiMsg> msgs, KwaiConversation conversation, boolean forward,
            KwaiForwardMessageCallback callback) {
        // Resend and forward always fail, and unlike send they call the callback on the caller's
        // thread.
        if (callback != null) {
            callback.onSendFailed(msgs, ERROR_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
        }
    }

    public void forwardMessages(List<KwaiMsg> msgs, KwaiConversation conversation, int forwardQuantity, String extra,
            KwaiForwardMessageCallback callback) {
        if (callback != null) {
            callback.onSendFailed(msgs, ERROR_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
        }
    }

    public void cancel(KwaiMsg msg) {
        if (msg != null) {
            mSendingStates.remove(msg.getClientSeq());
        }
    }

    /** Nothing is ever uploading, so there is nothing to cancel. */
    public Boolean cancelUploadMessage(UploadFileMsg msg) {
        return Boolean.FALSE;
    }

    /** The sending state known for the message; without a send in progress, the message's own state. */
    public int getSendingState(KwaiMsg msg) {
        if (msg == null) {
            return 0;
        }
        Integer state = mSendingStates.get(msg.getClientSeq());
        return state != null ? state : msg.getMessageState();
    }

    public Observable<?> observeSendingState(KwaiMsg msg) {
        // Completes at once without emitting any state.
        return Observable.empty();
    }

    public void sendPassThrough(String targetId, int targetType, int passThroughType, byte[] content,
            KwaiCallback callback) {
        unavailable(callback);
    }

    public Observable<ImInternalResult> sendTypingState(String targetId, int targetType, int messageType,
            long dismissAfter) {
        return unavailable();
    }

    // ---- what is kept

    private static String keyOf(int targetType, String target) {
        return targetType + "_" + target;
    }

    private static void onMain(Runnable action) {
        KwaiSchedulers.MAIN.scheduleDirect(action);
    }

    /** The conversation row shows its last message, and is ordered by that message's time. */
    private static void showLastMessage(KwaiConversation conversation, KwaiMsg last) {
        conversation.setLastMessageForLoad(last);
        conversation.setLastContent(KwaiConversationMessageManager.getLastContent(last));
        if (last != null) {
            conversation.setUpdatedTime(last.getSentTime());
        }
    }

    private void notifyConversationChanged(KwaiConversation conversation) {
        // The conversation manager's last message is set first, on the caller's thread. Then each
        // listener gets its own post to the main scheduler with a one-element list.
        KwaiConversationMessageManager.getInstance(mSubBiz).setLastMsgOfConversation(conversation);
        List<KwaiConversation> changed = Collections.singletonList(conversation);
        for (OnKwaiConversationChangeListener l : mConversationListeners) {
            onMain(() -> l.onKwaiConversationChanged(conversation.getCategory(), changed));
        }
    }

    private synchronized List<KwaiMsg> kept(ChatTarget target) {
        List<KwaiMsg> kept = target == null ? null : mMessages.get(keyOf(target.getTargetType(), target.getTarget()));
        return kept == null ? new ArrayList<>() : new ArrayList<>(kept);
    }

    /**
     * A page of the kept messages in seq order: with loadOld the newest ones below seq (from the
     * newest end when seq is negative), else the oldest ones above seq; types null or -1 for all.
     */
    private PullMsgResult page(ChatTarget target, long seq, int limit, boolean loadOld, List<Integer> types) {
        List<KwaiMsg> matching = new ArrayList<>();
        for (KwaiMsg msg : kept(target)) {
            // Take kept seqs 1 to 5 and limit 2. loadOld from seq -1 gives [4, 5] with more left,
            // and loadOld from seq 4 gives [2, 3] with more left. Newer than seq 3 gives [4, 5]
            // with none left.
            boolean inRange = loadOld ? seq < 0 || msg.getSeq() < seq : msg.getSeq() > seq;
            boolean ofType = types == null || types.contains(-1) || types.contains(msg.getMsgType());
            if (inRange && ofType) {
                matching.add(msg);
            }
        }
        // A negative limit gives an empty page; hasMore then tells whether anything matched.
        int count = Math.min(Math.max(limit, 0), matching.size());
        List<KwaiMsg> page = loadOld ? matching.subList(matching.size() - count, matching.size())
                : matching.subList(0, count);
        return new PullMsgResult(matching.size() > count, new ArrayList<>(page));
    }

    /** Removes the kept messages that match; the conversation then shows its new last message. */
    private List<KwaiMsg> remove(ChatTarget target, Predicate<KwaiMsg> matches) {
        List<KwaiMsg> removed = new ArrayList<>();
        KwaiConversation conversation;
        synchronized (this) {
            // The target must not be null. With nothing kept for it, nothing is removed and no
            // listener is told.
            String key = keyOf(target.getTargetType(), target.getTarget());
            List<KwaiMsg> kept = mMessages.get(key);
            conversation = mConversations.get(key);
            if (kept == null) {
                return removed;
            }
            for (Iterator<KwaiMsg> it = kept.iterator(); it.hasNext(); ) {
                KwaiMsg msg = it.next();
                if (matches.test(msg)) {
                    it.remove();
                    removed.add(msg);
                }
            }
            if (conversation != null && !removed.isEmpty()) {
                // The row shows the last remaining message, or none once the list is empty. The
                // updated time then keeps its old value, as showLastMessage sets it only for a
                // message.
                showLastMessage(conversation, kept.isEmpty() ? null : kept.get(kept.size() - 1));
            }
        }
        for (KwaiMsg msg : removed) {
            MessageStateNotifier.getInstance(mSubBiz).onMessageChanged(msg, msg.getTarget(), msg.getTargetType(), 3);
        }
        if (conversation != null && !removed.isEmpty()) {
            notifyConversationChanged(conversation);
        }
        return removed;
    }

    /** The kept conversations of the category, the latest first. */
    private synchronized List<KwaiConversation> conversationsOf(int category, Set<String> excludeTypes) {
        List<KwaiConversation> list = new ArrayList<>();
        for (KwaiConversation conversation : mConversations.values()) {
            if (conversation.getCategory() == category
                    && (excludeTypes == null || !excludeTypes.contains(String.valueOf(conversation.getTargetType())))) {
                list.add(conversation);
            }
        }
        // The latest updated time comes first; conversations with equal times come in the hash
        // map's order.
        Collections.sort(list, (a, b) -> Long.compare(b.getUpdatedTime(), a.getUpdatedTime()));
        return list;
    }

    /** Loads up to limit more conversations of the category into the list cache; answers them. */
    private synchronized List<KwaiConversation> loadIntoCache(int category, Set<String> excludeTypes, int limit) {
        Set<String> cached = mCachedConversations.get(category);
        if (cached == null) {
            cached = new HashSet<>();
            mCachedConversations.put(category, cached);
        }
        List<KwaiConversation> page = new ArrayList<>();
        for (KwaiConversation conversation : conversationsOf(category, excludeTypes)) {
            // cached.add is false for a conversation loaded before, so each call goes on past the
            // ones already cached. With 25 conversations and limit 20, the first call answers 20,
            // the second 5 and the third none.
            if (page.size() < limit && cached.add(keyOf(conversation.getTargetType(), conversation.getTarget()))) {
                page.add(conversation);
            }
        }
        return page;
    }

    // ---- messages

    public void insertOrUpdateMessage(KwaiMsg msg, boolean fastInsert, boolean updateConversation,
            KwaiValueCallback<KwaiMsg> callback) {
        // Local inserts are refused, and updateLocalMessage answers false; neither touches what is
        // kept.
        unavailable(callback);
    }

    public Observable<Boolean> updateLocalMessage(KwaiMsg msg, boolean updateConversation) {
        return Observable.just(Boolean.FALSE);
    }

    /** Marks the kept conversation read: its unread count goes to 0. */
    public Observable<Boolean> setMessageRead(String target, int targetType, boolean force) {
        KwaiConversation conversation;
        synchronized (this) {
            conversation = mConversations.get(keyOf(targetType, target));
        }
        if (conversation == null) {
            // force is ignored. A conversation that is not kept gives ERROR_INVALID as the
            // Observable's error.
            return Observable.error(new MessageSDKException(ERROR_INVALID, "no conversation " + target));
        }
        conversation.setUnreadCount(0);
        KwaiConversationMessageManager.getInstance(mSubBiz).clearConversationUnreadCount(target, targetType);
        notifyConversationChanged(conversation);
        return Observable.just(Boolean.TRUE);
    }

    /**
     * The server's side of a recall: the kept message is replaced, under its own seq, by what is
     * left of it, a recalled message whose content is the notice shown in its place and the
     * recalled message itself; the chat's message listeners hear the change. A message that is
     * not kept is refused.
     */
    public Boolean recallMessage(String target, int targetType, KwaiMsg msg) throws MessageSDKException {
        KwaiMsg recalled = null;
        KwaiConversation conversation;
        synchronized (this) {
            String key = keyOf(targetType, target);
            List<KwaiMsg> kept = mMessages.get(key);
            conversation = mConversations.get(key);
            // Matches on seq alone and stops at the first match. The conversation row changes only
            // when the recalled message was the last kept one.
            for (int i = 0; kept != null && msg != null && i < kept.size() && recalled == null; i++) {
                KwaiMsg original = kept.get(i);
                if (original.getSeq() == msg.getSeq()) {
                    ImcMessageNotice.RecalledMessage content = new ImcMessageNotice.RecalledMessage();
                    content.notice = new ImcMessageNotice.ImcNoticeMessage();
                    content.notice.text = RECALL_NOTICE;
                    content.originMessage = MessageUtils.toMessage(original, targetType, true);
                    ImMessage.Message pb = MessageUtils.toMessage(original, targetType, true);
                    pb.contentType = KwaiMsg.MSG_TYPE_RECALLED;
                    pb.content = MessageNano.toByteArray(content);
                    recalled = KwaiMessageUtils.getKwaiMessageDataObjFromMessagePb(mSubBiz, pb, target, targetType);
                    recalled.setId(original.getId());
                    recalled.setSender(original.getSender());
                    recalled.setOutboundStatus(1);
                    kept.set(i, recalled);
                    if (conversation != null && i == kept.size() - 1) {
                        showLastMessage(conversation, recalled);
                    }
                }
            }
        }
        if (recalled == null) {
            throw new MessageSDKException(ERROR_INVALID, "no message " + (msg == null ? null : msg.getSeq()));
        }
        MessageStateNotifier.getInstance(mSubBiz).onMessageChanged(recalled, target, targetType, 2);
        if (conversation != null) {
            notifyConversationChanged(conversation);
        }
        return Boolean.TRUE;
    }

    /** True when the message was kept and is now deleted. */
    public Observable<Boolean> deleteMessage(KwaiMsg msg) {
        if (msg == null) {
            return Observable.just(Boolean.FALSE);
        }
        // Matches on client seq; the KwaiConversation built here only carries the target for the
        // lookup.
        ChatTarget target = new KwaiConversation(msg.getTargetType(), msg.getTarget());
        return Observable.just(!remove(target, kept -> kept.getClientSeq() == msg.getClientSeq()).isEmpty());
    }

    public void deleteMessage(ChatTarget target, long msgSeq, KwaiCallback callback) {
        // This single delete by seq reports ERROR_INVALID when nothing matched. The list deletes
        // below answer with whatever was removed, even an empty list.
        boolean removed = !remove(target, kept -> kept.getSeq() == msgSeq).isEmpty();
        if (callback != null) {
            if (removed) {
                callback.onSuccess();
            } else {
                callback.onError(ERROR_INVALID, "no message " + msgSeq);
            }
        }
    }

    public Observable<List<KwaiMsg>> deleteMessages(ChatTarget target, List<KwaiMsg> messages) {
        Set<Long> clientSeqs = new HashSet<>();
        for (KwaiMsg msg : messages) {
            clientSeqs.add(msg.getClientSeq());
        }
        return Observable.just(remove(target, kept -> clientSeqs.contains(kept.getClientSeq())));
    }

    public void deleteMessages(ChatTarget target, long[] msgSeqs, KwaiValueCallback<List<KwaiMsg>> callback) {
        Set<Long> seqs = new HashSet<>();
        for (long seq : msgSeqs) {
            seqs.add(seq);
        }
        List<KwaiMsg> removed = remove(target, kept -> seqs.contains(kept.getSeq()));
        if (callback != null) {
            callback.onSuccess(removed);
        }
    }

    public void deleteAllMessages(KwaiConversation conversation, boolean deleteAttachmentMsgs, KwaiCallback callback) {
        remove(conversation, kept -> true);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Drops the SDK's in-memory copy of the conversation's messages; what the server keeps stays. */
    public void cleanAllMessages(KwaiConversation conversation) {
    }

    public List<KwaiMsg> getMessages(ChatTarget target) {
        return kept(target);
    }

    /** The kept messages with these client seqs, in the order asked. */
    public Observable<List<KwaiMsg>> findMessagesByClientSeq(ChatTarget target, List<Long> clientSeqs) {
        List<KwaiMsg> kept = kept(target);
        List<KwaiMsg> found = new ArrayList<>();
        // Answers in the order asked: a client seq asked twice gives its message twice, and a null
        // one is skipped.
        for (Long clientSeq : clientSeqs) {
            for (KwaiMsg msg : kept) {
                if (clientSeq != null && msg.getClientSeq() == clientSeq) {
                    found.add(msg);
                }
            }
        }
        return Observable.just(found);
    }

    public Observable<ImMessagePullResult> loadMessagesSync(ChatTarget target, long seq, boolean reverse, int limit,
            int messageType) {
        return unavailable();
    }

    public Observable<List<KwaiMsg>> fetchLocalOldMessage(KwaiConversation conversation, KwaiMsg fromMessage,
            int limit) {
        // With no fromMessage, the page starts from the newest end (-1) and covers every message
        // type.
        return Observable.just(page(conversation, fromMessage == null ? -1 : fromMessage.getSeq(), limit, true, null)
                .getMessages());
    }

    public PullMsgResult loadMessages(ChatTarget target, KwaiMsg fromMessage, int limit, boolean loadOld,
            int messageType) throws MessageSDKException {
        // A messageType of -1 loads every type.
        return page(target, fromMessage == null ? -1 : fromMessage.getSeq(), limit, loadOld,
                Collections.singletonList(messageType));
    }

    public PullMsgResult loadMessages(KwaiConversation conversation, long seq, int limit, boolean loadOld,
            int messageType) throws MessageSDKException {
        return page(conversation, seq, limit, loadOld, Collections.singletonList(messageType));
    }

    public PullMsgResult loadLocalMessages(KwaiConversation conversation, long seq, int limit, boolean loadOld,
            List<Integer> messageTypes) throws MessageSDKException {
        return page(conversation, seq, limit, loadOld, messageTypes);
    }

    /** Loading starts from the newest end (-1) or from the oldest (0). */
    public long getLoadMessagesStartSeq(KwaiConversation conversation, boolean loadOld) {
        return loadOld ? -1L : 0L;
    }

    public boolean messagesUptoDate(KwaiConversation conversation) {
        // Fixed answers: never up to date, and -1 as the last read message.
        return false;
    }

    public Long getLastReadMessage(KwaiConversation conversation) {
        return -1L;
    }

    public void getMessageCount(ChatTarget target, long startMsgSeq, long endMsgSeq, KwaiValueCallback<Long> callback) {
        unavailable(callback);
    }

    public Observable<EmptyResponse> supplementMessages(ChatTarget target) {
        return unavailable();
    }

    public Observable<Boolean> isMessageIntegrate(ChatTarget target) {
        return unavailable();
    }

    public Observable<EmptyResponse> reportMessageEvent(int eventType, List<KwaiMsg> messages,
            KwaiConversation conversation) {
        return unavailable();
    }

    public Observable<EmptyResponse> attachEmoticonReactionToMessage(KwaiMsg msg, String emoticonId) {
        return unavailable();
    }

    public Observable<EmptyResponse> removeEmoticonReactionFromMessage(KwaiMsg msg, String emoticonId) {
        return unavailable();
    }

    // ---- search

    public Observable<EmptyResponse> clearFtsData(boolean clearFilesInRepairDirectory) {
        return Observable.just(new EmptyResponse());
    }

    public Observable<EmptyResponse> resetSearchableContent(Context context) {
        return Observable.just(new EmptyResponse());
    }

    public void searchBasic(String keyword, KwaiValueCallback<KwaiBasicSearchResponse> callback) {
        unavailable(callback);
    }

    public void searchBasicInfos(String keyword, int categoryId, KwaiValueCallback<KwaiBasicWithMsgSearchResponse> callback) {
        unavailable(callback);
    }

    public void searchFlatMessages(List<String> keywords, List<String> categoryIds, List<String> targets,
            List<Integer> types, Long startTime, Long endTime, String fromId, int count, String extLabel,
            KwaiValueCallback<KwaiFlatMessageSearchResponse> callback) {
        unavailable(callback);
    }

    public void searchGroups(List<String> fieldNames, String keyword, KwaiValueCallback<KwaiGroupSearchResponse> callback) {
        unavailable(callback);
    }

    public void searchMessages(KwaiConversation conversation, String keyword, List<Integer> messageTypes, String userId,
            int limit, long begin, long reverse, String extLabel, KwaiValueCallback<KwaiSearchMessageResponse> callback) {
        unavailable(callback);
    }

    public Observable<ListPagination<List<KwaiMsg>>> searchMessages(ChatTarget target, String keyword, String cursor,
            int limit) {
        return unavailable();
    }

    public Observable<ListPagination<List<SearchSummaryInfo>>> searchSummaryInfo(String keyword, String cursor,
            int limit) {
        return unavailable();
    }

    // ---- conversations

    public Observable<Boolean> markConversationAsUnread(KwaiConversation conversation) {
        return unavailable();
    }

    public Observable<KwaiConversation> createConversation(KwaiConversation conversation, boolean localOnly) {
        return unavailable();
    }

    /** Deletes the kept conversations with their messages. */
    public ImInternalResult deleteSessions(List<KwaiConversation> conversations, boolean updateConversationList)
            throws MessageSDKException {
        List<KwaiConversation> deleted = new ArrayList<>();
        synchronized (this) {
            for (KwaiConversation conversation : conversations) {
                String key = keyOf(conversation.getTargetType(), conversation.getTarget());
                // mLastSeqs keeps the deleted conversation's last seq, so a new conversation with
                // the same target goes on from there.
                mMessages.remove(key);
                KwaiConversation kept = mConversations.remove(key);
                for (Set<String> cached : mCachedConversations.values()) {
                    cached.remove(key);
                }
                if (kept != null) {
                    deleted.add(kept);
                }
            }
        }
        for (KwaiConversation conversation : deleted) {
            List<KwaiConversation> one = Collections.singletonList(conversation);
            for (OnKwaiConversationChangeListener l : mConversationListeners) {
                // Each deleted conversation reaches each listener in its own main-scheduler post;
                // targets that were not kept are left out.
                onMain(() -> l.onKwaiConversationDelete(conversation.getCategory(), one));
            }
        }
        return new ImInternalResult<>(0, deleted);
    }

    public void deleteLocalConversation(String targetId, int targetType, boolean deleteAttachmentMsgs,
            KwaiCallback callback) {
        try {
            // deleteSessions declares MessageSDKException but never throws it, so the callback
            // always hears success.
            deleteSessions(Collections.singletonList(new KwaiConversation(targetType, targetId)), true);
        } catch (MessageSDKException e) {
            // not thrown here
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void getActionConversationList(long begin, int limit, KwaiValueCallback<List<KwaiConversation>> callback) {
        unavailable(callback);
    }

    public void getImportantConversationList(int category, KwaiValueCallback<List<KwaiConversation>> callback) {
        unavailable(callback);
    }

    /** Loads every conversation of the category into the list cache and answers the cache. */
    public List<KwaiConversation> cacheConversationList(int category) {
        loadIntoCache(category, null, Integer.MAX_VALUE);
        return getCacheConversationList(category);
    }

    /** Loads the next page (limit) of the category into the list cache and answers that page. */
    public List<KwaiConversation> cacheConversationList(int category, Set<String> excludeTypes, int limit,
            List<SortDescriptor> sortDescriptors) {
        // sortDescriptors is ignored; pages always come latest first.
        return loadIntoCache(category, excludeTypes, limit);
    }

    public List<KwaiConversation> cacheConversationListNew(int category) {
        return cacheConversationList(category);
    }

    public List<KwaiConversation> cacheConversationListNew(int category, Set<String> excludeTypes, int limit,
            List<SortDescriptor> sortDescriptors) {
        return cacheConversationList(category, excludeTypes, limit, sortDescriptors);
    }

    public List<KwaiConversation> loadMoreConversationList(KwaiConversation conversation, int category,
            Set<String> excludeTypes, int limit, List<SortDescriptor> sortDescriptors) {
        return olderThan(conversationsOf(category, excludeTypes), conversation, limit);
    }

    public List<KwaiConversation> loadConversationsOlderThan(int category, KwaiConversation conversation, int limit) {
        return olderThan(conversationsOf(category, null), conversation, limit);
    }

    /** Up to limit conversations after the given one (all from the start when it is null). */
    private static List<KwaiConversation> olderThan(List<KwaiConversation> latestFirst, KwaiConversation from, int limit) {
        // A from that is not in the list gives index -1 and so start 0. With 10 conversations,
        // limit 3 and the fourth one given, the answer is the fifth to seventh.
        int start = from == null ? 0 : latestFirst.indexOf(from) + 1;
        return new ArrayList<>(latestFirst.subList(start, Math.min(latestFirst.size(), start + Math.max(limit, 0))));
    }

    /** Whether the list cache holds every conversation of the category. */
    public synchronized boolean loadMoreConversationToEnd(int category, List<SortDescriptor> descriptors) {
        Set<String> cached = mCachedConversations.get(category);
        // Compares counts only; descriptors are ignored.
        return conversationsOf(category, null).size() <= (cached == null ? 0 : cached.size());
    }

    /** The conversations in the list cache, the latest first. */
    public synchronized List<KwaiConversation> getCacheConversationList(int category) {
        Set<String> cached = mCachedConversations.get(category);
        List<KwaiConversation> list = new ArrayList<>();
        for (KwaiConversation conversation : conversationsOf(category, null)) {
            if (cached != null && cached.contains(keyOf(conversation.getTargetType(), conversation.getTarget()))) {
                list.add(conversation);
            }
        }
        return list;
    }

    public synchronized void clearConversationResource(int category) {
        // Forgets what was loaded, so the next paged load starts again from the latest
        // conversation.
        mCachedConversations.remove(category);
    }

    public Observable<List<KwaiConversation>> getConversationByConditions(int category, int limit,
            Pair<Integer, Boolean> unreadCondition, Pair<Long, Boolean> timeCondition, boolean includeSticky) {
        // Always an empty list, whatever the conditions.
        return Observable.just(new ArrayList<>());
    }

    public Observable<KwaiConversation> getConversation(String targetId, int targetType) {
        KwaiConversation conversation;
        synchronized (this) {
            conversation = mConversations.get(keyOf(targetType, targetId));
        }
        return conversation == null ? Observable.error(new MessageSDKException(ERROR_INVALID, "no conversation " + targetId))
                : Observable.just(conversation);
    }

    public void processExtraOperationKey(List<KwaiConversation> conversations, Set<String> extraOperationKeys) {
    }

    public Observable<ListPagination<List<KwaiConversation>>> getConversationListByFilter(KwaiConversation conversation,
            int category, int limit, Predicate<KwaiConversation> filter) {
        ListPagination<List<KwaiConversation>> page = new ListPagination<>();
        page.data = new ArrayList<>();
        page.hasMore = false;
        return Observable.just(page);
    }

    public Observable<Boolean> updateWeightFactorForConversation(List<KwaiConversation> conversations, int weightFactor) {
        return unavailable();
    }

    public Observable<Boolean> stickyOnTop(KwaiConversation conversation, boolean isTop) {
        return unavailable();
    }

    public Observable<Boolean> updateDraftMessage(KwaiConversation conversation, KwaiMsg draft) {
        return unavailable();
    }

    public Observable<KwaiMsg> getDraftMessage(KwaiConversation conversation) {
        return unavailable();
    }

    public Observable<FetchResult> fetchConversation() {
        // The failure comes as a FetchResult value, not as an Observable error.
        return Observable.just(new FetchResult(ERROR_NOT_AVAILABLE, MSG_NOT_AVAILABLE));
    }

    public Observable<FetchResult> cleanAllSessionUnreadCount(int category) {
        return Observable.just(new FetchResult(ERROR_NOT_AVAILABLE, MSG_NOT_AVAILABLE));
    }

    public Observable<PageResult<KwaiRemindBody>> fetchRemindBodiesForConversation(KwaiConversation conversation,
            List<Integer> remindTypes, long beginSeq, long endSeq, int limit, boolean reverse) {
        return unavailable();
    }

    public void enterConversation(KwaiConversation conversation, String action, String category, String subCategory,
            KwaiCallback callback) {
        unavailable(callback);
    }

    public void leaveConversation(KwaiConversation conversation, String action, String category, KwaiCallback callback) {
        unavailable(callback);
    }

    public void leaveConversationPage(int bizType) {
    }

    // ---- unread counts: no message arrives from others, so none is unread

    public Observable<Integer> getAllUnreadCount(int category) {
        return Observable.just(0);
    }

    public Observable<Integer> getAllUnreadCountIncludeAggregate(List<Integer> categories, List<String> subBizList) {
        return Observable.just(0);
    }

    public Observable<Integer> getAllConversationUnreadCountIncludeCategoryAggregate(int categoryId) {
        return Observable.just(0);
    }

    public Observable<UnreadCountByType> getUnreadCountByTypeWithoutReminder(List<String> subBizList,
            List<Integer> categories) {
        return Observable.just(new UnreadCountByType());
    }

    public Observable<UnreadCountByType> getUnreadCountByTypeWithReminder(List<String> subBizList,
            List<Integer> categories, List<Integer> reminderTypes) {
        return Observable.just(new UnreadCountByType());
    }

    public Observable<Integer> getUnreadCountByTagInFolder(List<String> tagIds) {
        return Observable.just(0);
    }

    public Observable<List<KwaiConversation>> fetchMarkedUnreadConversationsInCategory(int category) {
        return Observable.just(new ArrayList<>());
    }

    // ---- presence

    public Observable<Map<String, UserStatus>> getUserOnlineStatus(List<String> userIds, int type) {
        return unavailable();
    }

    public Observable<Map<String, GroupOnlineStatus>> getGroupOnlineStatus(List<String> groupIds, long interval) {
        return unavailable();
    }

    public Observable<Map<String, KwaiIMGroupMessageReadInfo>> refreshGroupMessageReadInfos(List<String> groupIds) {
        return unavailable();
    }

    public Observable<List<String>> fetchGroupMessageReadMemberList(String groupId, long messageSeq) {
        return unavailable();
    }

    // ---- channels

    public void getChannelBasicInfo(String[] channelIds, KwaiValueCallback<List<ImChannel.ChannelBasicInfo>> callback) {
        unavailable(callback);
    }

    public void getChannelMembers(String channelId, KwaiValueCallback<List<ImBasic.User>> callback) {
        unavailable(callback);
    }

    public void subscribeChannel(String channelId, boolean isRealtime, boolean needMarkRead, KwaiCallback callback) {
        unavailable(callback);
    }

    public void unSubscribeChannel(String channelId, KwaiCallback callback) {
        unavailable(callback);
    }

    // ---- folders and tags

    public Observable<List<FolderConversation>> fetchAllUnreadConversation(Set<Integer> excludeConversationTypes) {
        return Observable.just(new ArrayList<>());
    }

    public Observable<ConversationFolder> fetchUnreadFolder(Set<Integer> excludeConversationTypes) {
        return unavailable();
    }

    public Observable<EmptyResponse> syncFolders() {
        return unavailable();
    }

    public Observable<List<ConversationFolder>> fetchFolderList() {
        return Observable.just(new ArrayList<>());
    }

    public Observable<ListPagination<List<FolderConversation>>> fetchConversationsInFolder(String folderId, int limit,
            FolderConversation offset) {
        return unavailable();
    }

    public Observable<ListPagination<List<FolderConversation>>> fetchConversationsInTag(String tagId, int limit,
            FolderConversation offset) {
        return unavailable();
    }

    public Observable<ConversationFolder> createFolder(String name, byte[] extra, String icon,
            List<KwaiConversation> conversations) {
        return unavailable();
    }

    public Observable<ConversationFolder> updateFolder(List<Integer> updateFields, ConversationFolder folder) {
        return unavailable();
    }

    public Observable<EmptyResponse> deleteFolder(String folderId) {
        return unavailable();
    }

    public Observable<EmptyResponse> addConversationsToFolder(List<KwaiConversation> conversations, String folderId) {
        return unavailable();
    }

    public Observable<EmptyResponse> removeConversationsFromFolder(List<KwaiConversation> conversations, String folderId) {
        return unavailable();
    }

    public Observable<EmptyResponse> moveConversationsToFolder(List<KwaiConversation> conversations, String fromFolderId,
            String toFolderId) {
        return unavailable();
    }

    /** No conversation is in any folder. */
    public Observable<List<KwaiConversation>> filterConversationsInFolder(List<KwaiConversation> conversations,
            String folderId) {
        return Observable.just(new ArrayList<>());
    }

    public Observable<EmptyResponse> addConversationToFolders(KwaiConversation conversation, List<String> folderIds) {
        return unavailable();
    }

    public Observable<EmptyResponse> removeConversationFromFolders(KwaiConversation conversation, List<String> folderIds) {
        return unavailable();
    }

    public Observable<EmptyResponse> updateConversationExtra(KwaiConversation conversation, byte[] extra) {
        return unavailable();
    }

    public Observable<List<ConversationFolder>> fetchFolderListContainConversation(KwaiConversation conversation) {
        return Observable.just(new ArrayList<>());
    }

    public Observable<List<ConversationFolder>> sortFolders(List<String> folderIds) {
        return unavailable();
    }

    public Observable<EmptyResponse> syncTags() {
        return unavailable();
    }

    public Observable<List<ConversationTag>> fetchTags(List<KwaiConversation> conversations) {
        return Observable.just(new ArrayList<>());
    }

    // ---- attachments

    public Observable<EmptyResponse> syncMessageAttachments(KwaiConversation conversation) {
        return unavailable();
    }

    public Observable<List<MessageAttachment>> fetchAttachmentsBetweenMessages(KwaiConversation conversation,
            long startSeq, long endSeq, Set<Integer> attachmentTypes) {
        return Observable.just(new ArrayList<>());
    }

    public Observable<ListPagination<List<AttachmentDetail>>> fetchAttachmentsDetailsFromMessage(KwaiMsg msg,
            int attachmentType, String cursor, int limit, boolean reverse) {
        // An empty page with hasMore false, as no attachment is kept.
        ListPagination<List<AttachmentDetail>> page = new ListPagination<>();
        page.data = new ArrayList<>();
        page.hasMore = false;
        return Observable.just(page);
    }
}

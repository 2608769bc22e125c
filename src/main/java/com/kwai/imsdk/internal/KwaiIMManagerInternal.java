package com.kwai.imsdk.internal;

import android.content.Context;
import android.util.Pair;

import androidx.core.util.Predicate;

import com.kuaishou.im.cloud.channel.nano.ImChannel;
import com.kuaishou.im.nano.ImBasic;
import com.kwai.chat.kwailink.log.KLog;
import com.kwai.chat.sdk.client.KwaiLinkEventListener;
import com.kwai.chat.sdk.client.MessageSDKException;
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
import com.kwai.imsdk.internal.uri.KSUri;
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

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
 * Stand-in for the IM SDK's core manager of one sub-business (null or "" is the main one). It
 * keeps the configuration, the session credentials and the registered listeners, and answers
 * local questions (unread counts, cached conversations) from what it holds, which is nothing, since
 * no messages arrive: this build has no connection to the IM server. Every request that needs
 * the server fails with code {@link #ERROR_NOT_AVAILABLE}, through its callback or as an error of
 * the returned Observable.
 */
public class KwaiIMManagerInternal {
    public static final int ERROR_NOT_AVAILABLE = -1;
    public static final String MSG_NOT_AVAILABLE = "IM service not available";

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

    public void initIMSDK(Context context, KwaiIMConfig config) {
        if (context != null) {
            sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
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

    /** Keeps the credentials; no connection can be made, so the listener hears nothing. */
    public void connect(String uid, String token, String sid, String security, OnKwaiConnectListener listener) {
        sUid = uid;
        sToken = token;
        if (sid != null) {
            sSid = sid;
        }
        sSecurity = security;
        sConnectListener = listener;
    }

    public void logout(KwaiCallback callback) {
        for (KwaiIMManagerInternal manager : INSTANCES.values()) {
            manager.mLoggedIn = false;
        }
        sToken = null;
        sSecurity = null;
        sConnectListener = null;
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
        mResourceConfigVersion = configVersion;
    }

    public String getSummary(KwaiMsg msg) {
        return ResourceConfigManager.getInstance(mSubBiz).getSummary(msg);
    }

    public List<String> getResourceOriginUrl(KSUri uri) {
        return ResourceConfigManager.getInstance(mSubBiz).getOriginUrl(uri);
    }

    public Set<Integer> getSupportCategoryIds() {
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

    private void failSend(KwaiMsg msg, KwaiSendMessageCallback callback) {
        if (msg != null) {
            mSendingStates.remove(msg.getClientSeq());
        }
        if (callback != null) {
            callback.onSendFailed(msg, ERROR_NOT_AVAILABLE, MSG_NOT_AVAILABLE, null);
        }
    }

    public void sendMessage(KwaiMsg msg, KwaiSendMessageCallback callback) {
        failSend(msg, callback);
    }

    public void sendMessages(List<KwaiMsg> msgs, boolean inOrder, KwaiSendMessageCallback callback) {
        if (msgs == null) {
            return;
        }
        for (KwaiMsg msg : msgs) {
            failSend(msg, callback);
        }
    }

    public void resendMessages(List<KwaiMsg> msgs, KwaiConversation conversation, boolean forward,
            KwaiForwardMessageCallback callback) {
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

    // ---- messages

    public void insertOrUpdateMessage(KwaiMsg msg, boolean fastInsert, boolean updateConversation,
            KwaiValueCallback<KwaiMsg> callback) {
        unavailable(callback);
    }

    public Observable<Boolean> updateLocalMessage(KwaiMsg msg, boolean updateConversation) {
        return Observable.just(Boolean.FALSE);
    }

    public Observable<Boolean> setMessageRead(String target, int targetType, boolean force) {
        return unavailable();
    }

    public Boolean recallMessage(String target, int targetType, KwaiMsg msg) throws MessageSDKException {
        throw notAvailable();
    }

    public Observable<Boolean> deleteMessage(KwaiMsg msg) {
        return unavailable();
    }

    public void deleteMessage(ChatTarget target, long msgSeq, KwaiCallback callback) {
        unavailable(callback);
    }

    public Observable<List<KwaiMsg>> deleteMessages(ChatTarget target, List<KwaiMsg> messages) {
        return unavailable();
    }

    public void deleteMessages(ChatTarget target, long[] msgSeqs, KwaiValueCallback<List<KwaiMsg>> callback) {
        unavailable(callback);
    }

    public void deleteAllMessages(KwaiConversation conversation, boolean deleteAttachmentMsgs, KwaiCallback callback) {
        unavailable(callback);
    }

    public void cleanAllMessages(KwaiConversation conversation) {
    }

    public List<KwaiMsg> getMessages(ChatTarget target) {
        return new ArrayList<>();
    }

    public Observable<List<KwaiMsg>> findMessagesByClientSeq(ChatTarget target, List<Long> clientSeqs) {
        return Observable.just(new ArrayList<>());
    }

    public Observable<ImMessagePullResult> loadMessagesSync(ChatTarget target, long seq, boolean reverse, int limit,
            int messageType) {
        return unavailable();
    }

    public Observable<List<KwaiMsg>> fetchLocalOldMessage(KwaiConversation conversation, KwaiMsg fromMessage,
            int limit) {
        return Observable.just(new ArrayList<>());
    }

    public PullMsgResult loadMessages(ChatTarget target, KwaiMsg fromMessage, int limit, boolean loadOld,
            int messageType) throws MessageSDKException {
        throw notAvailable();
    }

    public PullMsgResult loadMessages(KwaiConversation conversation, long seq, int limit, boolean loadOld,
            int messageType) throws MessageSDKException {
        throw notAvailable();
    }

    public PullMsgResult loadLocalMessages(KwaiConversation conversation, long seq, int limit, boolean loadOld,
            List<Integer> messageTypes) throws MessageSDKException {
        throw notAvailable();
    }

    /** With no local messages, loading starts from the newest end (-1) or from the oldest (0). */
    public long getLoadMessagesStartSeq(KwaiConversation conversation, boolean loadOld) {
        return loadOld ? -1L : 0L;
    }

    public boolean messagesUptoDate(KwaiConversation conversation) {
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

    public ImInternalResult deleteSessions(List<KwaiConversation> conversations, boolean updateConversationList)
            throws MessageSDKException {
        throw notAvailable();
    }

    public void deleteLocalConversation(String targetId, int targetType, boolean deleteAttachmentMsgs,
            KwaiCallback callback) {
        unavailable(callback);
    }

    public void getActionConversationList(long begin, int limit, KwaiValueCallback<List<KwaiConversation>> callback) {
        unavailable(callback);
    }

    public void getImportantConversationList(int category, KwaiValueCallback<List<KwaiConversation>> callback) {
        unavailable(callback);
    }

    public List<KwaiConversation> cacheConversationList(int category) {
        return new ArrayList<>();
    }

    public List<KwaiConversation> cacheConversationList(int category, Set<String> excludeTypes, int limit,
            List<SortDescriptor> sortDescriptors) {
        return new ArrayList<>();
    }

    public List<KwaiConversation> cacheConversationListNew(int category) {
        return new ArrayList<>();
    }

    public List<KwaiConversation> cacheConversationListNew(int category, Set<String> excludeTypes, int limit,
            List<SortDescriptor> sortDescriptors) {
        return new ArrayList<>();
    }

    public List<KwaiConversation> loadMoreConversationList(KwaiConversation conversation, int category,
            Set<String> excludeTypes, int limit, List<SortDescriptor> sortDescriptors) {
        return new ArrayList<>();
    }

    public List<KwaiConversation> loadConversationsOlderThan(int category, KwaiConversation conversation, int limit) {
        return new ArrayList<>();
    }

    /** Nothing more can be loaded. */
    public boolean loadMoreConversationToEnd(int category, List<SortDescriptor> descriptors) {
        return true;
    }

    public List<KwaiConversation> getCacheConversationList(int category) {
        return new ArrayList<>();
    }

    public void clearConversationResource(int category) {
    }

    public Observable<List<KwaiConversation>> getConversationByConditions(int category, int limit,
            Pair<Integer, Boolean> unreadCondition, Pair<Long, Boolean> timeCondition, boolean includeSticky) {
        return Observable.just(new ArrayList<>());
    }

    public Observable<KwaiConversation> getConversation(String targetId, int targetType) {
        return unavailable();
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

    // ---- unread counts: no messages, so no unread ones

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
        ListPagination<List<AttachmentDetail>> page = new ListPagination<>();
        page.data = new ArrayList<>();
        page.hasMore = false;
        return Observable.just(page);
    }
}

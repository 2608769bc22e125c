/*
 * Serves one sub-business as the client for conversations and messages, passing work to the
 * conversation and message stores, the sequence-info cache and the signal manager's blocking
 * sendSync requests. Most loads try the local database first and call the server when the local
 * run of sequence numbers is too short or has gaps. The results are then decorated, filtered and
 * wrapped in pull results whose code follows the 0 = more, 1 = no more convention. Sending may
 * insert the row first, then sends or collects the response packet, fills any sequence gap behind
 * the new message, and marks the row as sent. Quick-send messages pass their response from the
 * sending thread to the waiting thread through two LRU caches keyed by local message key. Most
 * server requests pick their command by target type, mapping 0, 4 and 5 to the plain, Group and
 * Channel command names.
 */
package com.kwai.imsdk.internal.client;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.SystemClock;
import android.util.LruCache;
import android.util.Pair;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import app.im.config.KwaiIMConfigProvider;
import retry.DeleteRetryManager;
import retry.SendRetryManager;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.cloud.nano.ImPassThrough;
import com.kuaishou.im.cloud.nano.ImSearch;
import com.kuaishou.im.cloud.session.nano.ImSession;
import com.kuaishou.im.cloud.task.nano.ImTask;
import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.kwailink.client.LinkClientUtils;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.client.MessageException;
import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.AbstractClient;
import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.chat.MessageConverter;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.MessageFactory;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.biz.KwaiGroupMemberBiz;
import com.kwai.imsdk.internal.biz.KwaiMsgBiz;
import com.kwai.imsdk.internal.constants.KwaiConstants;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.data.ImMessagePullResult;
import com.kwai.imsdk.internal.data.ImMessageSendResult;
import com.kwai.imsdk.internal.data.MsgSeqInfo;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.internal.db.MsgContent;
import com.kwai.imsdk.internal.dbhelper.KwaiDatabaseHelper;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.message.KwaiConversationMessageManager;
import com.kwai.imsdk.internal.message.KwaiMessageManager;
import com.kwai.imsdk.internal.message.KwaiMessageUtils;
import com.kwai.imsdk.internal.message.MsgSeqInfoCache;
import com.kwai.imsdk.internal.message.SendingKwaiMessageCache;
import com.kwai.imsdk.internal.operation.Operation;
import com.kwai.imsdk.internal.operation.Operations;
import com.kwai.imsdk.internal.trace.TraceLogParam;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.ConversationUtils;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.internal.util.MessageUtils;
import com.kwai.imsdk.internal.util.Utils;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.KwaiMsgDao;
import com.kwai.imsdk.msg.state.SendEvent;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.velbeno.utility.TextUtils;

import data.page.TaggedId;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import text.StringJoinUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.Property;

import manager.AccountManager;

import stats.FeatureSwitch;
import stats.StatUtils;

import log.LogContext;
import log.Logger2;

import thread.ThreadUtils2;

/**
 * One instance exists per subBiz string, reached through get(subBiz) and mDispatcher; instance
 * state is limited to the typing-throttle map and the two quick-send caches, so clients for
 * different sub-businesses share nothing through these fields.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MessageClient extends AbstractClient {

    /**
     * Keys of the map built by computeVisibleMessages and read back by countVisibleMessage; they
     * are map keys only and never go to the server.
     */
    public static final String HOLE_COUNT = "HOLE_COUNT";
    public static final String VISIBLE_COUNT = "VISIBLE_COUNT";
    public static final String FIRST_HOLE_POINT = "FIRST_HOLE_POINT";

    public static final String TAG = "MessageClient";
    /**
     * Factory handed to the dispatcher: create builds a fresh client bound to the requested
     * subBiz, and get(subBiz) below returns whatever instance the dispatcher hands back for that
     * key.
     */
    public static final BizDispatcher<MessageClient> mDispatcher = new BizDispatcher<MessageClient>() {
        @Override
        public MessageClient create(String subBiz) {
            return new MessageClient(subBiz);
        }
    };

    public MessageClient(String subBiz) {
        super(subBiz);
    }

    public static MessageClient get(String subBiz) {
        return mDispatcher.get(subBiz);
    }

    /**
     * Maps a typing key (see TYPING_STATE_FORMAT) to the elapsedRealtime of the last typing packet
     * the server accepted for that key; sendTypingState reads it to throttle and prunes stale
     * entries. It is a ConcurrentHashMap, so the pruning loop can remove while iterating without
     * ConcurrentModificationException.
     */
    public Map<String, Long> mTypingTimeMap = new ConcurrentHashMap<>();
    /**
     * Key layout for the typing map: target, typing state, a literal 0, then inputting type; for
     * example target "abc", state 1, type 3 gives "abc_1_0_3".
     */
    public static final String TYPING_STATE_FORMAT = "%s_%d_%d_%d";

    /**
     * Response packets for quick-send messages, stored by sendKwaiMessageWithResponse and removed
     * by sendImMessageSync; capped at 1024 entries, so under heavy traffic an unread packet can be
     * evicted and the waiting side then sees no response.
     */
    public final LruCache<String, PacketData> mMessagePacketLRUCache = new LruCache<>(1024);
    /**
     * One ConditionVariable per in-flight quick-send message, keyed the same way as the packet
     * cache; it lets the thread in sendImMessageSync wait until the sending thread has stored the
     * response.
     */
    public final LruCache<String, ConditionVariable> mMessageConditionLRUCache = new LruCache<>(1024);

    /**
     * Must run before any thread blocks on this message; a ConditionVariable built with the
     * no-argument constructor starts closed, so blockSendingLock waits until releaseSendingLock
     * opens it. Calling it again for the same key replaces the earlier condition, and threads
     * still blocked on the old one are not woken by a later release.
     */
    public void addSendingLock(@NonNull KwaiMsg message) {
        mMessageConditionLRUCache.put(message.getLocalMessageKey(), new ConditionVariable());
    }

    /**
     * Opens the condition so every waiter returns; once open it stays open, so a block that starts
     * after the release returns at once. If the entry was never added or was evicted, nothing
     * happens.
     */
    public final void releaseSendingLock(@NonNull KwaiMsg message) {
        ConditionVariable condition = mMessageConditionLRUCache.get(message.getLocalMessageKey());
        if (condition != null) {
            condition.open();
        }
    }

    /**
     * Waits until the condition opens or timeoutMs passes, whichever comes first; if no condition
     * is stored for the key, it returns at once, and the caller simply re-reads the packet cache.
     */
    public final void blockSendingLock(@NonNull KwaiMsg message, int timeoutMs) {
        ConditionVariable condition = mMessageConditionLRUCache.get(message.getLocalMessageKey());
        if (condition != null) {
            condition.block(timeoutMs);
        }
    }

    /**
     * Removes the condition from the cache before closing it, so the entry cannot be reused by a
     * later send with the same local key; it is called after the waiting side has taken the
     * response.
     */
    public final void closeSendingLock(@NonNull KwaiMsg message) {
        ConditionVariable condition = mMessageConditionLRUCache.remove(message.getLocalMessageKey());
        if (condition != null) {
            condition.close();
        }
    }

    /**
     * Reads the local conversation for this sub-business by target and type; no server call is
     * made.
     */
    public KwaiConversation getConversation(String target, int targetType) throws Exception {
        return KwaiConversationBiz.get(mSubBiz).getKwaiConversation(target, targetType);
    }

    /**
     * Copies the target set into a list because the conversation store takes a list; the map it
     * returns is keyed by chat target.
     */
    public final Map<ChatTarget, KwaiConversation> getConversations(Set<String> targetSet, int targetType)
            throws Exception {
        return KwaiConversationBiz.get(mSubBiz).getKwaiConversations(new ArrayList<>(targetSet), targetType);
    }

    /**
     * Looks up conversations in the category at the given priority through the store's query that
     * also copes with unsupported category ids; count caps the result size.
     */
    public final List<KwaiConversation> getEqualPriorityConversations(int category, int priority, int
            count) {
        return KwaiConversationBiz.get(mSubBiz).getConversationsCompatUnsupportedCategoryId(category,
                priority, count);
    }

    public final List<KwaiConversation> getGePriorityConversations(int category, int priority, int count) {
        return KwaiConversationBiz.get(mSubBiz).getConversationsGePriority(category, priority, count);
    }

    /**
     * Pages conversations in display order using the previous page's last conversation as an
     * anchor. With no anchor the query starts from the top (maximum priority and time) and asks
     * for count - 1 rows. With an anchor it asks for count rows starting at the anchor's priority
     * and update time, then drops the first row if it is the anchor itself. For example, with
     * count 20 and an anchor that comes back first, the caller gets up to 19 new rows.
     */
    public List<KwaiConversation> getConversationsOrderByShow(int category,
                                                              KwaiConversation lastConversation,
                                                              final int count) {
        int lastPriority =
                lastConversation == null ? Integer.MAX_VALUE : lastConversation.getPriority();
        long lastTime =
                lastConversation == null ? Long.MAX_VALUE : lastConversation.getUpdatedTime();
        int limitSize = lastConversation == null ? count - 1 : count;

        List<KwaiConversation> kwaiConversationList =
                KwaiConversationBiz.get(mSubBiz).getConversationsOrderByShow(
                        category, lastPriority, lastTime, limitSize);
        // The match must hold on both target and target type, because the same target string can
        // exist under different target types.
        if (lastConversation != null && !CollectionUtils.isEmpty(kwaiConversationList) &&
                TextUtils.equals(lastConversation.getTarget(), kwaiConversationList.get(0).getTarget()) &&
                lastConversation.getTargetType() == kwaiConversationList.get(0).getTargetType()) {
            //如果相同，则删除第一个,第一个是上次传的值
            kwaiConversationList.remove(0);
        }
        return kwaiConversationList;
    }

    /**
     * All argument checks run inside create, so bad input reaches the subscriber as onError and
     * not as a thrown exception; the query runs on the IM_DB scheduler. At least one of the
     * priority and update-time conditions must be given, and a negative category or a count of
     * zero or less is rejected.
     */
    @SuppressLint("CheckResult")
    public Observable<List<KwaiConversation>> getConversationByConditions(int categoryId, int countLimit,
                                                                          Pair<Integer, Boolean> priorityCondition,
                                                                          Pair<Long, Boolean> updateTimeCondition,
                                                                          boolean descending) {
        return Observable.<List<KwaiConversation>>create(emitter -> {
            // A subscriber that has already disposed gets nothing, and the database is not
            // touched.
            if (emitter.isDisposed()) {
                return;
            }
            if (categoryId < 0) {
                emitter.onError(new Throwable("categoryId is < 0"));
                return;
            }
            if (countLimit <= 0) {
                emitter.onError(new Throwable("countLimit is <= 0"));
                return;
            }
            if (priorityCondition == null && updateTimeCondition == null) {
                emitter.onError(new Throwable("priority && updateTime is null"));
                return;
            }
            emitter.onNext(KwaiConversationBiz.get(mSubBiz).getConversationByConditions(categoryId, countLimit,
                    priorityCondition, updateTimeCondition, descending));
            emitter.onComplete();
        }).subscribeOn(KwaiSchedulers.IM_DB);
    }

    /**
     * Returns the local conversation if one exists and skips the write. Otherwise, for target
     * types 5, 4 and 0, it seeds last content and account type from the newest local or pulled
     * messages. It then stamps the update time with the device wall clock and inserts the row. A
     * failed insert is reported and thrown as -119, so callers on the Rx paths get an error in
     * place of a half-made conversation.
     */
    @NonNull
    @WorkerThread
    public KwaiConversation createConversation(KwaiConversation kwaiConversation, boolean localOnly)
            throws MessageException {
        LogContext logContext = new LogContext("MessageClient#createConversation");
        Logger2.debug(logContext.prefix() + "input: " + kwaiConversation);
        final long startTime = StatUtils.elapsedRealtime();
        KwaiConversation conversation = KwaiConversationBiz.get(mSubBiz)
                .getKwaiConversation(kwaiConversation.getTarget(), kwaiConversation.getTargetType());
        if (conversation != null) {
            Logger2.debug(logContext.message("local conversation: " + conversation));
            StatisticsManager.get(mSubBiz)
                    .reportConversationCreateCost(0, 0, conversation.getTargetType(), 1, startTime);
            return conversation;
        }

        if (5 == kwaiConversation.getTargetType()
                || 4 == kwaiConversation.getTargetType()
                || kwaiConversation.getTargetType() == 0) {
            // Direction 0 with the exclude flag set steps the anchor from Long.MAX_VALUE to
            // Long.MAX_VALUE - 1 and asks for 3 messages; the code treats element 0 of the result
            // as the latest one.
            List<KwaiMsg> messageList = loadMessagesSync(kwaiConversation, Long.MAX_VALUE,
                    true, 3, 0).getResultMessage();
            if (!CollectionUtils.isEmpty(messageList)) {
                MsgContent content = KwaiConversationMessageManager.getLastContent(messageList.get(0));
                // A null last content is still written, but content flagged invisible in the
                // conversation list is skipped, so the preview never shows a hidden message.
                if (content == null || !content.invisibleInConversationList) {
                    kwaiConversation.setLastContent(content);
                }
                Logger2.debugWithTag(TAG, "createConversation: " + (content == null ? "msgC is null" : content.invisibleInConversationList));

                // A non-positive account type on the message leaves the caller's value in place.
                if (messageList.get(0).getAccountType() > 0) {
                    kwaiConversation.setAccountType(messageList.get(0).getAccountType());
                }
            }
        }
        // Uses wall-clock time, while updateConversation stamps new rows with the NTP-synchronized
        // link time.
        kwaiConversation.setUpdatedTime(System.currentTimeMillis());
        boolean res = KwaiConversationBiz.get(mSubBiz)
                .bulkInsertKwaiConversation(Collections.singletonList(kwaiConversation), !localOnly);
        if (!res) {
            Logger2.error(logContext.message("create fail: " + kwaiConversation));
            MessageException messageException = new MessageException(-119, "创建会话入库失败.");
            StatisticsManager.get(mSubBiz)
                    .reportConversationCreateError(0, 0, kwaiConversation.getTargetType(), 0, messageException);
            throw messageException;
        }
        StatisticsManager.get(mSubBiz)
                .reportConversationCreateCost(0, 0, kwaiConversation.getTargetType(), 0, startTime);
        Logger2.debug(logContext.message("create success: " + kwaiConversation));

        return kwaiConversation;
    }

    /**
     * Checks for a local conversation only when subscribed. A new conversation goes to the server
     * unless localOnly is set and a config exists whose mAlwaysAskServerToCreateConversation is
     * false. For example, localOnly true with no config still asks the server, and localOnly true
     * with the flag false builds the row locally. An existing conversation goes through
     * createConversation, which returns the stored copy, and a MessageException it throws becomes
     * an onError.
     */
    @SuppressLint("CheckResult")
    @WorkerThread
    public Observable<KwaiConversation> createConversationRx(
            @NonNull KwaiConversation kwaiConversation, boolean localOnly) {

        LogContext logContext = new LogContext("MessageClient#createConversationRx");
        return Observable.fromCallable(() -> KwaiConversationBiz.get(mSubBiz)
                .getKwaiConversation(kwaiConversation.getTarget(), kwaiConversation.getTargetType()) == null)
                .flatMap(isNewConversation -> {
                    if (isNewConversation && (!localOnly
                            || KwaiIMManagerInternal.getInstance().getKwaiIMConfig() == null
                            || KwaiIMManagerInternal.getInstance().getKwaiIMConfig().mAlwaysAskServerToCreateConversation)) {
                        Logger2.debug(logContext.message("createConversationFromServer conversation: " + kwaiConversation));
                        return createConversationFromServer(kwaiConversation, localOnly);
                    }
                    Logger2.debug(logContext.message("createConversation conversation: " + kwaiConversation));
                    return Observable.just(createConversation(kwaiConversation, localOnly));
                });
    }

    /**
     * Clamps a negative category to 0 and turns a null query result into an empty list. No
     * subscribeOn is applied, so the database read runs on the subscribing thread. After onError,
     * the emitter ignores the onComplete call that follows.
     */
    public Observable<List<KwaiConversation>> fetchMarkedUnreadConversationsInCategory(int category) {
        return Observable.create(emitter -> {
            if (emitter.isDisposed()) {
                return;
            }

            try {
                int categoryId = category < 0 ? 0 : category;
                List<KwaiConversation> conversationList = KwaiConversationBiz.get(mSubBiz)
                        .fetchMarkedUnreadConversationsInCategory(categoryId);
                emitter.onNext(conversationList == null ? Collections.emptyList() : conversationList);
                emitter.onComplete();
            } catch (Throwable throwable) {
                emitter.onError(throwable);
                emitter.onComplete();
            }
        });
    }

    /**
     * Asks the server to create the conversation and stores the returned session, falling back to
     * a local row when any step fails. The chain rejects an empty target (1004), a logged-out user
     * (1000) and FeatureSwitch.isStatEnabled() being false (1002). It then sends Session.Create
     * with a 10 s timeout. On success it writes the session with updateUnread and insertOrReplace
     * both set to !localOnly. Every error, including the timeout, lands in onErrorReturn, which
     * reports the cost and calls createConversation; an exception thrown there becomes the
     * stream's error.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Observable<KwaiConversation> createConversationFromServer(
            @NonNull KwaiConversation kwaiConversation, boolean localOnly) {
        final long startTime = StatUtils.elapsedRealtime();
        LogContext logContext = new LogContext("MessageClientcreateConversationFromServer");
        // The empty-string substitution keeps a null target from reaching Observable.just, which
        // rejects null in RxJava 2; the real emptiness check follows in the next step.
        return Observable.just(TextUtils.emptyIfNull(kwaiConversation.getTarget()))
                .flatMap(new Function<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(String target) {
                        if (TextUtils.isEmpty(kwaiConversation.getTarget())) {
                            return Observable.error(
                                    new FailureException(1004, "target id is empty"));
                        }
                        return Observable.just(true);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<ImMessage.ChatSession>>() {
                    @Override
                    public ObservableSource<ImMessage.ChatSession> apply(Boolean result) {
                        if (!KwaiSignalManager.getInstance()
                                .getClientUserInfo()
                                .isLogin()) {
                            return Observable.error(new FailureException(1000, "user not login"));
                        }
                        if (!FeatureSwitch.isStatEnabled()) {
                            return Observable.error(new FailureException(1002, "no " +
                                    "network"));
                        }

                        // 1、请求服务端创建会话
                        return sendCreateConversationCommand(
                                kwaiConversation.getTarget(), kwaiConversation.getTargetType());
                    }
                })
                .flatMap(new Function<ImMessage.ChatSession, ObservableSource<KwaiConversation>>() {
                    @Override
                    public ObservableSource<KwaiConversation> apply(ImMessage.ChatSession chatSession) {
                        Logger2.info(logContext.message(
                                "create success " + chatSession.chatTargetType + ", " + chatSession.categoryId +
                                        ", " + chatSession.targetId + ", " + (chatSession.target == null ? null :
                                        chatSession.target.uid)));
                        StatisticsManager.get(mSubBiz)
                                .reportConversationCreateCost(1, 1, kwaiConversation.getTargetType(), 0, startTime);
                        // 2、更新会话
                        return updateConversationFromChatSession(kwaiConversation, chatSession,
                                !localOnly, !localOnly);
                    }
                })
                .onErrorReturn(throwable -> {
                    Logger2.error(logContext.describe(throwable));
                    StatisticsManager.get(mSubBiz)
                            .reportConversationCreateCost(1, 0, kwaiConversation.getTargetType(), 0, startTime);

                    // 3、本地创建会话
                    return createConversation(kwaiConversation, localOnly);
                });
    }

    /**
     * Runs the session-list sync through the message manager on the calling thread and returns its
     * result; it blocks, which is why it is marked for worker threads.
     */
    @WorkerThread
    public TaggedId syncConversationFromServer() {
        return KwaiMessageManager.getInstance(mSubBiz).syncSessionList();
    }

    /**
     * Sends Message.ReadAll for one category, or for every category when -1 is passed. Local
     * unread counts are cleared only when the server answers with error code 0. The server's code
     * and message are returned either way, and a missing response yields -1 with an empty message.
     */
    public TaggedId markAllSessionAsReadByCategoryId(int sessionCategoryId) {
        if (!FeatureSwitch.isStatEnabled()) {
            return new TaggedId(-1, "NO NETWORK");
        }
        // Only -1 is accepted among negative values: -1 passes, while -2 returns -113 before
        // anything is sent.
        if (sessionCategoryId < 0 && sessionCategoryId != -1) {
            return new TaggedId(-113, "category 需要大于等于0 或等于Category.ALL");
        }
        ImMessage.MessageReadAllRequest request = new ImMessage.MessageReadAllRequest();
        request.sessionCategoryId = sessionCategoryId;
        PacketData packetData = new PacketData();
        packetData.setCommand("Message.ReadAll");
        packetData.setData(MessageNano.toByteArray(request));
        PacketData response = KwaiSignalManager.getInstance(mSubBiz)
                .sendSync(packetData.getCommand(), packetData.getData());
        if (response != null) {
            if (response.getErrorCode() == 0) {
                KwaiConversationMessageManager.getInstance(mSubBiz).clearConversationsUnreadCount(sessionCategoryId);
            }
            return new TaggedId(response.getErrorCode(), response.getErrorMsg());
        }
        return new TaggedId(-1, "");
    }

    /**
     * Wraps the blocking Session.Create call with a 10 s timeout. It emits the session only when
     * the result is valid and carries both a response and a session. A result that fails these
     * checks becomes a FailureException with the server's code and message, and 1007 is used when
     * there is no result object.
     */
    public final ObservableSource<ImMessage.ChatSession> sendCreateConversationCommand(String target,
                                                                                      int targetType) {
        return Observable.fromCallable(() -> createConversationWithResponse(target, targetType))
                .timeout(10000L, TimeUnit.MILLISECONDS)
                .flatMap(
                        imProtoResult -> {
                            if (Utils.validProtoResult(imProtoResult)
                                    && imProtoResult.getResponse() != null
                                    && imProtoResult.getResponse().session != null) {
                                return Observable.just(imProtoResult.getResponse().session);
                            }
                            if (imProtoResult != null) {
                                return Observable.error(
                                        new FailureException(
                                                imProtoResult.getResultCode(), imProtoResult.getErrorMsg()));
                            }
                            return Observable.error(
                                    new FailureException(1007, "ImSendProtoResult is valid"));
                        });
    }

    /**
     * Group targets count as accessible when the group-member lookup for the target returns a
     * non-empty list, and a NullPointerException from that lookup is turned into -115. Single
     * targets are always accessible, and every other target type is refused.
     */
    public final boolean hasConversationAccess(String target, int targetType)
            throws MessageException {
        if (KwaiConstants.isGroupTarget(targetType)) {
            boolean empty;
            try {
                empty = CollectionUtils.isEmpty(
                        KwaiGroupMemberBiz.getInstance(mSubBiz).getUserGroupMemberList(target));
            } catch (NullPointerException e) {
                throw new MessageException(-115, "无法获取群信息，可能不存在.");
            }
            return !empty;
        } else if (KwaiConstants.isSingleTarget(targetType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes the caller's conversation object, never a merged copy. If a local row exists, only
     * the update time is refreshed before the write. If none exists and createIfAbsent is set, the
     * access check runs, unset fields get defaults, the conversation is unmuted with mute type 1,
     * gets the NTP-synchronized time and has its last message attached. If none exists and
     * createIfAbsent is false, conversation becomes null and -1 is thrown, as does a failed
     * insert.
     */
    @NonNull
    @WorkerThread
    public KwaiConversation updateConversation(KwaiConversation conversation, boolean createIfAbsent)
            throws Exception {
        if (conversation == null) {
            throw new MessageException(-113, "Conversation nonnull");
        }
        String target = conversation.getTarget();
        int targetType = conversation.getTargetType();
        // An empty target or a type that ConversationUtils does not accept fails with -113 before
        // any database read.
        if (TextUtils.isEmpty(target) || !ConversationUtils.isTargetType(targetType)) {
            throw new MessageException(-113, "updateConversation nonnull");
        }
        KwaiConversation localConversation = KwaiConversationBiz.get(mSubBiz).getKwaiConversation(target, targetType);
        if (localConversation != null) {
            conversation.setUpdatedTime(System.currentTimeMillis());
        } else if (createIfAbsent) {
            if (!hasConversationAccess(target, targetType)) {
                throw new MessageException(-114, "无权创建此会话.");
            }
            // -2147389650 marks a field that has not been set
            if (conversation.getPriority() == -2147389650) {
                conversation.setPriority(0);
            }
            if (conversation.getAccountType() == -2147389650) {
                conversation.setAccountType(0);
            }
            if (conversation.getCategory() == -2147389650) {
                conversation.setCategory(0);
            }
            if (conversation.getUnreadCount() == -2147389650) {
                conversation.setUnreadCount(0);
            }
            conversation.setMute(false);
            conversation.setMuteType(1);
            // Uses the link client's NTP-synchronized clock so new rows sort by a time comparable
            // across devices; the existing-row branch above uses the local wall clock.
            conversation.setUpdatedTime(KwaiSignalManager.getInstance().getKwaiLinkClient().getNtpSynchronizedTime());
            // Lets the conversation message manager attach the conversation's last message to the
            // object before it is inserted.
            KwaiConversationMessageManager.getInstance(mSubBiz).setLastMsgOfConversation(conversation);
        } else {
            conversation = localConversation;
        }
        // The true flag is passed to the bulk insert on both the existing-row and new-row paths.
        if (conversation == null || !KwaiConversationBiz.get(mSubBiz)
                .bulkInsertKwaiConversation(Collections.singletonList(conversation), true)) {
            throw new MessageException(-1, "unexpected exception.");
        }
        return conversation;
    }

    /**
     * An empty or null draft is treated as clearing it, and clearDraft returns null when no local
     * row exists. Otherwise the draft is set on the stored row, or on a new object holding only
     * target and type. The write goes through updateConversation with createIfAbsent, so a new
     * conversation still needs access and gets the default fields.
     */
    public KwaiConversation updateDraft(String target, int targetType, String draft) throws Exception {
        if (TextUtils.isEmpty(draft)) {
            return clearDraft(target, targetType);
        }
        KwaiConversation kwaiConversation = KwaiConversationBiz.get(mSubBiz).getKwaiConversation(target, targetType);
        if (kwaiConversation == null) {
            kwaiConversation = new KwaiConversation();
            kwaiConversation.setTarget(target);
            kwaiConversation.setTargetType(targetType);
        }
        kwaiConversation.setDraft(draft);
        return updateConversation(kwaiConversation, true);
    }

    /**
     * Only touches an existing row, setting its draft to the empty string. The insert result is
     * ignored and the object is returned anyway; null means there was nothing to clear.
     */
    public final KwaiConversation clearDraft(String target, int targetType) throws Exception {
        KwaiConversation kwaiConversation = KwaiConversationBiz.get(mSubBiz).getKwaiConversation(target, targetType);
        List<KwaiConversation> conversationList = new ArrayList<>();
        if (kwaiConversation != null) {
            kwaiConversation.setDraft("");
            conversationList.add(kwaiConversation);
            KwaiConversationBiz.get(mSubBiz).bulkInsertKwaiConversation(conversationList, true);
            return kwaiConversation;
        }
        return null;
    }

    /**
     * The mark-unread flag is read before the local unread count is cleared, and both the flag and
     * the sync choice are then passed to the read-ack sent to the server.
     */
    @WorkerThread
    public final void clearSessionUnreadCount(String target, int targetType, boolean sync) {
        KwaiConversation kwaiConversation = KwaiConversationBiz.get(mSubBiz).getKwaiConversation(target, targetType);
        boolean markUnread = kwaiConversation != null && kwaiConversation.isMarkUnread();
        KwaiConversationMessageManager.getInstance(mSubBiz).clearConversationUnreadCount(target, targetType);
        KwaiMessageManager.getInstance(mSubBiz).sendReadAck(target, targetType, sync, markUnread);
    }

    // 更新会话走入口
    public final Observable<KwaiConversation> updateConversationFromChatSession(
            KwaiConversation conversation, ImMessage.ChatSession chatSession,
            boolean updateUnread, boolean insertOrReplace) {
        // Two steps turn a server session into local state. The first converts the session's
        // latest messages and picks the newest candidate between the last converted message and
        // the newest visible local message. It then copies the session's category, account type,
        // mute, priority, active time, mark-unread and extra onto the caller's conversation,
        // changing that object in place. The second step writes the conversation and queues the
        // converted messages for insertion. Failures surface as 1005 for conversion and 1001 for
        // the database.
        return Observable.just(chatSession)
                .flatMap(
                        new Function<ImMessage.ChatSession, Observable<CreateConversationResult>>() {
                            @Override
                            public Observable<CreateConversationResult> apply(ImMessage.ChatSession session) {
                                CreateConversationResult result = new CreateConversationResult();
                                // Pre-sizes the list to the number of server messages; a null
                                // latestMessage array gives capacity 0.
                                List<KwaiMsg> messageList = new ArrayList<>(session.latestMessage == null ? 0 :
                                        session.latestMessage.length);
                                MessageConverter messageConverter =
                                        new MessageConverter(
                                                mSubBiz,
                                                conversation.getTarget(),
                                                conversation.getTargetType());
                                if (session.latestMessage != null && session.latestMessage.length > 0) {
                                    for (int i = 0; i < session.latestMessage.length; i++) {
                                        try {
                                            // Each message is converted in its own try, so one
                                            // malformed message is logged and skipped while the
                                            // rest are kept.
                                            messageList.add(messageConverter.apply(session.latestMessage[i]));
                                        } catch (Exception e) {
                                            Logger2.logThrowable(e);
                                        }
                                    }
                                }
                                result.pendingInsertMessageList = messageList;

                                // 更新会话数据
                                try {
                                    // Reads at most one local message, leaving out placeholders
                                    // and messages invisible in the conversation list, as the
                                    // comparison candidate.
                                    List<KwaiMsg> localMessageList = KwaiMsgBiz.get(mSubBiz)
                                            .getKwaiMessageDataObjExcludePlaceHolderAndInvisibleInConversationListMsg(
                                                    conversation.getTarget(),
                                                    conversation.getTargetType(),
                                                    1);
                                    // The last converted server message is taken as the server's
                                    // newest. A local message replaces it only when its seq is
                                    // strictly greater: server 40 and local 42 picks local, while
                                    // equal seqs keep the server one.
                                    KwaiMsg latestKwaiMsg = !CollectionUtils.isEmpty(messageList) ?
                                            messageList.get(messageList.size() - 1) : null;
                                    if (!CollectionUtils.isEmpty(localMessageList)) {
                                        for (KwaiMsg item : localMessageList) {
                                            if (latestKwaiMsg == null || (item != null && item.getSeq()
                                                    > latestKwaiMsg.getSeq())) {
                                                latestKwaiMsg = item;
                                            }
                                        }
                                    }

                                    conversation.setCategory(session.categoryId);
                                    conversation.setAccountType(session.accountType);
                                    conversation.setMute(session.mute);
                                    conversation.setMuteType(session.muteType);
                                    conversation.setPriority(session.priority);
                                    conversation.setUpdatedTime(session.activeTime);
                                    conversation.setMarkUnread(session.markedUnread);
                                    conversation.setServerExtra(session.extra);

                                    // When updateUnread is false, the caller's unread count is
                                    // kept, as markConversationAsUnread requires.
                                    if (updateUnread) {
                                        conversation.setUnreadCount(session.unreadMsgCount);
                                    }
                                    // An invisible latest message leaves the caller's existing
                                    // last content in place, so the preview is never set from it.
                                    if (latestKwaiMsg != null && !latestKwaiMsg.getInvisibleInConversationList()) {
                                        conversation.setLastContent(
                                                KwaiConversationMessageManager.getLastContent(latestKwaiMsg));
                                    }

                                    result.pendingInsertConversation = conversation;
                                    return Observable.just(result);
                                } catch (Exception e) {
                                    return Observable.error(
                                            new FailureException(1005, "convert conversation error"));
                                }
                            }
                        })
                .flatMap(
                        new Function<CreateConversationResult,
                                Observable<KwaiConversation>>() {
                            @Override
                            public Observable<KwaiConversation> apply(CreateConversationResult result) {
                                try {
                                    List<KwaiConversation> conversationList = new ArrayList<>();
                                    conversationList.add(result.pendingInsertConversation);
                                    // insertOrReplace is forwarded as the store's replace flag.
                                    KwaiConversationBiz.get(mSubBiz).bulkInsertKwaiConversation(conversationList, insertOrReplace);
                                    if (!CollectionUtils.isEmpty(result.pendingInsertMessageList)) {
                                        // Message insertion runs on a background thread after the
                                        // conversation write. The conversation can therefore be
                                        // emitted before its messages are stored, and a failure in
                                        // that insert is not caught by this chain.
                                        ThreadUtils2.execute(() ->
                                                KwaiMsgBiz.get(mSubBiz).bulkInsertKwaiMessageDataObj(result.pendingInsertMessageList)
                                        );
                                    }
                                    return Observable.just(result.pendingInsertConversation);
                                } catch (Exception e) {
                                    Logger2.logThrowable(e);
                                    return Observable.error(
                                            new FailureException(1001, "database " +
                                                    "error"));
                                }
                            }
                        }
                );
    }

    /**
     * Builds and sends Session.Create for one chat target. A response whose packet header uid is
     * illegal according to AccountManager is rejected with 1004. Anything else, a null packet
     * included, goes to getPacketDataResult for parsing.
     */
    public final ImInternalResult<ImMessage.SessionCreateResponse> createConversationWithResponse(
            @NonNull String target,
            int targetType) {
        ImMessage.SessionCreateRequest request = new ImMessage.SessionCreateRequest();
        ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
        chatTarget.targetId = target;
        chatTarget.targetType = targetType;
        request.chatTarget = chatTarget;

        PacketData packetData = KwaiSignalManager.getInstance(mSubBiz)
                .sendSync("Session.Create", MessageNano.toByteArray(request));
        if (packetData != null) {
            String packetUid = packetData.getPacketHeaderUid();
            if (AccountManager.isIllegalUid(packetUid)) {
                Logger2.errorWithTag(TAG, "createConversationWithResponse illegalPacketUid: " + packetUid);
                return new ImInternalResult<ImMessage.SessionCreateResponse>(1004)
                        .setErrorMsg("illegalPacketUid");
            }
        }
        return AbstractClient.getPacketDataResult(packetData, ImMessage.SessionCreateResponse.class);
    }

    /**
     * Wraps target and type into a protobuf chat target and returns the message manager's result
     * for the sticky-on-top request.
     */
    public boolean stickyConversationOnTop(@NonNull String target, int targetType, boolean stick) {
        ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
        chatTarget.targetId = target;
        chatTarget.targetType = targetType;
        return KwaiMessageManager.getInstance(mSubBiz).stickySessionOnTopWithResult(chatTarget, stick);
    }

    /**
     * Returns whatever the message manager's mute call reports; the mute type is left to the
     * server.
     */
    public boolean muteConversation(KwaiConversation kwaiConversation, boolean mute) {
        ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
        chatTarget.targetId = kwaiConversation.getTarget();
        chatTarget.targetType = kwaiConversation.getTargetType();
        if (KwaiMessageManager.getInstance(mSubBiz).mutingSessionWithoutType(chatTarget, mute)) {
            return true;
        }
        return false;
    }

    /**
     * Sets an explicit mute type for the conversation and returns the manager's result unchanged.
     */
    public boolean muteConversationWithType(KwaiConversation kwaiConversation, int muteType) {
        ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
        chatTarget.targetId = kwaiConversation.getTarget();
        chatTarget.targetType = kwaiConversation.getTargetType();
        return KwaiMessageManager.getInstance(mSubBiz).mutingSessionWithType(chatTarget, muteType);
    }

    /**
     * Sends the mark-unread request inside fromCallable with a 10 s timeout and parses a
     * MessageUnreadResponse. A valid result must carry a session. That session is then applied
     * with updateUnread false and insertOrReplace true, so the server's unread count is not
     * copied, and the stream emits true once the local write finishes.
     */
    public Observable<Boolean> markConversationAsUnread(KwaiConversation conversation) {
        return Observable.fromCallable(() ->
                KwaiMessageManager.getInstance(mSubBiz).markConversationAsUnread(conversation.getTarget(), conversation.getTargetType()))
                .timeout(10000L, TimeUnit.MILLISECONDS)
                .map(packetData ->
                        AbstractClient.getPacketDataResult(
                                packetData, ImMessage.MessageUnreadResponse.class))
                .flatMap(
                        imProtoResult -> {
                            if (Utils.validProtoResult(imProtoResult)
                                    && imProtoResult.getResponse() != null
                                    && imProtoResult.getResponse().session != null) {
                                return Observable.just(imProtoResult.getResponse().session);
                            }
                            if (imProtoResult != null) {
                                return Observable.error(
                                        new FailureException(
                                                imProtoResult.getResultCode(), imProtoResult.getErrorMsg()));
                            }
                            return Observable.error(
                                    new FailureException(1007, "ImSendProtoResult is valid"));
                        })
                .flatMap(
                        (Function<ImMessage.ChatSession, ObservableSource<Boolean>>)
                                chatSession ->
                                        updateConversationFromChatSession(conversation,
                                                chatSession, false, true)
                                                .map(kwaiConversation -> true));
    }

    /**
     * Throttles typing-state pass-through packets per target, state and inputting type. taskKey
     * tracks this state and removeKey the opposite one; dropping removeKey lets a switch between
     * states go out at once. A packet is sent only if more time has passed since the last accepted
     * one than the throttle window. With a 5 s interval the window is 4500 ms, so a repeat after 3
     * s returns 1006. Only responses with data and error code 0 record a time, so a failed send
     * can be retried at once.
     */
    public final ImInternalResult<ImPassThrough.ImcPassThroughResponse> sendTypingState(
            @NonNull String target,
            int inputtingType,
            long displayInterval,
            int selfTypingState,
            int peerTypingState) {
        String taskKey = String.format(Locale.US, TYPING_STATE_FORMAT, target, selfTypingState, 0, inputtingType);
        String removeKey = String.format(Locale.US, TYPING_STATE_FORMAT, target, peerTypingState, 0, inputtingType);

        // Re-creates the map if the public field was set to null from outside.
        if (mTypingTimeMap == null) {
            mTypingTimeMap = new ConcurrentHashMap<>();
        }
        mTypingTimeMap.remove(removeKey);
        long currentMills = SystemClock.elapsedRealtime();
        // A missing key counts as time 0, so the first send for a key passes whenever
        // elapsedRealtime exceeds the window.
        if ((currentMills - (mTypingTimeMap.containsKey(taskKey) ? mTypingTimeMap.get(taskKey) :
                0)) > getInputtingTipDisplayInterval(displayInterval)) {
            ImPassThrough.InputtingContent content = new ImPassThrough.InputtingContent();
            // The interval sent to the peer is in the caller's units, cast to int, and falls back
            // to the client config when not positive.
            content.displayInterval = displayInterval > 0 ? (int) displayInterval :
                    (MessageSDKClient.getInstance(mSubBiz).getClientConfig().inputtingTipDisplayInterval);
            content.typingType = inputtingType;
            // The pass-through goes out with target type 0, and this side's typing state is used
            // as the content type.
            PacketData packetData = sendImcPassThroughRequestWithResponse(target, 0,
                    MessageNano.toByteArray(content), selfTypingState);
            if (packetData != null && packetData.getData() != null && (packetData.getErrorCode() == 0)) {
                mTypingTimeMap.put(taskKey, currentMills);
            }

            // Prunes every key, not just this target's, whose last send is older than the window,
            // which keeps the map from growing across many targets.
            Iterator<String> iterator = mTypingTimeMap.keySet().iterator();
            long time = SystemClock.elapsedRealtime();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (time - mTypingTimeMap.get(key) > getInputtingTipDisplayInterval(displayInterval)) {
                    iterator.remove();
                    mTypingTimeMap.remove(key);
                }
            }
            return AbstractClient.getPacketDataResult(packetData, ImPassThrough.ImcPassThroughResponse.class);
        }
        return new ImInternalResult<ImPassThrough.ImcPassThroughResponse>(1006)
                .setErrorMsg("request too frequently");
    }

    /**
     * Turns the display interval into a throttle window in milliseconds: interval × 1000 − 500,
     * floored at 0. A value of 0 or less is first replaced from the client config. For example 3
     * gives 2500 ms, and a config value of 0 gives max(0, −500) = 0.
     */
    public final long getInputtingTipDisplayInterval(long displayInterval) {
        if (displayInterval <= 0) {
            displayInterval =
                    MessageSDKClient.getInstance(mSubBiz).getClientConfig().inputtingTipDisplayInterval;
        }
        return Math.max(0, displayInterval * 1000 - 500);
    }

    /**
     * Maps typing state 1 to self 1 / peer 2 and state 2 to self 2 / peer 1, so each state clears
     * the other's throttle entry; any other state is rejected with 1009 before anything is sent.
     */
    public final ImInternalResult<ImPassThrough.ImcPassThroughResponse> sendTypingState(@NonNull String target,
                                                                                        int inputtingType,
                                                                                        int typingState,
                                                                                        long displayInterval) {
        if (typingState == 1) {
            return sendTypingState(target, inputtingType, displayInterval, 1, 2);
        } else if (typingState == 2) {
            return sendTypingState(target, inputtingType, displayInterval, 2, 1);
        } else {
            return new ImInternalResult<ImPassThrough.ImcPassThroughResponse>(1009)
                    .setErrorMsg("unsupported typingState: " + typingState);
        }
    }

    /**
     * For a placeholder that has placeholder data, returns the lowest seq the placeholder covers,
     * so callers paging backwards continue below the whole range it stands for.
     */
    public final long getLastSeq(KwaiMsg message) {
        if (message.isPlaceHolderMsg() && message.getPlaceHolder() != null) {
            return message.getPlaceHolder().getMinSeq();
        }
        return message.getSeq();
    }

    /**
     * With an empty list, the result is true only when expectCount is 0. With messages, the result
     * is false as soon as any message's last seq is 0 or -1, taken as the start of the
     * conversation. For example [seq 5, placeholder with min seq 0] gives false.
     */
    public final boolean hasMoreMessage(@NonNull List<KwaiMsg> kwaiMsgList, int expectCount) {
        boolean hasMore = true;
        if (CollectionUtils.isEmpty(kwaiMsgList)) {
            hasMore = expectCount == 0;
        } else {
            for (KwaiMsg kwaiMsg : kwaiMsgList) {
                if ((kwaiMsg != null) && ((getLastSeq(kwaiMsg) == 0) || (getLastSeq(kwaiMsg) == -1))) {
                    hasMore = false;
                    break;
                }
            }
        }
        return hasMore;
    }

    /**
     * Returns -1 for null input or when no sequence info is cached for the conversation, and 1 for
     * an empty list. Otherwise it sorts the caller's list in place by ascending seq and returns 0
     * when the highest seq is below the cached max seq, which means newer messages remain, and 1
     * otherwise. For example, highest 98 against a cached max of 100 gives 0. The value is used
     * directly as a pull-result code.
     */
    public final int hasMoreNewMsg(List<KwaiMsg> messageList, ChatTarget originConversation) {
        if (messageList == null || originConversation == null) {
            return -1;
        }

        if (messageList.size() == 0) {
            return 1;
        }
        Collections.sort(messageList, (o1, o2) -> compareTo(o1, o2));
        long latestSeq = 0;
        MsgSeqInfo msgSeqInfo =
                MsgSeqInfoCache.getInstance(mSubBiz)
                        .getMsgSeqInfo(originConversation.getTarget(),
                                originConversation.getTargetType());
        if (msgSeqInfo != null) {
            latestSeq = msgSeqInfo.getMaxSeq();
        }
        Logger2.debugWithTag(TAG, "hasMoreNewMsg: maxSeq" + latestSeq);
        if (msgSeqInfo == null) {
            return -1;
        } else {
            Logger2.debugWithTag(TAG, "hasMoreNewMsg: current firstSeq = " + messageList.get(0).getSeq() +
                    " lastSeq = " + messageList.get(messageList.size() - 1).getSeq());
            if (messageList.get(messageList.size() - 1).getSeq() < latestSeq) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * Orders by ascending seq.
     */
    public final int compareTo(KwaiMsg first, KwaiMsg second) {
        long diff = first.getSeq() - second.getSeq();
        // clamp to the int range before casting
        if (diff > Integer.MAX_VALUE) {
            diff = Integer.MAX_VALUE;
        } else if (diff < Integer.MIN_VALUE) {
            diff = Integer.MIN_VALUE;
        }
        return (int) diff;
    }

    /**
     * The list must not be empty. Neighbours in list order may differ by at most 1 in either
     * direction, so equal seqs pass. The range must also reach seq: ascending needs min ≤ seq,
     * descending needs max ≥ seq, or seq equal to Long.MAX_VALUE for a load from the newest
     * message. For example, [10, 9, 8] with seq 10 descending gives true, while [10, 8] fails on
     * the gap.
     */
    public final boolean consecutive(List<KwaiMsg> messages, long seq, boolean ascending) {
        long minSeq = messages.get(0).getSeq();
        long maxSeq = messages.get(messages.size() - 1).getSeq();
        long lastSeq = -1;
        for (KwaiMsg message : messages) {
            minSeq = Math.min(minSeq, message.getSeq());
            maxSeq = Math.max(maxSeq, message.getSeq());
            if (lastSeq != -1 && Math.abs(message.getSeq() - lastSeq) > 1) {
                return false;
            }
            lastSeq = message.getSeq();
        }
        return (ascending && minSeq <= seq) || (!ascending && (maxSeq >= seq || seq == Long.MAX_VALUE));
    }

    /**
     * paramInt2 picks the loader: 0 runs loadOldMessagesToCount, 1 runs loadNewMessagesSync, 2
     * runs loadAroundMessagesSync, and any other value throws IllegalArgumentException. A negative
     * seq means the newest messages for 0, the start for 1, and is an error (-116) for 2. The
     * result is decorated and filtered with sInvisiblePredicate, and keeps the loader's code and
     * offset.
     */
    @WorkerThread
    public ImMessagePullResult loadMessagesSync(ChatTarget paramChatTarget, long paramLong, boolean paramBoolean, @IntRange(from = 1L) int paramInt1, int paramInt2)
            throws MessageException {
        if (paramBoolean) {
            // paramBoolean excludes the anchor by moving one step away from it in the load
            // direction: seq 100 becomes 99 for direction 0 and 101 for direction 1; direction 2
            // is left unchanged.
            if (paramInt2 == 0)
                paramLong = Math.min(paramLong - 1L, paramLong);
            else if (1 == paramInt2)
                paramLong = Math.max(1L + paramLong, paramLong);
        }

        ImMessagePullResult localImMessagePullResult;
        if (paramInt2 == 0) {
            long l = paramLong;
            if (paramLong < 0L)
                l = 9223372036854775807L;
            localImMessagePullResult = loadOldMessagesToCount(paramChatTarget, l, paramInt1);
        } else if (1 == paramInt2) {
            long l = paramLong;
            if (paramLong < 0L)
                l = 0L;
            localImMessagePullResult = loadNewMessagesSync(paramChatTarget, l, paramInt1);
        } else if (2 == paramInt2) {
            if (paramLong < 0L)
                throw new MessageException(-116, "loadAround时seq不能小于0");
            localImMessagePullResult = loadAroundMessagesSync(paramChatTarget, paramLong, paramInt1);
        } else {
            throw new IllegalArgumentException("un-expected @KwaiIMConstants.Direction !!!");
        }

        List<KwaiMsg> filterList = MessageUtils.decorate(mSubBiz,
                localImMessagePullResult.getResultMessage());
        if (!CollectionUtils.isEmpty(filterList)) {
            CollectionUtils.filter(filterList, MessageUtils.sInvisiblePredicate);
        }
        return new ImMessagePullResult(localImMessagePullResult.getResultCode(),
                filterList, localImMessagePullResult.getOffset());
    }

    /**
     * Builds a where clause from message types: allowed types are ORed inside parentheses,
     * excluded types are ANDed inside parentheses, and the two groups are joined with AND. For
     * example {1, 2} and {10} give "(msgType=1 OR msgType=2) AND (msgType!=10)". With both sets
     * empty, the clause is the empty string. Only integer values go into the text, and the order
     * inside each group follows the set's iteration order.
     */
    @WorkerThread
    public List<KwaiMsg> loadLatestMessageWhere(
            String target,
            int targetType,
            Set<Integer> msgTypes,
            Set<Integer> notMsgTypes,
            long startSeq, int count) {
        StringBuilder queryWhere = new StringBuilder();
        if (!CollectionUtils.isEmpty(msgTypes)) {
            queryWhere.append("(").append(
                    StringJoinUtil.join(
                            Observable.fromIterable(msgTypes)
                                    .map(new Function<Integer, String>() {
                                        @Override
                                        public String apply(Integer integer) {
                                            return "msgType=" + integer;
                                        }
                                    })
                                    .toList()
                                    .blockingGet(),
                            " OR "))
                    .append(")");
        }
        if (!CollectionUtils.isEmpty(notMsgTypes)) {
            if (queryWhere.length() > 0) {
                queryWhere.append(" AND ");
            }
            queryWhere.append("(").append(
                    StringJoinUtil.join(
                            Observable.fromIterable(notMsgTypes)
                                    .map(new Function<Integer, String>() {
                                        @Override
                                        public String apply(Integer integer) {
                                            return "msgType!=" + integer;
                                        }
                                    })
                                    .toList()
                                    .blockingGet(),
                            " AND "))
                    .append(")");
            String sql = queryWhere.toString();
            sql.getBytes();
        }
        return KwaiMsgBiz.get(mSubBiz).getKwaiMessageDataObjWhere(target, targetType,
                queryWhere.toString(), startSeq, count);
    }

    /**
     * Any exception from the property-in query is logged and turned into an empty list, so callers
     * cannot tell "none found" from "query failed".
     */
    public final List<KwaiMsg> findMessageByArgs(String target, int targetType, Collection<Long> values,
                                                 Property property) {
        try {
            return KwaiMsgBiz.get(mSubBiz).getMessagePropertyIn(target, targetType, values, property);
        } catch (Exception e) {
            Logger2.exception(TAG, e);
            return Collections.emptyList();
        }
    }

    /**
     * Matches messages whose ClientSeq column is in the given collection.
     */
    public List<KwaiMsg> findMessageByClientSeq(String target, int targetType, Collection<Long> clientSeqs) {
        return findMessageByArgs(target, targetType, clientSeqs, KwaiMsgDao.Properties.ClientSeq);
    }

    /**
     * Reads at least 10 messages, newest first, from desSeq downward, and returns null when there
     * are none or the run is not consecutive, so the caller goes to the server. If fewer than
     * count are visible and the start has not been reached, it pulls the difference from the
     * server below the lowest local seq and merges. With no pull needed, the code is 0 when more
     * exist and 1 otherwise. For example, count 10 with 7 visible local messages pulls 3 older
     * ones.
     */
    public final ImMessagePullResult loadOldMessagesFromDatabase(ChatTarget target, long desSeq, int count) {
        if (count < 10) {
            count = 10;
        }

        List<KwaiMsg> kwaiMessageList = get(mSubBiz)
                .getLocalKwaiMsgOrderBySeqDesc(target.getTarget(), target.getTargetType(), desSeq,
                        count);
        if (!CollectionUtils.isEmpty(kwaiMessageList)) {
            if (!consecutive(kwaiMessageList, desSeq, false)) {
                return null;
            }

            int visibleCount = countVisible(kwaiMessageList);
            int expect = count - visibleCount;
            boolean hasMore = hasMoreMessage(kwaiMessageList, count);

            if (hasMore && expect > 0) {
                // The list is newest-first, so the last element holds the lowest seq, or a
                // placeholder's minimum.
                long startSeq = getLastSeq(kwaiMessageList.get(kwaiMessageList.size() - 1));

                ImMessagePullResult newFirstPullResult = get(mSubBiz)
                        .pullOldKwaiMessage(-1, startSeq, expect, target.getTarget(), target.getTargetType());
                if (newFirstPullResult.getResultCode() >= 0) {
                    List<KwaiMsg> newFisrtKwaiMessageList = newFirstPullResult.getResultMessage();
                    if (!CollectionUtils.isEmpty(newFisrtKwaiMessageList)) {
                        // The merge puts server and local messages in one list, sorts it by
                        // descending seq and keeps the first message seen for each seq in a
                        // LinkedHashMap, which preserves that order. The server result object is
                        // then refilled so its code and any offset are returned with the merged
                        // list.
                        kwaiMessageList.addAll(0, newFisrtKwaiMessageList);
                        // 对列表降序排序
                        Collections.sort(kwaiMessageList, (o1, o2) -> (int) (o2.getSeq() - o1.getSeq()));
                        LinkedHashMap<Long, KwaiMsg> msgSeqMap = new LinkedHashMap<>();
                        for (int i = 0; i < kwaiMessageList.size(); i++) {
                            if (!msgSeqMap.containsKey(kwaiMessageList.get(i).getSeq())) {
                                msgSeqMap.put(kwaiMessageList.get(i).getSeq(), kwaiMessageList.get(i));
                            }
                        }
                        newFirstPullResult.getResultMessage().clear();
                        newFirstPullResult.getResultMessage().addAll(msgSeqMap.values());
                    }
                    return newFirstPullResult;
                } else {
                    // A failed server pull still returns the local messages, but under the
                    // server's negative result code.
                    return new ImMessagePullResult(newFirstPullResult.getResultCode(), kwaiMessageList);
                }
            } else {
                return new ImMessagePullResult(hasMore ? 0 : 1, kwaiMessageList);
            }
        }
        return null;
    }

    /**
     * Always goes to the server with min seq -1, leaving the lower bound to the server.
     */
    public final ImMessagePullResult loadOldMessagesFromServer(ChatTarget target, long seqId, int count) {
        return get(mSubBiz).pullOldKwaiMessage(-1L, seqId, count, target.getTarget(), target.getTargetType());
    }

    /**
     * Tries the consecutive local run first and calls the server only when the database path
     * returns null.
     */
    @NonNull
    public final ImMessagePullResult loadOldMessagesSync(ChatTarget target, long seqId, int count) {
        ImMessagePullResult messagePullResult =
                loadOldMessagesFromDatabase(target, seqId, count);
        if (messagePullResult == null) {
            messagePullResult = loadOldMessagesFromServer(target, seqId, count);
        }
        return messagePullResult;
    }

    /**
     * Returns local messages in ascending order only when the query fills count rows and the run
     * is consecutive down to startSeq; otherwise it returns an empty list, which makes the caller
     * pull from the server.
     */
    public final List<KwaiMsg> loadNewMessagesFromDatabase(ChatTarget target, long startSeq, int count) {
        List<KwaiMsg> kwaiMessageList = get(mSubBiz)
                .getLocalKwaiMsgOrderBySeqAsc(target.getTarget(), target.getTargetType(), startSeq,
                        count);
        if (kwaiMessageList.size() < count || !consecutive(kwaiMessageList, startSeq, true)) {
            return Collections.emptyList();
        }
        return kwaiMessageList;
    }

    /**
     * Uses the local run if it is complete, otherwise pulls from the server; a null pull result
     * makes hasMoreNewMsg return -1. The offset is the largest of startSeq and each message's max
     * seq: startSeq 50 with max seqs 55 and 60 gives 60, so the next page starts after the last
     * message received.
     */
    @NonNull
    public final ImMessagePullResult loadNewMessagesSync(ChatTarget target, long startSeq, int count) {
        List<KwaiMsg> kwaiMessageList = loadNewMessagesFromDatabase(target, startSeq, count);
        if (CollectionUtils.isEmpty(kwaiMessageList)) {
            kwaiMessageList = pullNewKwaiMessage(target.getTarget(), target.getTargetType(), startSeq, count);
        }

        int more = hasMoreNewMsg(kwaiMessageList, target);

        if (!CollectionUtils.isEmpty(kwaiMessageList)) {
            for (KwaiMsg kwaiMessage : kwaiMessageList) {
                if (kwaiMessage != null) {
                    startSeq = Math.max(startSeq, kwaiMessage.getMaxSeq());
                }
            }
        }

        return new ImMessagePullResult(more, kwaiMessageList, startSeq);
    }

    /**
     * Try fetch messages around the seq.
     */
    public final ImMessagePullResult loadAroundMessagesFromDatabase(ChatTarget target, long seq, int count) {
        // Reads up to count messages at or below seq, newest first, and marks that side usable
        // only when full and consecutive down from seq.
        final List<KwaiMsg>
                newSideList =
                get(mSubBiz).getLocalKwaiMsgOrderBySeqDesc(target.getTarget(), target.getTargetType
                        (), seq, count);
        final boolean first =
                CollectionUtils.size(newSideList) >= count && consecutive(newSideList, seq, false);
        // Reads up to count messages at or above seq and reverses them to newest-first; this side
        // is usable only when full and consecutive up from seq.
        final List<KwaiMsg>
                oldSideList =
                get(mSubBiz).getLocalKwaiMsgOrderBySeqAsc(target.getTarget(), target.getTargetType
                        (), seq, count);
        Collections.reverse(oldSideList);
        final boolean second = CollectionUtils.size(oldSideList) >= count && consecutive(oldSideList,
                seq, true);

        // Both sides usable: "more" is judged on the lower side, the anchor that opens that list
        // is dropped, and the lists are joined into a single newest-first page.
        if (first && second) {
            boolean more = hasMoreMessage(newSideList, count);
            // The seq contained in both lists, remove duplicate one.
            newSideList.remove(0);
            oldSideList.addAll(newSideList);
            return new ImMessagePullResult(more ? 0 : 1, oldSideList);
        } else if (first) {
            // fetch new messages.
            List<KwaiMsg>
                    newList =
                    get(mSubBiz).pullNewKwaiMessage(target.getTarget(), target.getTargetType()
                            , seq, count);
            // Each pulled message is inserted at index 0, so the pulled messages end up before the
            // local ones and in reverse of their pulled order. An empty or null pull returns null,
            // which sends loadAroundMessagesSync to the server's around query.
            if (!CollectionUtils.isEmpty(newList)) {
                // Add these new messages to first side list.
                for (KwaiMsg msg : newList) {
                    newSideList.add(0, msg);
                }
                int more = hasMoreNewMsg(newList, target);
                return new ImMessagePullResult(more, newSideList);
            } else {
                return null;
            }
        } else if (second) {
            // Only the upper side is usable, so older messages are pulled from the server below
            // seq, appended, and returned with the server's result code.
            ImMessagePullResult old =
                    get(mSubBiz).loadOldMessagesFromServer(target, seq, count);
            List<KwaiMsg> oldList = old.getResultMessage();
            if (!CollectionUtils.isEmpty(oldList)) {
                oldSideList.addAll(oldList);
            }
            return new ImMessagePullResult(old.getResultCode(), oldSideList);
        } else {
            return null;
        }
    }

    /**
     * Asks the database for count + 1 per side, so dropping the anchor shared by both sides still
     * leaves count messages on each. When the local attempt gives null, it uses the server's
     * around query. A null list gives -1, and "more" holds when the server filled the page or
     * hasMoreMessage finds no start-of-conversation marker.
     */
    @NonNull
    public final ImMessagePullResult loadAroundMessagesSync(ChatTarget target, long seq, int count) {
        final ImMessagePullResult
                local =
                loadAroundMessagesFromDatabase(target, seq, count + 1);
        if (local != null) {
            return local;
        } else {
            List<KwaiMsg>
                    messages =
                    pullAroundKwaiMessage(target.getTarget(), target.getTargetType(), seq, count);
            if (messages == null) {
                return new ImMessagePullResult(-1, Collections.emptyList());
            }
            boolean more = count == messages.size() || hasMoreMessage(messages, count);

            return new ImMessagePullResult(more ? 0 : 1, messages);
        }
    }

    /**
     * Runs up to 5 rounds of loadOldMessagesSync from a falling anchor. After each round desSeq
     * drops to the lowest seq seen, using a valid placeholder's minimum. Decorated messages are
     * gathered until there are at least count or desSeq reaches 0. The code is from the last
     * non-null round and the offset is the final desSeq. For example, count 20 with a first round
     * of 12 messages down to seq 88 starts the next round at 88.
     */
    public final ImMessagePullResult loadOldMessagesToCount(ChatTarget target, long desSeq, int count) {

        // 最多重试几次
        int maxIter = 5;

        int resultCode = 1;
        List<KwaiMsg> resultList = new ArrayList<>();
        for (int iter = 0; iter < maxIter; iter++) {
            ImMessagePullResult messagePullResult = loadOldMessagesSync(target, desSeq, count);

            if (messagePullResult != null) {
                resultCode = messagePullResult.getResultCode();
                List<KwaiMsg> messageList = messagePullResult.getResultMessage();

                if (!CollectionUtils.isEmpty(messageList)) {
                    for (KwaiMsg message : messageList) {
                        if (message != null) {
                            //会话不完全的消息
                            if (message.getPlaceHolder() != null && message.getPlaceHolder().isValid()) {
                                desSeq = Math.min(desSeq, message.getPlaceHolder().getMinSeq());
                            } else {
                                desSeq = Math.min(desSeq, message.getSeq());
                            }
                        }
                    }
                    List<KwaiMsg> list = MessageUtils.decorate(mSubBiz, messageList);
                    resultList.addAll(list);
                }
            }
            if ((!CollectionUtils.isEmpty(resultList) && resultList.size() >= count) || desSeq == 0) {
                break;
            }
        }
        return new ImMessagePullResult(resultCode, resultList, desSeq);
    }

    /**
     * Expects a newest-first list and walks it with expectedNextSeq set to the previous message's
     * seq, or a placeholder's minimum. A hole is counted when a seq is more than one below that
     * value. Messages that are neither placeholders nor invisible count as visible, and the first
     * message counts unless it is invisible. The first hole's position is returned relative to
     * start. For example, seqs 10, 9, 7, 6 with start 5 give 1 hole, first hole point 8 − 5 = 3,
     * and 4 visible. An empty list gives an empty map.
     */
    public final Map<String, Long> computeVisibleMessages(@NonNull List<KwaiMsg> messages, long start) {
        Map<String, Long> result = new ConcurrentHashMap<>();
        if (!CollectionUtils.isEmpty(messages)) {
            long expectedNextSeq = messages.get(0).getSeq();
            if (messages.get(0).isPlaceHolderMsg()) {
                expectedNextSeq = messages.get(0).getPlaceHolder().getMinSeq();
            }
            long visibleCount = messages.get(0).isInvisibleMsg() ? 0 : 1;
            long holeCount = 0;
            long firstHolePoint = 0;

            for (int index = 1; index < messages.size(); index++) {
                KwaiMsg item = messages.get(index);
                if (item.getSeq() < (expectedNextSeq - 1)) {
                    holeCount++;
                    if (holeCount == 1) {
                        firstHolePoint = item.getSeq() + 1;
                    }
                }
                if (item.isPlaceHolderMsg()) {
                    expectedNextSeq = item.getPlaceHolder().getMinSeq();
                } else {
                    if (!item.isInvisibleMsg()) {
                        visibleCount++;
                    }
                    expectedNextSeq = item.getSeq();
                }
            }
            result.put(HOLE_COUNT, holeCount);
            result.put(VISIBLE_COUNT, visibleCount);
            result.put(FIRST_HOLE_POINT, firstHolePoint - start);
        }
        return result;
    }

    /**
     * With no holes, the local visible count is the answer. With a single hole whose relative
     * position is below the configured threshold, it pulls older messages down from maxSeq across
     * the range, rereads the range from the database and recounts, failing if holes remain. In
     * every other case the server's visible-amount query decides, and a non-zero code or a null
     * body becomes a MessageSDKException.
     */
    @WorkerThread
    public final Observable<Long> countVisibleMessage(List<KwaiMsg> messages, @NonNull ChatTarget chatTarget,
                                                      long minSeq, long maxSeq) {
        if (messages == null || messages.size() <= 0) {
            return Observable.just(0L);
        }
        // The empty-list guard above matters because the three gets below unbox the map values,
        // and an empty map would throw there.
        Map<String, Long> result = computeVisibleMessages(messages, minSeq);
        long holeCount = result.get(HOLE_COUNT);
        long visibleCount = result.get(VISIBLE_COUNT);
        long firstHolePoint = result.get(FIRST_HOLE_POINT);
        if (holeCount == 0) {
            return Observable.just(visibleCount);
        }
        if (holeCount == 1
                && firstHolePoint < MessageSDKClient.getInstance(mSubBiz).getClientConfig().countVisibleMessageThreshold) {
            // a single hole close to the start is filled locally by pulling old messages
            if (loadOldMessagesToCount(chatTarget, maxSeq, (int) (maxSeq - minSeq)).getResultCode() == -1) {
                return Observable.error(new MessageSDKException(-2, "Pull old message encounter error."));
            }
            Map<String, Long> refreshed = computeVisibleMessages(KwaiMsgBiz.get(mSubBiz)
                    .getKwaiMessageinSeqInterval(chatTarget.getTarget(), chatTarget.getTargetType(), minSeq, maxSeq),
                    minSeq);
            if (refreshed.get(HOLE_COUNT) > 0) {
                return Observable.error(new MessageSDKException(-2, "Still has hole after executing pullOld!"));
            }
            return Observable.just(refreshed.get(VISIBLE_COUNT));
        }
        ImInternalResult<ImMessage.VisibleAmountResponse> response =
                queryVisibleMessagesFromServer(minSeq, maxSeq, chatTarget.getTarget());
        if (response.getResultCode() != 0) {
            return Observable.error(new MessageSDKException(response.getResultCode(), response.getErrorMsg()));
        }
        if (response.getResponse() != null) {
            return Observable.just(Long.valueOf(response.getResponse().visibleAmount));
        }
        return Observable.error(new MessageSDKException(-2, "Server return null"));
    }

    /**
     * Sends Message.VisibleAmount with the seq range and target id and returns the parsed result,
     * with the code set by getPacketDataResult.
     */
    @WorkerThread
    public final ImInternalResult<ImMessage.VisibleAmountResponse> queryVisibleMessagesFromServer(long minSeq,
                                                                                                 long maxSeq,
                                                                                                 String strTargetId) {
        ImMessage.VisibleAmountRequest request = new ImMessage.VisibleAmountRequest();
        request.minSeq = minSeq;
        request.maxSeq = maxSeq;
        request.strTargetId = strTargetId;
        PacketData packetData = KwaiSignalManager.getInstance(mSubBiz)
                .sendSync("Message.VisibleAmount", MessageNano.toByteArray(request));
        return AbstractClient.getPacketDataResult(packetData, ImMessage.VisibleAmountResponse.class);
    }

    /**
     * Reports the visible-message count in [minSeq, maxSeq] through a callback. The checks run
     * inside fromCallable so they reach onError. Work runs on the IM scheduler and the callback
     * runs on MAIN. A MessageSDKException passes its own code and message, any other error maps to
     * -2, and a null callback makes the subscription do nothing visible.
     */
    @SuppressLint("CheckResult")
    public void getMessageCount(@NonNull final ChatTarget chatTarget, final long minSeq, final long maxSeq,
                                final KwaiValueCallback<Long> callback) {
        Observable.fromCallable(() -> {
            if (minSeq > maxSeq) {
                throw new MessageSDKException(-113,
                        "minSeq " + minSeq + " is greater than maxSeq " + maxSeq);
            }
            if (chatTarget == null) {
                throw new MessageSDKException(-113, "ChatTarget is null");
            }
            List<KwaiMsg> results =
                    KwaiMsgBiz.get(mSubBiz)
                            .getKwaiMessageinSeqInterval(chatTarget.getTarget(), chatTarget.getTargetType(),
                                    minSeq,
                                    maxSeq);
            return results == null ? new ArrayList<KwaiMsg>() : results;
        })
                .flatMap(messages -> countVisibleMessage(messages, chatTarget, minSeq, maxSeq))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(count -> {
                    if (callback != null) {
                        callback.onSuccess(count);
                    }
                }, throwable -> {
                    if (callback != null) {
                        if (throwable instanceof MessageSDKException) {
                            MessageSDKException messageSDKException = (MessageSDKException) throwable;
                            callback.onError(messageSDKException.getErrCode(), messageSDKException.getErrMsg());
                        } else {
                            callback.onError(-2, throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Fails straight away with 1004 for a null conversation or a size of 0 or less. When
     * subscribed it reads older local messages below the anchor's seq, or from the newest message
     * when the anchor is null or has seq ≤ 1. Types 100–199 inclusive are dropped, each remaining
     * row is wrapped by MessageFactory and tagged with this subBiz, and receipt status is
     * attached. No scheduler is set, so it runs on the subscribing thread.
     */
    public Observable<List<KwaiMsg>> fetchLocalOldMessage(
            KwaiConversation conversation, KwaiMsg kwaiMsg, @IntRange(from = 1) int size) {
        if (conversation == null) {
            return Observable.error(new MessageException(1004,
                    "conversation is null"));
        }

        if (size <= 0) {
            return Observable.error(new MessageException(1004, "count <= 0"));
        }

        return Observable.fromCallable(() -> {
            List<KwaiMsg> result = new ArrayList<>();
            long existSeq = Long.MAX_VALUE;
            if (null != kwaiMsg && kwaiMsg.getSeq() > 1) {
                existSeq = kwaiMsg.getSeq();
            }

            List<KwaiMsg> messageDataList = KwaiMsgBiz.get(mSubBiz)
                    .fetchLocalOldMessage(conversation.getTarget(), conversation.getTargetType(), existSeq
                            , size);
            if (!CollectionUtils.isEmpty(messageDataList)) {
                for (int index = 0; index < messageDataList.size(); index++) {
                    if (messageDataList.get(index).getMsgType() < 100
                            || messageDataList.get(index).getMsgType() > 199) {
                        KwaiMsg item = MessageFactory.getMessage(messageDataList.get(index));
                        item.setSubBiz(mSubBiz);
                        result.add(item);
                    }
                }
                MessageUtils.attachReceiptStatus(mSubBiz, result);
            }
            return result;
        });
    }

    /**
     * The seq-ordered helpers pass a single -1 as the type list, which selects the queries not
     * filtered by message type.
     */
    public final List<KwaiMsg> getLocalKwaiMsgOrderBySeqAsc(String target, int targetType, long seq, int count) {
        return getLocalKwaiMsgOrderBySeq(target,
                targetType,
                Collections.singletonList(-1),
                seq,
                count,
                KwaiMsgBiz.SEQ_ORDER_BY,
                false);
    }

    public final List<KwaiMsg> getLocalKwaiMsgOrderBySeqDesc(String target, int targetType, long seq, int count) {
        return getLocalKwaiMsgOrderBySeq(target,
                targetType,
                Collections.singletonList(-1),
                seq,
                count,
                KwaiMsgBiz.SEQ_ORDER_BY,
                true);
    }

    /**
     * The show-ordered helpers pass the caller's type list; an empty list or one containing -1
     * falls back to all types.
     */
    public final List<KwaiMsg> getLocalKwaiMsgOrderByShowAsc(String target, int targetType, List<Integer> msgClassList, long seq, int count) {
        return getLocalKwaiMsgOrderBySeq(target,
                targetType,
                msgClassList,
                seq,
                count,
                KwaiMsgBiz.SHOW_ORDER_BY,
                false);
    }

    public final List<KwaiMsg> getLocalKwaiMsgOrderByShowDesc(String target, int targetType, List<Integer> msgClassList, long seq, int count) {
        return getLocalKwaiMsgOrderBySeq(target,
                targetType,
                msgClassList,
                seq,
                count,
                KwaiMsgBiz.SHOW_ORDER_BY,
                true);
    }

    /**
     * Picks one of four store queries: anchored when seq > 0, otherwise unanchored with 0 passed
     * for the untyped case; type-filtered only when the list is non-empty and has no -1. The desc
     * flag and orderBy columns go through unchanged.
     */
    public final List<KwaiMsg> getLocalKwaiMsgOrderBySeq(String target, int targetType, List<Integer> msgClassList, long seq, int count, Property[] orderBy, boolean desc) {
        List<KwaiMsg> kwaiMessageDataList;
        // -1 in the type list stands for all message types
        if (seq <= 0) {
            if (!CollectionUtils.isEmpty(msgClassList)
                    && !msgClassList.contains(-1)) {
                kwaiMessageDataList =
                        KwaiMsgBiz.get(mSubBiz)
                                .getKwaiMessageDataObjByMsgType(
                                        target, targetType, msgClassList, count, orderBy, desc);
            } else {
                kwaiMessageDataList =
                        KwaiMsgBiz.get(mSubBiz).getKwaiMessageDataObj(target, targetType, 0, count, desc, orderBy);
            }
        } else {
            if (!CollectionUtils.isEmpty(msgClassList)
                    && !msgClassList.contains(-1)) {
                kwaiMessageDataList =
                        KwaiMsgBiz.get(mSubBiz)
                                .getKwaiMessageDataObjByMsgType(
                                        target, targetType, seq, msgClassList, count, orderBy, desc);
            } else {
                kwaiMessageDataList =
                        KwaiMsgBiz.get(mSubBiz)
                                .getKwaiMessageDataObj(target, targetType, seq, count, desc, orderBy);
            }
        }
        return kwaiMessageDataList;
    }

    /**
     * Counts non-invisible messages with a blocking Rx count; if that throws, it logs and returns
     * the full list size, so every message is treated as visible.
     */
    public final int countVisible(List<KwaiMsg> kwaiMsgList) {
        if (CollectionUtils.isEmpty(kwaiMsgList)) {
            return 0;
        }

        Observable<KwaiMsg> observable = Observable.fromIterable(kwaiMsgList);
        Single<Long> counter = observable.filter(message -> !message.isInvisibleMsg()).count();
        try {
            Long visibleCount = counter.blockingGet();
            return visibleCount.intValue();
        } catch (Exception e) {
            Logger2.errorWithTag(TAG, e.getMessage());
            return kwaiMsgList.size();
        }
    }

    /**
     * Returns 0 when no sequence info is cached for the conversation.
     */
    public final long getReadSeq(String target, int targetType) {
        MsgSeqInfo info =
                MsgSeqInfoCache.getInstance(mSubBiz).getMsgSeqInfo(target, targetType);
        if (info == null) {
            return 0;
        }
        return info.getReadSeq();
    }

    /**
     * Triggers background pull-old requests based on the newest local messages, ordered by seq
     * then clientSeq and defaulting to 20. With unread messages, the full history is fetched from
     * the newest when there are one or fewer local messages. A non-contiguous list is refetched
     * between its lowest and highest seq. A contiguous list is extended up to the cached max seq
     * when that is ahead. Without unread messages, only the one-or-fewer case pulls. Results are
     * not returned here.
     */
    public final void syncMessages(String target, int targetType, int count) {
        if (count <= 0) count = 20;
        KwaiConversation conversation =
                KwaiConversationBiz.get(mSubBiz).getKwaiConversation(target, targetType);
        List<KwaiMsg>
                messageDataList =
                KwaiMsgBiz.get(mSubBiz)
                        .getKwaiMessageDataObj(
                                target,
                                targetType,
                                Long.MAX_VALUE,
                                count,
                                true,
                                KwaiMsgDao.Properties.Seq,
                                KwaiMsgDao.Properties.ClientSeq);
        if (conversation != null && conversation.getUnreadCount() > 0) {
            // messageDataList为null 或者没有连续的消息，需要全量拉取
            if (messageDataList == null || messageDataList.size() <= 1) {
                KwaiMessageManager.getInstance(mSubBiz)
                        .sendPullOld(0, Long.MAX_VALUE, count, target, targetType);
            } else {
                if (!KwaiMsgBiz.get(mSubBiz).isContinuityMessageList(messageDataList)) {
                    KwaiMessageManager.getInstance(mSubBiz)
                            .sendPullOld(
                                    messageDataList.get(messageDataList.size() - 1).getSeq(),
                                    messageDataList.get(0).getSeq(),
                                    count,
                                    target,
                                    targetType);
                } else if (MsgSeqInfoCache.getInstance(mSubBiz).getMsgSeqInfo(target, targetType) != null) {
                    if (MsgSeqInfoCache.getInstance(mSubBiz)
                            .getMsgSeqInfo(target, targetType)
                            .getMaxSeq()
                            > messageDataList.get(0).getSeq()) {
                        KwaiMessageManager.getInstance(mSubBiz)
                                .sendPullOld(
                                        messageDataList.get(0).getSeq(),
                                        MsgSeqInfoCache.getInstance(mSubBiz)
                                                .getMsgSeqInfo(target, targetType)
                                                .getMaxSeq(),
                                        count,
                                        target,
                                        targetType);
                    }
                }
            }
        } else {
            if (messageDataList == null || messageDataList.size() <= 1) {
                KwaiMessageManager.getInstance(mSubBiz)
                        .sendPullOld(0, Long.MAX_VALUE, count, target, targetType);
            }
        }
    }

    /**
     * A maxSeq of 0 or less returns code 1, nothing older, with an empty list and no request.
     * FeatureSwitch.isStatEnabled() being false returns -1. A count of 0 or less becomes 10. A
     * non-zero server error is logged, but a response that carries data is still processed with
     * the last flag false, unlike the gap fill in sendImMessageSync, which passes true. A response
     * without data gives -1.
     */
    public ImMessagePullResult pullOldKwaiMessage(long minSeq, long maxSeq, int count, @NonNull String target,
                                                  int targetType) {
        if (maxSeq <= 0) {
            return new ImMessagePullResult(1, Collections.emptyList());
        }
        if (!FeatureSwitch.isStatEnabled()) {
            return new ImMessagePullResult(-1, Collections.emptyList());
        }
        PacketData packetData = sendPullOldWithResponse(minSeq, maxSeq, count <= 0 ? 10 : count, target, targetType);
        if (packetData != null && packetData.getErrorCode() != 0) {
            Logger2.errorWithThrowable(TAG, "pullOldKwaiMessage",
                    new Throwable(String.valueOf(packetData.getErrorCode())));
        }
        if (packetData != null && packetData.getData() != null) {
            return KwaiMessageUtils.processPullOldResponse(packetData, target, targetType, false);
        }
        return new ImMessagePullResult(-1, Collections.emptyList());
    }

    /**
     * Returns null when no packet came back. The caller passes that on: hasMoreNewMsg turns it
     * into -1. An illegal header uid gives an empty list; otherwise the response is processed with
     * the last flag true.
     */
    public final List<KwaiMsg> pullNewKwaiMessage(String target, int targetType, long seq, int count) {
        PacketData packetData = sendPullNewWithResponse(seq, count <= 0 ? 10 : count, target, targetType);
        if (packetData != null && packetData.getErrorCode() != 0) {
            Logger2.errorWithThrowable(TAG, "pullNewKwaiMessage",
                    new Throwable(String.valueOf(packetData.getErrorCode())));
        }
        if (packetData != null) {
            String packetUid = packetData.getPacketHeaderUid();
            if (AccountManager.isIllegalUid(packetUid)) {
                Logger2.errorWithTag(TAG, "pullNewKwaiMessage illegalPacketUid: " + packetUid);
                return Collections.emptyList();
            }
            return KwaiMessageUtils.processPullNewResponse(packetData, target, targetType, true);
        }
        return null;
    }

    /**
     * Same contract as pullNewKwaiMessage: null for no packet, which loadAroundMessagesSync turns
     * into -1; empty for an illegal header uid; otherwise the processed around response. A count
     * of 0 or less becomes 10.
     */
    public final List<KwaiMsg> pullAroundKwaiMessage(String target, int targetType, long seq, int count) {
        PacketData packetData = sendPullAroundWithResponse(seq, count <= 0 ? 10 : count, target, targetType);
        if (packetData != null) {
            String packetUid = packetData.getPacketHeaderUid();
            if (AccountManager.isIllegalUid(packetUid)) {
                Logger2.errorWithTag(TAG, "pullAroundKwaiMessage illegalPacketUid: " + packetUid);
                return Collections.emptyList();
            }
            return KwaiMessageUtils.processPullAroundResponse(packetData, target, targetType, true);
        }
        return null;
    }

    /**
     * Prepares and stores an outgoing local message. It gets a new id, the current sender, read
     * status 0, outbound status 2 unless already 1, impact-unread 0 and priority -1. An unset
     * clientSeq takes the new id. A missing sent time is filled from the wall clock, with the
     * create time from the NTP clock. An unset seq and the local sort seq both become cached max +
     * 1: max 120 gives 121. The clientSeq joins the sending cache before the insert and leaves it
     * if the insert fails, after which the message may be queued for retry and null is returned.
     */
    public final KwaiMsg insertKwaiMessage(KwaiMsg message, boolean notify) {
        message.setSubBiz(mSubBiz);
        KwaiMsgBiz.get(mSubBiz);
        message.setId(KwaiMsgBiz.getNewId());
        message.setSender(AccountManager.getCurrentSender());
        message.setReadStatus(0);
        if (1 != message.getOutboundStatus()) {
            message.setOutboundStatus(2);
        }
        message.setImpactUnread(0);
        // -2147389650 marks a seq that has not been set
        if (message.getClientSeq() == -2147389650L) {
            message.setClientSeq(message.getId());
        }
        if (message.getSentTime() <= 0) {
            message.setSentTime(System.currentTimeMillis());
            message.setCreateTime(KwaiSignalManager.getInstance().getKwaiLinkClient().getNtpSynchronizedTime());
        }
        message.setPriority(-1);
        long maxSeq = MsgSeqInfoCache.getInstance(mSubBiz).getMaxSeq(message.getTarget(), message.getTargetType());
        if (message.getSeq() == -2147389650L) {
            message.setSeq(maxSeq + 1);
        }
        SendingKwaiMessageCache.getInstance().add(message.getClientSeq());
        // With no cached max seq (0), the local sort seq is left as set by the caller.
        if (maxSeq > 0) {
            message.setLocalSortSeq(maxSeq + 1);
        }
        if (KwaiMsgBiz.get(mSubBiz).insertKwaiMessageDataObj(message, notify) > 0) {
            return message;
        }
        SendingKwaiMessageCache.getInstance().remove(message.getClientSeq());
        if (KwaiIMConfigProvider.getInstance().isFailedRetryEnabled()) {
            SendRetryManager.get(mSubBiz).add(message, message.getTarget(), message.getTargetType(), 1);
        }
        return null;
    }

    public final boolean updateKwaiMessage(KwaiMsg message) {
        return KwaiMsgBiz.get(mSubBiz).updateKwaiMessageDataObj(message);
    }

    /**
     * For a visible message, the stored row is found by seq, clientSeq, target, type and sender.
     * Its id and local sort seq are copied over so the update hits that row without changing its
     * position. If the stored row's unread impact differs, that value is kept as the replaced
     * message's impact. When no row matches, nothing is written. Invisible messages go through the
     * store's invisible-replace handling.
     */
    public final void updateKwaiMessageWithIndex(KwaiMsg message) {
        if (message.isVisible()) {
            List<KwaiMsg> indexedMessages = KwaiMsgBiz.get(mSubBiz)
                    .getKwaiMessageDataByIndex(message.getSeq(), message.getClientSeq(), message.getTarget(),
                            message.getTargetType(), message.getSender());
            if (!CollectionUtils.isEmpty(indexedMessages)) {
                KwaiMsg localMessage = indexedMessages.get(0);
                message.setId(localMessage.getId());
                message.setLocalSortSeq(localMessage.getLocalSortSeq());
                // When the unread impact changes, the stored row's value is recorded as the replaced
                // message's impact so unread counts can be corrected.
                if (localMessage.getImpactUnread() != message.getImpactUnread()) {
                    message.setReplacedMsgImpactUnread(localMessage.getImpactUnread());
                }
                KwaiMsgBiz.get(mSubBiz).updateKwaiMessageDataObj(message);
            }
        } else {
            KwaiMsgBiz.get(mSubBiz).handleInvisibleReplaceMessage(message, true);
        }
    }

    /**
     * Deletes one message and also tells the server; true means deleteMessages returned at least
     * one message.
     */
    public boolean deleteMessage(String target, int targetType, long clientSeq)
            throws MessageSDKException {
        return deleteMessage(target, targetType, clientSeq, true);
    }

    @SuppressLint("CheckResult")
    public final boolean deleteMessage(String target, int targetType, long clientSeq, boolean needServer) {
        List<KwaiMsg> messageList = deleteMessages(target, targetType, Collections.singletonList(clientSeq), needServer);
        return !CollectionUtils.isEmpty(messageList);
    }

    /**
     * A message in state 2 or 0, or a replace message, is deleted only locally; every other
     * message also goes into the server delete request.
     */
    public final boolean isLocalMsg(KwaiMsg message) {
        int messageState = message.getMessageState();
        return messageState == 2 || messageState == 0 || message.isReplaceMsg();
    }

    /**
     * Splits the messages into local-only ones and ones the server knows about, and fake-deletes
     * both groups locally by clientSeq. For the server group, a background job registers the
     * clientSeqs with the delete retry manager, sends the delete by seq, and unregisters them only
     * when the server answers with code 0, so failed deletes stay queued. The server call is not
     * awaited.
     */
    @SuppressLint("CheckResult")
    public final List<KwaiMsg> deleteMessages(String target, int targetType, List<Long> clientSeqList, boolean
            needServer) {
        List<KwaiMsg> messageList = KwaiMsgBiz.get(mSubBiz).getKwaiMessageDataByClientSeqList(target, targetType, clientSeqList);
        if (CollectionUtils.isEmpty(messageList)) {
            return Collections.emptyList();
        }

        List<KwaiMsg> localMessageList = new ArrayList<>();
        List<KwaiMsg> messagesBeforeSeq = new ArrayList<>();
        List<Long> messagesBeforeClientSeq = new ArrayList<>();
        for (KwaiMsg message : messageList) {
            if (isLocalMsg(message)) {
                localMessageList.add(message);
            } else {
                messagesBeforeSeq.add(message);
                messagesBeforeClientSeq.add(message.getClientSeq());
            }
        }

        // An empty group counts as successful, so only groups that were actually present can fail.
        boolean localSucceed = localMessageList.isEmpty();
        if (!localSucceed) {
            localSucceed = KwaiMsgBiz.get(mSubBiz).fakeDeleteMessages(target, targetType, Observable.fromIterable(localMessageList).map(new Function<IMessageData, Long>() {
                @Override
                public Long apply(IMessageData iMessageData) throws Exception {
                    return iMessageData.getClientSeq();
                }
            }).toList().blockingGet(), needServer);
        }

        boolean remoteSucceed = messagesBeforeSeq.isEmpty();
        if (!remoteSucceed) {
            remoteSucceed = KwaiMsgBiz.get(mSubBiz).fakeDeleteMessages(target, targetType,
                    Observable.fromIterable(messagesBeforeSeq).map(new Function<IMessageData, Long>() {
                        @Override
                        public Long apply(IMessageData iMessageData) throws Exception {
                            return iMessageData.getClientSeq();
                        }
                    }).toList().blockingGet(), needServer);
            final List<Long> finalMessagesBeforeClientSeq = messagesBeforeClientSeq;
            // The background job runs on the IM scheduler; errors are only logged, and the list
            // returned below does not wait for it.
            Observable.<PacketData>create(
                    observer -> {
                        DeleteRetryManager.get(mSubBiz).add(finalMessagesBeforeClientSeq, target,
                                targetType, 2);
                        PacketData detlePacketData =
                                deleteMessageWithResponse(
                                        target,
                                        targetType,
                                        Observable.fromIterable(messagesBeforeSeq)
                                                .map(new Function<IMessageData, Long>() {
                                                    @Override
                                                    public Long apply(IMessageData iMessageData) throws Exception {
                                                        return iMessageData.getSeq();
                                                    }
                                                }).toList().blockingGet());
                        observer.onNext(detlePacketData);
                        observer.onComplete();
                    })
                    .subscribeOn(KwaiSchedulers.IM)
                    .subscribe(
                            packetData -> {
                                if (packetData != null && packetData.getErrorCode() == 0) {
                                    DeleteRetryManager.get(mSubBiz).remove(finalMessagesBeforeClientSeq, target,
                                            targetType, 2);
                                }
                            },
                            throwable -> Logger2.exception(TAG, throwable));
        }

        // Both local deletes succeeded gives every message. Only the local-only group succeeded
        // gives that group. Otherwise the server-known group is returned, even if its own local
        // delete failed.
        if (localSucceed && remoteSucceed) {
            localMessageList.addAll(messagesBeforeSeq);
            return localMessageList;
        }
        if (localSucceed) {
            return localMessageList;
        }
        return messagesBeforeSeq;
    }

    /**
     * Maps target type 0, 4 and 5 to the Delete command for that type. Any other type returns a
     * locally built 1004 packet without sending. The seq list is unboxed into a long array in
     * order.
     */
    public PacketData deleteMessageWithResponse(
            String target, int targetType, List<Long> seqList) {
        Logger2.infoWithTag(TAG, "deleteMessageWithResponse seqList: " + seqList);
        String command;
        ImMessage.MessageDeleteRequest request = new ImMessage.MessageDeleteRequest();
        switch (targetType) {
            case 0:
                request.chatTargetType = 0;
                command = "Message.Delete";
                break;
            case 4:
                request.chatTargetType = 4;
                command = "Message.Group.Delete";
                break;
            case 5:
                request.chatTargetType = 5;
                command = "Message.Channel.Delete";
                break;
            default:
                return createErrorPacketData(1004,
                        "targetType not support");
        }

        long[] seqs = new long[seqList.size()];
        for (int i = 0; i < seqs.length; i++) {
            seqs[i] = seqList.get(i);
        }

        request.strTargetId = target;
        request.seqId = seqs;

        return KwaiSignalManager.getInstance(mSubBiz)
                .sendSync(command, MessageNano.toByteArray(request));
    }

    /**
     * Returns false when no packet came back, which includes unsupported target types, and throws
     * a MessageSDKException carrying the server's code when the error code is non-zero.
     */
    public boolean recallMessage(String target, int targetType, long clientSeq) throws Exception {
        ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
        chatTarget.targetId = target;
        chatTarget.targetType = targetType;
        PacketData packetData = recallMessage(chatTarget, clientSeq);
        if (packetData == null) return false;
        if (packetData.getErrorCode() != 0) {
            throw new MessageSDKException(packetData.getErrorCode(), packetData.getErrorMsg());
        }
        return true;
    }

    /**
     * Returns null for target types other than 0, 4 and 5 without sending; otherwise sends the
     * Recall command for that type.
     */
    @Nullable
    public final PacketData recallMessage(@NonNull final ImMessage.ChatTarget chatTarget, long seqId) {
        ImMessage.MessageRecallRequest request = new ImMessage.MessageRecallRequest();
        request.chatTarget = chatTarget;
        request.seqId = seqId;
        PacketData packetData = new PacketData();
        switch (chatTarget.targetType) {
            case 0:
                packetData.setCommand("Message.Recall");
                break;
            case 4:
                packetData.setCommand("Message.Group.Recall");
                break;
            case 5:
                packetData.setCommand("Message.Channel.Recall");
                break;
            default:
                Logger2.errorWithTag(TAG, "recallMessage: bad targetType=" + chatTarget.targetType);
                return null;
        }
        packetData.setData(MessageNano.toByteArray(request));
        return KwaiSignalManager.getInstance(mSubBiz).sendSync(packetData.getCommand(), packetData.getData());
    }

    /**
     * Same result mapping as recallMessage: null packet gives false, a non-zero error code throws,
     * otherwise true.
     */
    public boolean ackReceiptMessage(@NonNull String target, int targetType, @NonNull List<Long> seqIdList)
            throws MessageSDKException {
        ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
        chatTarget.targetId = target;
        chatTarget.targetType = targetType;
        PacketData packetData = ackReceiptMessage(chatTarget, seqIdList);
        if (packetData == null) return false;
        if (packetData.getErrorCode() != 0) {
            throw new MessageSDKException(packetData.getErrorCode(), packetData.getErrorMsg());
        }
        return true;
    }

    /**
     * An empty seq list or an unsupported target type returns null without sending; each seq
     * becomes the readSeq of one receipt entry, in list order.
     */
    public final PacketData ackReceiptMessage(@NonNull final ImMessage.ChatTarget chatTarget, @NonNull List<Long> requests) {
        if (CollectionUtils.isEmpty(requests)) return null;
        ImMessage.MessageReceiptRequest request = new ImMessage.MessageReceiptRequest();
        request.chatTarget = chatTarget;
        request.messageReceiptInfo = new ImMessage.MessageReceiptInfo[requests.size()];
        for (int i = 0; i < request.messageReceiptInfo.length; i++) {
            request.messageReceiptInfo[i] = new ImMessage.MessageReceiptInfo();
            request.messageReceiptInfo[i].readSeq = requests.get(i);
        }
        String command;
        switch (chatTarget.targetType) {
            case 0:
                command = "Message.Receipt";
                break;
            case 4:
                command = "Message.Group.Receipt";
                break;
            case 5:
                command = "Message.Channel.Receipt";
                break;
            default:
                return null;
        }
        return KwaiSignalManager.getInstance(mSubBiz).sendSync(command, MessageNano.toByteArray(request));
    }

    /**
     * A null packet, missing data or a protobuf parse error gives an empty list. On success the
     * statuses come back as Arrays.asList over the response array, a fixed-size list.
     */
    @NonNull
    public List<ImMessage.MessageReceiptStatus> fetchMessageReceiptWithResponse(
            @NonNull String target, int targetType, @NonNull List<Long> seqIdList) {
        ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
        chatTarget.targetId = target;
        chatTarget.targetType = targetType;
        PacketData packetData = fetchMessageBriefReceiptWithResponse(chatTarget, seqIdList);
        if (packetData != null) {
            try {
                ImMessage.MessageReceiptCountGetResponse response =
                        ImMessage.MessageReceiptCountGetResponse.parseFrom(packetData.getData());
                return Arrays.asList(response.status);
            } catch (NullPointerException | InvalidProtocolBufferNanoException e) {
                Logger2.logThrowable(e);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Any failure gives a pair of empty user arrays, so callers can read both halves without null
     * checks.
     */
    @NonNull
    public Pair<ImBasic.User[], ImBasic.User[]> fetchMessageReceiptDetailWithResponse(
            @NonNull String target, int targetType, @NonNull Long seq) {
        ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
        chatTarget.targetId = target;
        chatTarget.targetType = targetType;
        PacketData packetData = fetchMessageDetailReceiptWithResponse(chatTarget, seq);
        if (packetData != null) {
            try {
                ImMessage.MessageReceiptDetailGetResponse response =
                        ImMessage.MessageReceiptDetailGetResponse.parseFrom(packetData.getData());
                return new Pair<>(response.readUser, response.unreadUser);
            } catch (NullPointerException | InvalidProtocolBufferNanoException e) {
                Logger2.logThrowable(e);
            }
        }
        return new Pair<>(new ImBasic.User[0], new ImBasic.User[0]);
    }

    /**
     * A null seq list or an unsupported target type returns null; the seq list is unboxed into the
     * request in order.
     */
    public final PacketData fetchMessageBriefReceiptWithResponse(@NonNull final ImMessage.ChatTarget chatTarget,
                                                                 @NonNull List<Long> seqIdList) {
        if (seqIdList == null) return null;
        ImMessage.MessageReceiptCountGetRequest request = new ImMessage.MessageReceiptCountGetRequest();
        request.chatTarget = chatTarget;

        long[] seqArray = new long[seqIdList.size()];
        for (int i = 0; i < seqArray.length; i++) {
            seqArray[i] = seqIdList.get(i);
        }
        request.seqId = seqArray;

        String command;
        switch (chatTarget.targetType) {
            case 0:
                command = "Message.ReceiptCount";
                break;
            case 4:
                command = "Message.Group.ReceiptCount";
                break;
            case 5:
                command = "Message.CHANNEL.ReceiptCount";
                break;
            default:
                return null;
        }
        return KwaiSignalManager.getInstance(mSubBiz)
                .sendSync(command, MessageNano.toByteArray(request));
    }

    /**
     * Unsupported target types return null without sending; the other three use the ReceiptDetail
     * command for their type.
     */
    public final PacketData fetchMessageDetailReceiptWithResponse(@NonNull final ImMessage.ChatTarget chatTarget, long
            seqId) {
        ImMessage.MessageReceiptDetailGetRequest request = new ImMessage.MessageReceiptDetailGetRequest();
        request.chatTarget = chatTarget;
        request.seqId = seqId;

        String command;
        switch (chatTarget.targetType) {
            case 0:
                command = "Message.ReceiptDetail";
                break;
            case 4:
                command = "Message.Group.ReceiptDetail";
                break;
            case 5:
                command = "Message.CHANNEL.ReceiptDetail";
                break;
            default:
                return null;
        }
        return KwaiSignalManager.getInstance(mSubBiz)
                .sendSync(command, MessageNano.toByteArray(request));
    }

    /**
     * Sends Session.Aggregation with aggregationType 1 for the given category. An empty list is
     * rejected with 1004. A null conversation leaves its slot in the target array unset.
     */
    public ImInternalResult<ImMessage.SessionAggregationResponse> buildAggregationSessionRequest(
            @Size(min = 1) List<KwaiConversation> conversations, int categoryId) {
        if (CollectionUtils.isEmpty(conversations)) {
            return new ImInternalResult<ImMessage.SessionAggregationResponse>(1004)
                    .setErrorMsg("conversation list is empty");
        }

        ImMessage.ChatTarget[] targets = new ImMessage.ChatTarget[conversations.size()];
        for (int i = 0; i < conversations.size(); i++) {
            KwaiConversation conversation = conversations.get(i);
            if (conversation != null) {
                ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
                chatTarget.targetId = conversation.getTarget();
                chatTarget.targetType = conversation.getTargetType();
                targets[i] = chatTarget;
            }
        }
        ImMessage.SessionAggregationRequest request = new ImMessage.SessionAggregationRequest();
        request.chatTarget = targets;
        request.categoryId = categoryId;
        request.aggregationType = 1;

        PacketData packetData = KwaiSignalManager.getInstance(mSubBiz)
                .sendSync("Session.Aggregation",
                        MessageNano.toByteArray(request));
        return AbstractClient.getPacketDataResult(packetData, ImMessage.SessionAggregationResponse.class);
    }

    /**
     * Sends aggregationType 2 for the category; a null or empty list sends the request with no
     * chat targets, only the category.
     */
    public ImInternalResult<ImMessage.SessionAggregationResponse> buildRemoveAggregationSessionRequest(
            @Nullable List<KwaiConversation> conversations, int categoryId) {
        ImMessage.SessionAggregationRequest request = new ImMessage.SessionAggregationRequest();
        request.categoryId = categoryId;
        request.aggregationType = 2;

        if (!CollectionUtils.isEmpty(conversations)) {
            ImMessage.ChatTarget[] targets = new ImMessage.ChatTarget[conversations.size()];
            for (int i = 0; i < conversations.size(); i++) {
                KwaiConversation conversation = conversations.get(i);
                if (conversation != null) {
                    ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
                    chatTarget.targetId = conversation.getTarget();
                    chatTarget.targetType = conversation.getTargetType();
                    targets[i] = chatTarget;
                }
            }
            request.chatTarget = targets;
        }

        PacketData packetData = KwaiSignalManager.getInstance(mSubBiz)
                .sendSync("Session.Aggregation",
                        MessageNano.toByteArray(request));
        return AbstractClient.getPacketDataResult(packetData, ImMessage.SessionAggregationResponse.class);
    }

    /**
     * A null conversation is rejected with 1004; the receive flag is sent as status 1 or 0.
     */
    public ImInternalResult<ImMessage.MessageReceiveStatusSettingResponse> buildMessageReceiveStatusSettingRequest(
            KwaiConversation conversation,
            boolean needReceive) {
        if (conversation == null) {
            return new ImInternalResult<ImMessage.MessageReceiveStatusSettingResponse>(1004)
                    .setErrorMsg("conversation is null");
        }
        ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
        chatTarget.targetId = conversation.getTarget();
        chatTarget.targetType = conversation.getTargetType();

        ImMessage.MessageReceiveStatusSettingRequest request =
                new ImMessage.MessageReceiveStatusSettingRequest();
        request.chatTarget = chatTarget;
        request.status = needReceive ? 1 : 0;

        PacketData packetData = KwaiSignalManager.getInstance(mSubBiz)
                .sendSync(
                        "Message.ReceiveStatusSetting",
                        MessageNano.toByteArray(request));

        return AbstractClient.getPacketDataResult(
                packetData, ImMessage.MessageReceiveStatusSettingResponse.class);
    }

    /**
     * The count limit is checked before the status, so a request failing both reports "page count
     * invalid"; a null offset is sent as an empty string.
     */
    public ImInternalResult<ImMessage.MessageStatusSettingListResponse> fetchConversationListWithMessageReceiveStatus(
            @IntRange(from = 1)
                    int status, String offset, @Size(max = 500) int count) {
        if (count > 500) {
            return new ImInternalResult<ImMessage.MessageStatusSettingListResponse>(1004)
                    .setErrorMsg("page count invalid");
        }
        if (status < 1) {
            return new ImInternalResult<ImMessage.MessageStatusSettingListResponse>(1004)
                    .setErrorMsg("status invalid");
        }

        ImMessage.MessageStatusSettingListRequest request =
                new ImMessage.MessageStatusSettingListRequest();
        request.status = status;
        request.offset = TextUtils.emptyIfNull(offset);
        request.count = count;

        PacketData packetData = KwaiSignalManager.getInstance(mSubBiz)
                .sendSync(
                        "Message.StatusSettingList",
                        MessageNano.toByteArray(request));

        return AbstractClient.getPacketDataResult(
                packetData, ImMessage.MessageStatusSettingListResponse.class);
    }

    /**
     * Builds one sub-request per sub-business, each with status 1, the sub-business's offset
     * (empty if null) and the shared count; counts over 500 return 1004 without sending.
     */
    public ImInternalResult<ImMessage.MultiSubBizMessageStatusSettingListResponse> fetchMultiSubBizConversationListWithMessageReceiveStatus(
            Map<String, String> subBizOffsetMap, @Size(max = 500) int count) {
        ImMessage.MultiSubBizMessageStatusSettingListRequest request =
                new ImMessage.MultiSubBizMessageStatusSettingListRequest();
        request.subBizAndStatusSettingListReq = new HashMap<>();
        if (count > 500) {
            return new ImInternalResult<ImMessage.MultiSubBizMessageStatusSettingListResponse>(1004)
                    .setErrorMsg("page count invalid");
        }
        for (Map.Entry<String, String> entry : subBizOffsetMap.entrySet()) {
            ImMessage.MessageStatusSettingListRequest subBizRequest =
                    new ImMessage.MessageStatusSettingListRequest();
            subBizRequest.status = 1;
            subBizRequest.offset = TextUtils.emptyIfNull(entry.getValue());
            subBizRequest.count = count;
            request.subBizAndStatusSettingListReq.put(entry.getKey(), subBizRequest);
        }

        PacketData packetData = KwaiSignalManager.getInstance(mSubBiz)
                .sendSync(
                        "Message.MultiSubBizStatusSettingList",
                        MessageNano.toByteArray(request));

        return AbstractClient.getPacketDataResult(
                packetData, ImMessage.MultiSubBizMessageStatusSettingListResponse.class);
    }

    /**
     * Sends an around-pull centred on targetSeq for the given target, with the command chosen by
     * target type.
     */
    public final PacketData sendPullAroundWithResponse(
            long targetSeq, int count, String target, int targetType) {
        String command = null;
        switch (targetType) {
            case 0:
                command = "Message.PullAround";
                break;
            case 4:
                command = "Message.Group.PullAround";
                break;
            case 5:
                command = "Message.Channel.PullAround";
                break;
        }

        ImMessage.PullAroundRequest request = new ImMessage.PullAroundRequest();
        request.baseSeq = targetSeq;
        request.count = count;
        request.strTargetId = target;

        return KwaiSignalManager.getInstance(mSubBiz)
                .sendSync(command, MessageNano.toByteArray(request));
    }

    /**
     * The request body comes from the message utilities' pull-new builder; the command is chosen
     * by target type.
     */
    public final PacketData sendPullNewWithResponse(long targetSeq, int count, String target,
                                                    int targetType) {
        PacketData packetData = new PacketData();

        switch (targetType) {
            case 0:
                packetData.setCommand("Message.PullNew");
                break;
            case 4:
                packetData.setCommand("Message.Group.PullNew");
                break;
            case 5:
                packetData.setCommand("Message.Channel.PullNew");
                break;
        }
        packetData.setData(
                MessageNano.toByteArray(
                        KwaiMessageUtils.getPullNewRequestPb(targetSeq, count, target, targetType)));
        Logger2.debug(
                "sendPullNewWithResponse minSeq="
                        + targetSeq
                        + ", target="
                        + target
                        + ", targetType="
                        + targetType
                        + ", count="
                        + count);
        return KwaiSignalManager.getInstance(mSubBiz)
                .sendSync(packetData.getCommand(), packetData.getData());
    }

    /**
     * An empty target gives a local 1004 packet before the request is built. A maxSeq of 0 or less
     * gives a local 1004 packet without sending. That second guard matters for callers such as
     * sendImMessageSync, which call this method directly and not through pullOldKwaiMessage.
     */
    public PacketData sendPullOldWithResponse(
            long minSeq, long maxSeq, int count, @NonNull String target, int targetType) {
        PacketData packetData = new PacketData();
        switch (targetType) {
            case 0:
                packetData.setCommand("Message.PullOld");
                break;
            case 4:
                packetData.setCommand("Message.Group.PullOld");
                break;
            case 5:
                packetData.setCommand("Message.Channel.PullOld");
                break;
        }
        if (TextUtils.isEmpty(target)) {
            PacketData error = new PacketData();
            error.setErrorCode(1004);
            error.setErrorMsg("target is empty");
            return error;
        }
        packetData.setData(
                MessageNano.toByteArray(
                        KwaiMessageUtils.getPullOldRequestPb(minSeq, maxSeq, count, target, targetType)));
        Logger2.infoWithTag(
                "MessageClient",
                "sendPullOldWithResponse maxSeq="
                        + maxSeq
                        + ", minSeq="
                        + minSeq
                        + ", target="
                        + target
                        + ", targetType="
                        + targetType
                        + ", count="
                        + count);
        if (maxSeq > 0) {
            return KwaiSignalManager.getInstance(mSubBiz)
                    .sendSync(packetData.getCommand(), packetData.getData());
        } else {
            PacketData error = new PacketData();
            error.setErrorCode(1004);
            error.setErrorMsg("command is " + packetData.getCommand() + "param maxSeq must >0");
            return error;
        }
    }

    /**
     * Deletes the target's messages locally only, with no server request.
     */
    public final boolean deleteAllMessagesLocal(String target, int targetType, boolean
            deleteSessionWithoutMsg)
            throws Exception {
        return KwaiMsgBiz.get(mSubBiz)
                .deleteMessageByTarget(target, targetType, true, deleteSessionWithoutMsg);
    }

    /**
     * Clears the session on the server first and deletes local messages only after the server
     * returns code 0, giving 0 or 1001 depending on the local delete. A null packet or a non-zero
     * code gives 1001, with the packet (possibly null) attached.
     */
    public final ImInternalResult<PacketData> deleteAllMessages(
            String target, int targetType, boolean deleteSessionWithoutMsg) throws Exception {
        PacketData packetData = cleanSessionWithResponse(target, targetType);
        boolean deleteSucceeded;
        if (packetData != null) {
            if (packetData.getErrorCode() == 0) {
                deleteSucceeded =
                        KwaiMsgBiz.get(mSubBiz)
                                .deleteMessageByTarget(target, targetType, deleteSessionWithoutMsg, true);
                return new ImInternalResult<>(
                        deleteSucceeded ? 0 : 1001, packetData);
            }
        }
        return new ImInternalResult<>(1001, packetData);
    }

    /**
     * Target types that ConversationUtils does not accept get a local 1004 packet; others send
     * Message.SessionClean for the chat target.
     */
    public final PacketData cleanSessionWithResponse(String target, int targetType) {
        ImMessage.SessionCleanRequest sessionClean = new ImMessage.SessionCleanRequest();
        if (!ConversationUtils.isTargetType(targetType)) {
            PacketData error = new PacketData();
            error.setErrorCode(1004);
            error.setErrorMsg("targetType not support");
            return error;
        }

        ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
        sessionClean.chatTarget = chatTarget;
        chatTarget.targetType = targetType;
        chatTarget.targetId = target;
        return KwaiSignalManager.getInstance(mSubBiz)
                .sendSync(
                        "Message.SessionClean",
                        MessageNano.toByteArray(sessionClean));
    }

    /**
     * Removes the sessions on the server first and changes local data only on code 0. For each
     * target-type-8 conversation, a background task drops that target's database if its name
     * matches the one built for the current uid and "imsdk.db". The local delete result then maps
     * to 0 or 1001. Any server failure returns -1 with the packet.
     */
    public final ImInternalResult<PacketData> deleteSessions(List<KwaiConversation> conversations,
                                                             boolean cleanAllMessages) throws Exception {
        PacketData packetData = deleteSessionsWithResponse(conversations, cleanAllMessages);
        String userId = TextUtils.emptyIfNull(AccountManager.getCurrentUid());
        if (packetData != null && packetData.getErrorCode() == 0) {
            for (KwaiConversation conversation : conversations) {
                // target type 8 keeps its messages in a separate database, which is dropped here
                if (8 == conversation.getTargetType()) {
                    ThreadUtils2.execute(() -> {
                        KwaiIMDatabaseManager databaseManager = KwaiIMDatabaseManager.get(conversation.getTarget());
                        if (TextUtils.equals(databaseManager.getDatabaseName(),
                                KwaiDatabaseHelper.getDatabaseName(conversation.getTarget(), "imsdk.db", userId))) {
                            databaseManager.dropDatabase();
                        }
                    });
                }
            }
            int resultCode = deleteSessionsFromDb(conversations, cleanAllMessages) ? 0 : 1001;
            return new ImInternalResult<>(resultCode, packetData);
        }
        return new ImInternalResult<>(-1, packetData);
    }

    /**
     * When cleanAllMessages is set, messages are deleted for every conversation except type 6; the
     * conversations are then deleted, and the return value reflects only that last step.
     */
    public boolean deleteSessionsFromDb(List<KwaiConversation> conversations, boolean cleanAllMessages) {
        for (KwaiConversation conversation : conversations) {
            if (cleanAllMessages && conversation.getTargetType() != 6) {
                KwaiMsgBiz.get(mSubBiz)
                        .deleteMessageByTarget(conversation.getTarget(), conversation.getTargetType(), true, false);
            }
        }
        return KwaiConversationBiz.get(mSubBiz).deleteKwaiConversation(conversations);
    }

    /**
     * Checks every conversation before sending: one type outside 0, 8, 4, 5 and 6 aborts the whole
     * batch with a local 1004 packet. When CollectionUtils.isSingle holds, the first request goes
     * out alone as Message.SessionRemove with a per-session trace context. Otherwise all requests
     * go in one Message.SessionBatchRemove.
     */
    public final PacketData deleteSessionsWithResponse(List<KwaiConversation> conversations,
                                                       boolean cleanAllMessages) {
        List<ImMessage.SessionRemoveRequest> requests = new ArrayList<>();
        for (KwaiConversation conversation : conversations) {
            ImMessage.SessionRemoveRequest request = new ImMessage.SessionRemoveRequest();
            String target = conversation.getTarget();
            int targetType = conversation.getTargetType();
            int category = conversation.getCategory();
            if (targetType != 0 && targetType != 8 && targetType != 4 && targetType != 5 && targetType != 6) {
                return createErrorPacketData(1004, "targetType not support");
            }
            request.chatTargetType = targetType;
            request.strTargetId = target;
            request.categoryId = category;
            request.notCleanAllMessages = !cleanAllMessages;
            requests.add(request);
        }
        if (CollectionUtils.isSingle(conversations)) {
            Operation operation = Operations.forMessageSessionRemove(mSubBiz, conversations.get(0).getTarget(),
                    conversations.get(0).getTargetType());
            return KwaiSignalManager.getInstance(mSubBiz)
                    .sendSync("Message.SessionRemove", operation.getTraceContext(),
                            MessageNano.toByteArray(requests.get(0)));
        }
        Operation operation = Operations.forMessageSessionBatchRemove(mSubBiz, conversations);
        ImMessage.SessionBatchRemoveRequest batchRequest = new ImMessage.SessionBatchRemoveRequest();
        batchRequest.sessionRemoveReq = requests.toArray(new ImMessage.SessionRemoveRequest[0]);
        return KwaiSignalManager.getInstance(mSubBiz)
                .sendSync("Message.SessionBatchRemove", operation.getTraceContext(),
                        MessageNano.toByteArray(batchRequest));
    }

    /**
     * Accepts target types 0, 4, 5, 6 and 8 and sends a single Message.SessionRemove with its
     * trace context; notCleanAllMessages is the inverse of the caller's flag.
     */
    public final PacketData deleteSessionWithResponse(String strTargetId, int targetType, int categoryId,
                                                      boolean cleanAllMessages) {
        ImMessage.SessionRemoveRequest request = new ImMessage.SessionRemoveRequest();
        switch (targetType) {
            case 0:
            case 4:
            case 5:
            case 6:
            case 8:
                request.chatTargetType = targetType;
                break;
            default:
                return createErrorPacketData(1004, "targetType not support");
        }
        request.strTargetId = strTargetId;
        request.categoryId = categoryId;
        request.notCleanAllMessages = !cleanAllMessages;
        Operation operation = Operations.forMessageSessionRemove(mSubBiz, strTargetId, targetType);
        return KwaiSignalManager.getInstance(mSubBiz)
                .sendSync("Message.SessionRemove", operation.getTraceContext(), MessageNano.toByteArray(request));
    }

    /**
     * Builds a packet that is never sent, so callers can return an error through the same
     * PacketData path as a server reply.
     */
    public final PacketData createErrorPacketData(int resultCode, String errorMsg) {
        PacketData packetData = new PacketData();
        packetData.setErrorCode(resultCode);
        packetData.setErrorMsg(errorMsg);
        return packetData;
    }

    public final ImMessageSendResult sendMessage(
            KwaiMsg kwaiMessage, @NonNull ObservableEmitter<SendEvent> emitter) {
        return sendMessage(kwaiMessage, false, emitter);
    }

    /**
     * Sends with the message's own target type and a timeout of 0, both forwarded to
     * sendImMessageSync.
     */
    public ImMessageSendResult sendMessage(KwaiMsg kwaiMessage, boolean needInsert,
                                           @NonNull ObservableEmitter<SendEvent> emitter) {
        return sendImMessageSync(
                kwaiMessage, kwaiMessage.getTargetType(), 0, needInsert, emitter);
    }

    /**
     * Runs in order: login check, sending-cache registration, optional insert, file-URI check,
     * network switch, optional sender-uid check, SendEvent(1), getting the response, rejecting an
     * illegal header uid, then SendEvent(2), parsing, gap fill, sequence-cache update and marking
     * the row sent. A missing response packet comes back as SEND_MSG_TIMEOUT when the message has
     * a target and a clientSeq of 0 or more, otherwise as MSG_BODY_WRONGFUL.
     */
    public final ImMessageSendResult sendImMessageSync(
            KwaiMsg kwaiMessage,
            int targetType,
            int sendTimeoutMs,
            boolean needInsert,
            @NonNull ObservableEmitter<SendEvent> emitter) {
        Logger2.infoWithTag(TAG, "sendImMessageSync start");
        boolean success = false;
        ImMessage.SendMessageResponse sendMessageResponse = null;
        PacketData packetData = null;

        // A logged-out user gets NOT_LOGIN before the sending cache or database is touched.
        if (!KwaiSignalManager.getInstance().getClientUserInfo().isLogin()) {
            Logger2.warnWithTag(TAG, "sendImMessageSync cancel id <=0");
            return new ImMessageSendResult(
                    MessageSDKErrorCode.ERROR.NOT_LOGIN, null);
        }

        // The clientSeq is registered before the insert; the insert-failure and invalid-file
        // branches below remove it again.
        SendingKwaiMessageCache.getInstance().add(kwaiMessage.getClientSeq());
        if (needInsert) {
            if (KwaiMsgBiz.get(mSubBiz).insertKwaiMessageDataObj(kwaiMessage) <= 0) {
                SendingKwaiMessageCache.getInstance().remove(kwaiMessage.getClientSeq());
                if (KwaiIMConfigProvider.getInstance().isFailedRetryEnabled()) {
                    SendRetryManager.get(mSubBiz).add(kwaiMessage, kwaiMessage.getTarget(),
                            kwaiMessage.getTargetType(),
                            1);
                }
                return new ImMessageSendResult(
                        MessageSDKErrorCode.ERROR.DATABASE_OPEN_FAIL,
                        null);
            }
        }
        // An upload message whose origin-URL list is empty is stored with outbound status 2 and
        // fails with MSG_BODY_WRONGFUL, carrying "file uri invalid" as bytes.
        boolean invalidUri =
                kwaiMessage instanceof UploadFileMsg
                        && ((UploadFileMsg) kwaiMessage).getOriginUrl().size() == 0;

        if (invalidUri) {
            SendingKwaiMessageCache.getInstance().remove(kwaiMessage.getClientSeq());
            kwaiMessage.setOutboundStatus(2);
            KwaiMsgBiz.get(mSubBiz).updateKwaiMessageDataObj(kwaiMessage);
            if (KwaiIMConfigProvider.getInstance().isFailedRetryEnabled()) {
                SendRetryManager.get(mSubBiz).add(kwaiMessage, kwaiMessage.getTarget(),
                        kwaiMessage.getTargetType(),
                        1);
            }
            return new ImMessageSendResult(
                    MessageSDKErrorCode.ERROR.MSG_BODY_WRONGFUL, "file uri invalid".getBytes());
        }

        if (!FeatureSwitch.isStatEnabled()) {
            if (!KwaiIMConfigProvider.getInstance().isFailedRetryEnabled()) {
                SendingKwaiMessageCache.getInstance().remove(kwaiMessage.getClientSeq());
                kwaiMessage.setOutboundStatus(2);
                SendRetryManager.get(mSubBiz).add(kwaiMessage, kwaiMessage.getTarget(),
                        kwaiMessage.getTargetType(),
                        1);
                KwaiMsgBiz.get(mSubBiz).updateKwaiMessageDataObj(kwaiMessage);
            }
            return new ImMessageSendResult(
                    MessageSDKErrorCode.ERROR.NO_NETWORK,
                    null);
        }

        // When the config enables it, a message whose sender differs from the current uid is
        // reported and refused without sending; if the current uid is null, the check passes.
        if (KwaiIMConfigProvider.getInstance().isCheckUidBeforeSendMsgEnabled()) {
            String currentUserUid = AccountManager.getCurrentUid();
            String messageSenderUid = kwaiMessage.getSender();
            if (currentUserUid != null && !currentUserUid.equals(messageSenderUid)) {
                Logger2.errorWithTag(TAG, "sendImMessageSync illegal sender: " + messageSenderUid);
                StatisticsManager.get(mSubBiz).reportSendErrorUserId(messageSenderUid,
                        currentUserUid, false, 0, kwaiMessage.getClientSeq());
                return new ImMessageSendResult(
                        MessageSDKErrorCode.ERROR.MSG_BODY_WRONGFUL, null);
            }
        }

        // SendEvent(1) goes out before any network wait; SendEvent(2) is emitted only after a
        // success code arrives.
        emitter.onNext(new SendEvent(1));
        // For quick-send messages the packet is sent by sendKwaiMessageWithResponse on another
        // thread, so this side only collects the cached response. If it is not there yet, the
        // thread waits up to 15 s on the sending lock and reads again. The lock is removed either
        // way. A wait that times out leaves packetData null and ends in the timeout result.
        if (kwaiMessage.isSupportQuickSend()) {
            packetData = mMessagePacketLRUCache.remove(kwaiMessage.getLocalMessageKey());
            if (packetData == null) {
                blockSendingLock(kwaiMessage, 15 * 1000);
                packetData = mMessagePacketLRUCache.remove(kwaiMessage.getLocalMessageKey());
            }
            closeSendingLock(kwaiMessage);
        } else {
            packetData = sendKwaiMessageWithResponse(kwaiMessage, targetType, sendTimeoutMs);
        }

        // A response whose header uid is illegal is reported and returned as MSG_BODY_WRONGFUL
        // before its data is used.
        if (packetData != null && packetData.getPacketHeaderUid() != null) {
            String packetUid = packetData.getPacketHeaderUid();
            if (AccountManager.isIllegalUid(packetUid)) {
                Logger2.errorWithTag(TAG, "sendImMessageSync illegal packetUid: " + packetUid);
                StatisticsManager.get(mSubBiz).reportSendErrorUserId(packetUid, AccountManager.getCurrentUid(), true, packetData.getErrorCode(), kwaiMessage.getClientSeq());
                return new ImMessageSendResult(
                        MessageSDKErrorCode.ERROR.MSG_BODY_WRONGFUL, null);
            }
        }

        if (packetData != null && packetData.getData() != null) {
            if (LinkClientUtils.isSuccessCode(packetData.getErrorCode())) {
                emitter.onNext(new SendEvent(2));
                try {
                    sendMessageResponse = ImMessage.SendMessageResponse.parseFrom(packetData.getData());
                    if (sendMessageResponse != null) {
                        MsgSeqInfo msgSeqInfo =
                                MsgSeqInfoCache.getInstance(mSubBiz).getMsgSeqInfo(
                                        kwaiMessage.getTarget(), targetType);
                        // With no cached sequence info, a fresh object is used; the gap fill below
                        // needs a positive cached max, so the first send to a conversation never
                        // pulls.
                        if (msgSeqInfo == null) {
                            msgSeqInfo = new MsgSeqInfo(kwaiMessage.getTarget(), targetType);
                        }
                        boolean needUpdateMsgSeqInfo = false;
                        // A server seq above the cached max means messages may be missing behind
                        // this one. For example, max 100 and server seq 105 leave 105 − 100 − 1 =
                        // 4, so seqs 100 to 104 are pulled (count 20) and processed before the max
                        // becomes 105. With seq 101 the gap is 0, and only the max is updated.
                        if (sendMessageResponse.seqId
                                > msgSeqInfo.getMaxSeq()) { //说明自己身后有消息缺失
                            if (msgSeqInfo.getMaxSeq() > 0
                                    && sendMessageResponse.seqId - msgSeqInfo.getMaxSeq() - 1 > 0) {
                                PacketData pullOldResponse =
                                        sendPullOldWithResponse(
                                                msgSeqInfo.getMaxSeq(),
                                                sendMessageResponse.seqId - 1,
                                                20,
                                                kwaiMessage.getTarget(),
                                                targetType);
                                if (pullOldResponse != null && pullOldResponse.getData() != null) {
                                    KwaiMessageUtils.processPullOldResponse(
                                            pullOldResponse, kwaiMessage.getTarget(), targetType, true);
                                }
                            }
                            msgSeqInfo.setMaxSeq(sendMessageResponse.seqId);
                            needUpdateMsgSeqInfo = true;
                        }

                        if (needUpdateMsgSeqInfo) {
                            MsgSeqInfoCache.getInstance(mSubBiz).updateMsgSetInfo(msgSeqInfo);
                        }

                        // The row is found by target, type and the clientSeq the server echoed
                        // back, and is given the server seq, timestamp, session fields and
                        // content.
                        KwaiMsgBiz.get(mSubBiz)
                                .markUnsentKwaiMessageAsSent(
                                        kwaiMessage.getTarget(),
                                        targetType,
                                        sendMessageResponse.clientSeqId,
                                        sendMessageResponse.seqId,
                                        sendMessageResponse.messageTimestamp,
                                        sendMessageResponse.sessionAccountType,
                                        sendMessageResponse.sessionPriority,
                                        sendMessageResponse.sessionCategoryId,
                                        sendMessageResponse.content);
                        success = true;
                    }
                } catch (InvalidProtocolBufferNanoException e) {
                    Logger2.errorWithThrowable(TAG, "sendImMessageSync failed", e);
                }
            } else {
                Logger2.errorWithTag(TAG, "sendImMessageSync failed errorCode: " + packetData.getErrorCode());
            }
        } else {
            Logger2.errorWithTag(TAG, "sendImMessageSync failed packetData is empty ");
        }

        if (!success) {
            if (!KwaiIMConfigProvider.getInstance().isFailedRetryEnabled()) {
                SendingKwaiMessageCache.getInstance().remove(kwaiMessage.getClientSeq());
                kwaiMessage.setOutboundStatus(2);
                KwaiMsgBiz.get(mSubBiz).updateKwaiMessageDataObj(kwaiMessage);
                SendRetryManager.get(mSubBiz).add(kwaiMessage, kwaiMessage.getTarget(),
                        kwaiMessage.getTargetType(),
                        1);
            }
        } else {
            // On success the clientSeq leaves the sending cache through its success-specific
            // removal.
            SendingKwaiMessageCache.getInstance().removeWhenSendSuccess(kwaiMessage.getClientSeq());
        }

        // Any response packet becomes the result with its own code, message and error data; the
        // sent-message details are attached only when the response parsed. Non-success codes are
        // also reported to statistics.
        if (packetData != null) {
            if (!LinkClientUtils.isSuccessCode(packetData.getErrorCode())) {
                StatisticsManager.get(mSubBiz)
                        .reportMessageSendFailure(kwaiMessage, packetData.getErrorCode(), packetData.getErrorMsg());
            }
            return new ImMessageSendResult(
                    packetData.getErrorCode(),
                    packetData.getErrorMsg(),
                    packetData.getErrorData(),
                    sendMessageResponse != null
                            ? (new ImMessageSendResult.Message(
                            sendMessageResponse.clientSeqId,
                            sendMessageResponse.seqId,
                            sendMessageResponse.messageTimestamp,
                            sendMessageResponse.sessionAccountType,
                            sendMessageResponse.sessionPriority,
                            sendMessageResponse.sessionCategoryId))
                            : null);
        } else {
            if (!TextUtils.isEmpty(kwaiMessage.getTarget()) && kwaiMessage.getClientSeq() >= 0) {
                StatisticsManager.get(mSubBiz).reportMessageSendFailure(kwaiMessage,
                        MessageSDKErrorCode.ERROR.SEND_MSG_TIMEOUT.code,
                        MessageSDKErrorCode.ERROR.SEND_MSG_TIMEOUT.msg);
                return new ImMessageSendResult(
                        MessageSDKErrorCode.ERROR.SEND_MSG_TIMEOUT, null);
            } else {
                StatisticsManager.get(mSubBiz).reportMessageSendFailure(kwaiMessage,
                        MessageSDKErrorCode.ERROR.MSG_BODY_WRONGFUL.code,
                        MessageSDKErrorCode.ERROR.MSG_BODY_WRONGFUL.msg);
                return new ImMessageSendResult(
                        MessageSDKErrorCode.ERROR.MSG_BODY_WRONGFUL, null);
            }
        }
    }

    /**
     * An empty or null array returns 1004 without sending, and a response with an illegal header
     * uid returns 1000; otherwise the manager's packet is parsed as a batch-send response.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public final ImInternalResult<ImMessage.MessageBatchSendResponse> batchSendMessage(int targetType,
                                                                                      ImMessage.Message[] messages,
                                                                                      boolean sync) {
        if (messages == null || messages.length == 0) {
            return new ImInternalResult<ImMessage.MessageBatchSendResponse>(1004)
                    .setErrorMsg("message list is empty");
        }
        PacketData packetData = KwaiMessageManager.getInstance(mSubBiz).batchSendMessage(targetType, messages, sync);
        if (packetData != null) {
            String packetUid = packetData.getPacketHeaderUid();
            if (AccountManager.isIllegalUid(packetUid)) {
                Logger2.errorWithTag(TAG, "batchSendMessage illegalPacketUid: " + packetUid);
                return new ImInternalResult<ImMessage.MessageBatchSendResponse>(1000)
                        .setErrorMsg("illegalPacketUid");
            }
            Logger2.infoWithTag(TAG, "batchSendMessage errorCode: " + packetData.getErrorCode()
                    + "errorMsg:" + packetData.getErrorMsg());
        }
        return AbstractClient.getPacketDataResult(packetData, ImMessage.MessageBatchSendResponse.class);
    }

    /**
     * Returns null without sending when the message is null, has no target or has a clientSeq of 0
     * or less. It picks the Send command by target type and attaches the trace log param, trace
     * context and subBiz, then sends with the given timeout while recording the remote time cost.
     * For quick-send messages it stores any response and always opens the lock, so a waiter wakes
     * without using the whole 15 s even when the result is null.
     */
    public PacketData sendKwaiMessageWithResponse(KwaiMsg message, int targetType, int sendTimeoutMs) {
        if (message == null
                || TextUtils.isEmpty(message.getTarget())
                || message.getClientSeq() <= 0) {
            return null;
        }

        PacketData packetData = new PacketData();

        ImMessage.Message kwaiMessage = MessageUtils.toMessage(message, targetType);

        switch (targetType) {
            case 0:
                packetData.setCommand("Message.Send");
                break;
            case 5:
                packetData.setCommand("Message.Channel.Send");
                break;
            case 4:
                packetData.setCommand("Message.Group.Send");
                break;
        }

        packetData.setData(MessageNano.toByteArray(kwaiMessage));
        byte[] contentData = new TraceLogParam(message.getMsgType(), true).getContent();
        String traceContext = Operations.forMessageSend(mSubBiz, message.getClientSeq()).getTraceContext();
        packetData.setLogParam(contentData);
        packetData.setTraceContext(traceContext);
        packetData.setSubBiz(mSubBiz);
        Logger2.infoWithTag(TAG,
                String.format(Locale.ENGLISH, "sendKwaiMessageWithResponse clientSeq=%d, target=%s," +
                                " targetType=%d,  traceContext=%s", message.getClientSeq(), message.getTarget(),
                        targetType,
                        traceContext
                )
        );
        message.remoteTimeCost.startTime = StatUtils.elapsedRealtime();
        PacketData result =
                KwaiSignalManager.getInstance(mSubBiz).sendSync(packetData, sendTimeoutMs);
        Logger2.infoWithTag(TAG, "sendPacket finish");
        message.remoteTimeCost.endTime = StatUtils.elapsedRealtime();
        StatisticsManager.get(mSubBiz).reportMessageSendPacketCost(message, message.remoteTimeCost.startTime);

        if (message.isSupportQuickSend()) {
            if (result != null) {
                mMessagePacketLRUCache.put(message.getLocalMessageKey(), result);
            }
            releaseSendingLock(message);
        }
        Logger2.infoWithTag(TAG, "sendKwaiMessageWithResponse finish");

        return result;
    }

    /**
     * An empty target or null content gives a local 1004 packet naming the problem. Otherwise the
     * bytes go out in a Message.PassThrough request with contextType as the content type.
     */
    public PacketData sendImcPassThroughRequestWithResponse(
            @NonNull String target, int targetType, byte[] content, int contextType) {
        if (TextUtils.isEmpty(target) || content == null) {
            PacketData packetData = new PacketData();
            packetData.setErrorCode(1004);
            packetData.setErrorMsg(TextUtils.isEmpty(target) ? "target is empty" : "content is null");
            return packetData;
        }

        ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
        chatTarget.targetId = target;
        chatTarget.targetType = targetType;

        ImPassThrough.ImcPassThroughRequest imcPassThroughRequest =
                new ImPassThrough.ImcPassThroughRequest();
        imcPassThroughRequest.chatTarget = chatTarget;
        imcPassThroughRequest.content = content;
        imcPassThroughRequest.contentType = contextType;

        Logger2.debugWithTag(TAG, "KwaiConstants.CMD_MESSAGE_PASS_THROUGH : " + contextType);
        return KwaiSignalManager.getInstance(mSubBiz)
                .sendSync(
                        "Message.PassThrough",
                        MessageNano.toByteArray(imcPassThroughRequest));
    }

    /**
     * Sends the caller's ready-made validate request and parses the session-validate response.
     */
    public ImInternalResult<ImSession.SessionValidateResponse> getConversationValidateResult(
            ImSession.SessionValidateRequest request) {
        PacketData response =
                KwaiSignalManager.getInstance(mSubBiz)
                        .sendSync(
                                "Session.Validate",
                                MessageNano.toByteArray(request));
        return AbstractClient.getPacketDataResult(response, ImSession.SessionValidateResponse.class);
    }

    /**
     * Static, so it goes through the signal manager's no-argument instance and not a sub-business
     * one.
     */
    public static ImInternalResult<ImMessage.VoiceToTextResponse> convertVoiceToText(String uri) {

        ImMessage.VoiceToTextRequest voiceToTextRequest = new ImMessage.VoiceToTextRequest();
        voiceToTextRequest.uri = uri;

        PacketData packetData =
                KwaiSignalManager.getInstance()
                        .sendSync(
                                "Message.VoiceToText",
                                MessageNano.toByteArray(voiceToTextRequest));
        return AbstractClient.getPacketDataResult(packetData, ImMessage.VoiceToTextResponse.class);
    }

    /**
     * An empty keyword is rejected with 1004; otherwise the manager's packet is parsed as a basic
     * search response.
     */
    public ImInternalResult<ImSearch.BasicSearchResponse> searchBasic(
            String queryKeyword, List<String> onlySearchMiscName) {
        if (TextUtils.isEmpty(queryKeyword)) {
            return new ImInternalResult<ImSearch.BasicSearchResponse>(1004)
                    .setErrorMsg("queryKeyword is empty");
        }

        return AbstractClient.getPacketDataResult(
                KwaiMessageManager.getInstance(mSubBiz)
                        .searchBasic(queryKeyword, onlySearchMiscName),
                ImSearch.BasicSearchResponse.class);
    }


    /**
     * An empty keyword is rejected with 1004; limit is passed to the manager unchanged.
     */
    public ImInternalResult<ImSearch.BasicWithMsgSearchResponse> searchBasicInfos(
            String queryKeyword, int limit) {
        if (TextUtils.isEmpty(queryKeyword)) {
            return new ImInternalResult<ImSearch.BasicWithMsgSearchResponse>(1004)
                    .setErrorMsg("queryKeyword is empty");
        }

        return AbstractClient.getPacketDataResult(
                KwaiMessageManager.getInstance(mSubBiz).searchBasicInfos(queryKeyword, limit),
                ImSearch.BasicWithMsgSearchResponse.class);
    }

    /**
     * Only the query list is checked, and an empty one gives 1004; every other filter is passed
     * through as given, nulls included.
     */
    public ImInternalResult<ImSearch.FlatMessageSearchResponse> searchFlatMessages(
            List<String> queryStrings,
            List<String> userIds,
            List<String> senderIds,
            List<Integer> msgTypes,
            Long beginMsgId,
            Long endMsgId,
            String sender,
            int limit,
            List<Integer> categoryIdFilter) {
        if (CollectionUtils.isEmpty(queryStrings)) {
            return new ImInternalResult<ImSearch.FlatMessageSearchResponse>(1004)
                    .setErrorMsg("queryString is empty");
        }

        return AbstractClient.getPacketDataResult(
                KwaiMessageManager.getInstance(mSubBiz)
                        .searchFlatMessages(
                                queryStrings,
                                userIds,
                                senderIds,
                                msgTypes,
                                beginMsgId,
                                endMsgId,
                                sender,
                                limit,
                                categoryIdFilter),
                ImSearch.FlatMessageSearchResponse.class);
    }

    /**
     * No local checks: every argument goes to the manager, and its packet is parsed as a message
     * search response.
     */
    public ImInternalResult<ImSearch.MessageSearchResponse> searchMessages(
            KwaiConversation whereCondition,
            String queryString,
            List<Integer> msgTypes,
            String userId,
            int limit,
            long beginMsgId,
            long endMsgId,
            String scene) {

        return AbstractClient.getPacketDataResult(
                KwaiMessageManager.getInstance(mSubBiz)
                        .searchMessages(
                                whereCondition,
                                queryString,
                                msgTypes,
                                userId,
                                limit,
                                beginMsgId,
                                endMsgId,
                                scene),
                ImSearch.MessageSearchResponse.class);
    }

    /**
     * Carries the converted conversation and messages from the first flatMap of
     * updateConversationFromChatSession to the second; the private constructor keeps construction
     * inside this class.
     */
    public static class CreateConversationResult {
        public KwaiConversation pendingInsertConversation;
        public List<KwaiMsg> pendingInsertMessageList;

        private CreateConversationResult() {
        }
    }

    /**
     * Uses the signal manager's no-argument instance, so the request is not tied to this client's
     * subBiz.
     */
    public ImInternalResult<ImMessage.LatestSessionListResponse> fetchLatestConversations(int count) {
        ImMessage.LatestSessionListRequest request = new ImMessage.LatestSessionListRequest();
        request.count = count;

        PacketData packetData = KwaiSignalManager.getInstance()
                .sendSync(
                        "Message.LatestSessions",
                        MessageNano.toByteArray(request)
                );
        return AbstractClient.getPacketDataResult(packetData, ImMessage.LatestSessionListResponse.class);
    }

    /**
     * A null target or an empty seq list returns 1004. Seqs are unboxed with a stream on API 24
     * and later and with a loop below that. Target types 4 and 5 use their own Find commands, and
     * every other type falls back to Message.Find.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @WorkerThread
    public ImInternalResult<ImMessage.MessageFindResponse> findMessagesBySeqFromServer(ChatTarget chatTarget,
                                                                                      List<Long> seqList) {
        if (chatTarget == null) {
            return new ImInternalResult<ImMessage.MessageFindResponse>(1004)
                    .setErrorMsg("conversation is empty");
        }
        if (CollectionUtils.isEmpty(seqList)) {
            return new ImInternalResult<ImMessage.MessageFindResponse>(1004)
                    .setErrorMsg("seqId list invalid");
        }
        ImMessage.MessageFindRequest request = new ImMessage.MessageFindRequest();
        if (Build.VERSION.SDK_INT >= 24) {
            request.messageSeqIds = seqList.stream().mapToLong(seq -> seq).toArray();
        } else {
            long[] seqArray = new long[seqList.size()];
            for (int i = 0; i < seqList.size(); i++) {
                seqArray[i] = seqList.get(i);
            }
            request.messageSeqIds = seqArray;
        }
        request.strTargetId = chatTarget.getTarget();
        String command;
        switch (chatTarget.getTargetType()) {
            case 4:
                command = "Message.Group.Find";
                break;
            case 5:
                command = "Message.Channel.Find";
                break;
            default:
                command = "Message.Find";
                break;
        }
        PacketData packetData = KwaiSignalManager.getInstance(mSubBiz)
                .sendSync(command, MessageNano.toByteArray(request));
        return AbstractClient.getPacketDataResult(packetData, ImMessage.MessageFindResponse.class);
    }

    /**
     * Unboxes the remind types in order. indexSeq goes out as the read seq, startTime as the
     * offset, and desc as the sort flag, along with the conversation's protobuf chat target and
     * limit.
     */
    public ImInternalResult<ImSession.ReminderListResponse> fetchRemindBodiesForConversation(
            @NonNull KwaiConversation conversation, List<Integer> types, long indexSeq, long startTime,
            int limit, boolean desc) {
        int[] typeArr = new int[types.size()];
        for (int i = 0; i < types.size(); i++) {
            typeArr[i] = types.get(i);
        }

        ImSession.ReminderListRequest request = new ImSession.ReminderListRequest();
        request.chatTarget = conversation.getPbChatTarget();
        request.remindType = typeArr;
        request.readSeq = indexSeq;
        request.offset = startTime;
        request.limit = limit;
        request.sort = desc;

        PacketData packetData = KwaiSignalManager.getInstance(mSubBiz)
                .sendSync(
                        "Session.Reminder.Get",
                        MessageNano.toByteArray(request)
                );
        return AbstractClient.getPacketDataResult(packetData, ImSession.ReminderListResponse.class);
    }

    /**
     * Reports a single task item. A null taskData leaves that field at its protobuf default, and
     * the raw packet is returned without parsing.
     */
    public PacketData reportTaskStatus(long taskId, int result, String taskData) {
        ImTask.TaskStatusItem statusItem = new ImTask.TaskStatusItem();
        statusItem.taskId = taskId;
        statusItem.result = result;
        if (taskData != null) {
            statusItem.taskData = taskData;
        }

        ImTask.TaskStatusRequest request = new ImTask.TaskStatusRequest();
        request.taskStatusItems = new ImTask.TaskStatusItem[]{statusItem};

        PacketData packetData = KwaiSignalManager.getInstance(mSubBiz)
                .sendSync("ImCloud.Task.Status.Report",
                        MessageNano.toByteArray(request)
                );
        return packetData;
    }

    /**
     * A logged-out user gets 0. Both Exception and Error from the store are logged and turned into
     * 0, so callers cannot tell a failure from no unread messages.
     */
    public final int getAllKwaiConversationUnreadCount(int category) {
        int unreadCount = 0;
        if (!KwaiSignalManager.getInstance().getClientUserInfo().isLogin()) {
            Logger2.error("MessageClient getAllKwaiConversationUnreadCount cancel id <=0");
            return 0;
        }
        try {
            unreadCount = KwaiConversationBiz.get(mSubBiz).getAllConversationUnreadCount(category);
        } catch (Exception e) {
            Logger2.exception("MessageClient getAllKwaiConversationUnreadCount error", e);
        } catch (Error e) {
            Logger2.exception("MessageClient getAllKwaiConversationUnreadCount error", e);
        }
        return unreadCount;
    }

    /**
     * Same guard and error handling as getAllKwaiConversationUnreadCount, but the store count also
     * includes category aggregates; the result is logged before returning.
     */
    public final int getAllConversationUnreadCountIncludeCategoryAggregate(int category) {
        int unreadCount = 0;
        if (!KwaiSignalManager.getInstance().getClientUserInfo().isLogin()) {
            Logger2.error("MessageClient getAllConversationUnreadCountIncludeCategoryAggregate cancel id <=0");
            return 0;
        }
        try {
            unreadCount = KwaiConversationBiz.get(mSubBiz)
                    .getAllConversationUnreadCountIncludeCategoryAggregate(category);
        } catch (Exception e) {
            Logger2.exception("MessageClient getAllConversationUnreadCountIncludeCategoryAggregate error", e);
        } catch (Error e) {
            Logger2.exception("MessageClient getAllConversationUnreadCountIncludeCategoryAggregate error", e);
        }
        Logger2.debug("MessageClient getAllConversationUnreadCountIncludeCategoryAggregate, result: " + unreadCount);
        return unreadCount;
    }
}

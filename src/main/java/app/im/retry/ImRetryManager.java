/*
 * Replays three kinds of stored retry work for one user: unsent messages (retry type 1), pending
 * message deletions (type 2) and read acknowledgements (type 3, plus targets whose read ack failed
 * before). Each public retry method reads its items through RetryBiz, drops items that are
 * exhausted or can no longer be resolved, groups the rest by chat target, and issues one server
 * request or resend per target. Send and delete retry items are removed once a resend callback or
 * the server reports success. Outcomes are reported as numeric codes to StatisticsManager, and
 * every retry method returns an Observable of EmptyResponse values, not data.
 */
package app.im.retry;

import androidx.annotation.Nullable;

import app.im.config.ImConfig;
import app.im.upload.UploadableMessage;
import app.signal.SignalCommandSender;

import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.logreport.utils.GsonUtil;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiForwardMessageCallback;
import com.kwai.imsdk.data.RetryDatabaseModel;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.MessageFactory;
import com.kwai.imsdk.internal.ResourceConfigManager;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.biz.KwaiMsgBiz;
import com.kwai.imsdk.internal.biz.MsgSeqInfoBiz;
import com.kwai.imsdk.internal.biz.RetryBiz;
import com.kwai.imsdk.internal.client.MessageClient;
import com.kwai.imsdk.internal.data.ChatTargetImpl;
import com.kwai.imsdk.internal.data.MsgSeqInfo;
import com.kwai.imsdk.internal.data.TargetInfo;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.internal.message.KwaiMessageManager;
import com.kwai.imsdk.internal.message.MsgSeqInfoCache;
import com.kwai.imsdk.internal.message.SendingKwaiMessageCache;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.middleware.azeroth.network.EmptyResponse;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.LogContext;
import logging.Logger2;

import model.LabelEntry;
import model.MessageRecord;

import timing.TimeProvider;

/**
 * Holds no mutable state of its own; all persistent retry state lives in RetryBiz, KwaiMsgBiz and
 * MsgSeqInfoBiz for the bound user.
 */
public class ImRetryManager {

    /**
     * Used as the prefix of each method's LogContext, with the method name appended after '#'.
     */
    public static final String TAG = "KwaiIMRetryManager";
    /**
     * Keys every per-user singleton this class calls (RetryBiz, KwaiMsgBiz, ImConfig,
     * StatisticsManager and others), so one manager only touches that user's data.
     */
    public final String userId;
    /**
     * Bound to the same user in the constructor; used only by querySendStatusForTarget to send the
     * query-status commands.
     */
    public final SignalCommandSender client;
    /**
     * Dispatcher whose create builds a new manager for the given user id; getInstance reads
     * through it.
     */
    public static final BizDispatcher<ImRetryManager> INSTANCES = new BizDispatcher<ImRetryManager>() {
        @Override
        public ImRetryManager create(String s) {
            // When the patch hook returns anything other than the PatchProxyResult.class sentinel,
            // that value replaces the normal result; otherwise the real body runs. The same kind
            // of guard, with its own key string, opens each public method and callback below.
            Object proxyResult = PatchProxy.applyOneRefs(s, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (ImRetryManager) proxyResult;
            }
            return new ImRetryManager(s);
        }
    };
    /**
     * Pause after each read-ack attempt in retryConversationsRead for which seq info was found, so
     * N such items cost at least N × 150 ms of sleep, e.g. 10 items take at least 1.5 s on the
     * emitting thread.
     */
    public static final int SLEEP_INTERVAL_MS = 150;

    /**
     * Returns the dispatcher's manager for the id unless the patch hook supplies one.
     */
    public static ImRetryManager getInstance(String s) {
        Object proxyResult = PatchProxy.applyOneRefs(s, null, ImRetryManager.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (ImRetryManager) proxyResult;
        }
        return INSTANCES.get(s);
    }

    public ImRetryManager(String userId) {
        this.userId = userId;
        // Binds the command sender to the same user id as every other per-user call.
        this.client = SignalCommandSender.of(userId);
    }


    /**
     * 重试所有待发送的消息
     */
    public Observable<EmptyResponse>  retrySendingMessages() {
        Object proxyResult = PatchProxy.apply(null, this, ImRetryManager.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (Observable<EmptyResponse> )proxyResult;
        }

        // Captured before the database query and passed to reportMessageSendRetryCost as the start
        // mark for each successful resend.
        long startTime = TimeProvider.now();
        final LogContext logContext = new LogContext(TAG + "#retrySendingMessages");
        // Only type-1 items are read here; each emitted list is processed as one pass by the
        // flatMap below.
        return RetryBiz.get(userId).queryRetryItemsByRetryType(1)
                .flatMap(modelList -> {
                    // The map collects client sequence numbers per target for the status queries;
                    // resendMessageList holds retryable messages from all targets together.
                    final Map<ChatTarget, List<Long>> conversationMessageListMap = new HashMap<>();
                    final List<KwaiMsg> resendMessageList = new ArrayList<>();
                    Logger2.info(logContext.format("modelList: " + modelList));
                    for (RetryDatabaseModel model : modelList) {
                        // The record's content is used as the target id, type as the target type
                        // and timestamp as the client sequence number, as the lookup below and the
                        // later matching show.
                        MessageRecord messageRecord = GsonUtil.fromJson(model.getRetryJsonString(), MessageRecord.class);
                        KwaiMsg kwaiMessageData = KwaiMsgBiz.get(userId).getKwaiMessageDataByClientSeq(messageRecord.content, messageRecord.type, messageRecord.timestamp);
                        Logger2.info(logContext.format("msg: " + kwaiMessageData));
                        KwaiMsg msg = null;
                        // A retry item whose local message no longer exists is deleted with
                        // nothing reported.
                        if (kwaiMessageData != null) {
                            msg = MessageFactory.getMessage(kwaiMessageData);
                        } else {
                            RetryBiz.get(userId).deleteRetryItem(model);
                            continue;
                        }
                        // A message that fails isRetryable is marked failed and its item deleted;
                        // the reported code comes from the first matching branch below, and a
                        // message rejected only because needsUpload() is false and not a file
                        // upload reports nothing.
                        if (!isRetryable(model, msg)) {
                            // 不可重试了
                            markMessageOutboundFailed(msg, model);
                            // 发送失败，业务埋点
                            boolean canceledByClient = msg instanceof UploadFileMsg && ResourceConfigManager.isFile(((UploadFileMsg) msg).getUploadUri());
                            // Checked first, so a file upload reports -10002 even when it is also
                            // expired or over the count limit.
                            if (canceledByClient) {
                                StatisticsManager.getInstance(userId).reportMessageSendRetry(-10002);
                            } else if ((System.currentTimeMillis() - model.getCreateTime()) / 1000 > ImConfig.getInstance(userId).getRetryExpireSeconds()) {
                                StatisticsManager.getInstance(userId).reportMessageSendRetry(-10001);
                            } else if (model.getRetryCount() >= ImConfig.getInstance(userId).getMaxRetryCount()) {
                                StatisticsManager.getInstance(userId).reportMessageSendRetry(-10000);
                            }
                            continue;
                        }
                        // Invisible messages are deleted and reported as -10004 without being
                        // marked failed; this runs after the retryability check, so an exhausted
                        // invisible message takes the failed path instead.
                        if (msg.isInvisibleMsg()) {
                            RetryBiz.get(userId).deleteRetryItem(model);
                            StatisticsManager.getInstance(userId).reportMessageSendRetry(-10004);
                            continue;
                        }
                        resendMessageList.add(msg);

                        ChatTarget target = new ChatTargetImpl(messageRecord.type, messageRecord.content);
                        // Example: records for target A with seqs 11 and 12 and for target B with
                        // seq 7 give {A:[11,12], B:[7]}, so two status queries are sent.
                        if (conversationMessageListMap.containsKey(target)) {
                            conversationMessageListMap.get(target).add(messageRecord.timestamp);
                        } else {
                            List<Long> timestampMessageList = new ArrayList<>();
                            timestampMessageList.add(messageRecord.timestamp);
                            conversationMessageListMap.put(target, timestampMessageList);
                        }
                    }
                    Logger2.info(logContext.format("conversationMessageListMap.size: " + conversationMessageListMap.size()));
                    // With no retryable messages the pass ends with one EmptyResponse and no
                    // network call.
                    if (conversationMessageListMap.size() > 0) {
                        // Keys are copied into a list before iterating; toList waits for every
                        // per-target stream to finish and then collapses them into a single
                        // EmptyResponse, so an error in any one target ends the pass with that
                        // error.
                        return Observable.fromIterable(new ArrayList<>(conversationMessageListMap.keySet()))
                                .flatMap(target -> querySendStatusForTarget(conversationMessageListMap, modelList, resendMessageList, logContext, startTime, target))
                                .toList()
                                .flatMapObservable(emptyResponseList -> Observable.just(new EmptyResponse()));
                    } else {
                        return Observable.just(new EmptyResponse());
                    }
                });
    }

    /**
     * Order: drop the message from the sending cache, set outbound status 2 and persist it, then
     * delete the retry item so later passes no longer see it.
     */
    public final void markMessageOutboundFailed(KwaiMsg msg, RetryDatabaseModel model) {
        if (PatchProxy.applyVoidTwoRefs(msg, model, this, ImRetryManager.class, "5")) {
            return;
        }

        SendingKwaiMessageCache.getInstance().remove(msg.getClientSeq());
        msg.setOutboundStatus(2);
        KwaiMsgBiz.get(userId).updateKwaiMessageDataObj(msg);
        RetryBiz.get(userId).deleteRetryItem(model);
    }

    /**
     * Age is counted in whole seconds by integer division, e.g. 300999 ms is 300 s, which is not
     * over a 300 s limit, while 301000 ms is. A count equal to the maximum already fails, e.g.
     * count 3 with max 3. An UploadableMessage stays retryable only while needsUpload() returns
     * true; other types have no resource condition.
     */
    public final boolean isRetryable(RetryDatabaseModel model, KwaiMsg msg) {
        Object proxyResult = PatchProxy.applyTwoRefs(model, msg, this, ImRetryManager.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return ((Boolean) proxyResult).booleanValue();
        }

        boolean isRetryTimeExpired = (System.currentTimeMillis() - model.getCreateTime()) / 1000 > ImConfig.getInstance(userId).getRetryExpireSeconds();
        boolean isRetryCountExceed = model.getRetryCount() >= ImConfig.getInstance(userId).getMaxRetryCount();
        boolean hasResource = true;
        if (msg instanceof UploadableMessage) {
            hasResource = ((UploadableMessage) msg).needsUpload();
        }
        return !isRetryTimeExpired && !isRetryCountExceed && hasResource;
    }

    /**
     * Sends one QuerySendStatusRequest per target carrying all of that target's client sequence
     * numbers, then sorts the answers into already-sent, re-forward and resend groups. Target
     * types 0, 4 and 5 choose the command below; any other type leaves the command as an empty
     * string.
     */
    private ObservableSource querySendStatusForTarget(Map<ChatTarget, List<Long>> map, List<RetryDatabaseModel> retryDatabaseModels, List<KwaiMsg> kwaiMsgs, LogContext logContext, long dbStartTimeRt, ChatTarget target) throws Exception {
        ImMessage.QuerySendStatusRequest querySendStatusRequest = new ImMessage.QuerySendStatusRequest();
        ImMessage.ChatTarget querySendStatusChatTarget = new ImMessage.ChatTarget();
        querySendStatusChatTarget.targetId = target.getTarget();
        querySendStatusChatTarget.targetType = target.getTargetType();
        querySendStatusRequest.chatTarget = querySendStatusChatTarget;
        // Unboxes the target's list into the long array the request needs; lists built by
        // retrySendingMessages hold at least one entry.
        long [] clientSeqList = new long[map.get(target).size()];
        for (int i = 0; i < map.get(target).size(); i++) {
            clientSeqList[i] = map.get(target).get(i);
        }
        String command = "";
        switch (querySendStatusChatTarget.targetType) {
            case 0: {
                command = "Message.QuerySendStatus";
                break;
            }
            case 4: {
                command = "Message.Group.QuerySendStatus";
                break;
            }
            case 5: {
                command = "Message.Channel.QuerySendStatus";
                break;
            }
            default: {
                break;
            }
        }
        querySendStatusRequest.clientSeqId = clientSeqList;

        return client.sendCommand(command, querySendStatusRequest, ImMessage.QuerySendStatusResponse.class)
                .flatMap(querySendStatusResponse -> {
                    List<KwaiMsg> reForwardList = new ArrayList<>();
                    List<KwaiMsg> resendList = new ArrayList<>();
                    for (ImMessage.SendStatus sendStatus : querySendStatusResponse.sendStatus) {
                        // A true status means the server already has the message. When
                        // sendMessageResponse is present, the local message is marked sent with
                        // the server seq, timestamp and session fields, and retry items with the
                        // same client seq, target id and target type are deleted. -10003 is
                        // reported for every true status, even without a response, in which case
                        // the retry item stays.
                        if (sendStatus.status) {
                            if (sendStatus.sendMessageResponse != null) {
                                KwaiMsgBiz.get(userId).markUnsentKwaiMessageAsSent(querySendStatusChatTarget.targetId, querySendStatusChatTarget.targetType, sendStatus.sendMessageResponse.clientSeqId, sendStatus.sendMessageResponse.seqId, sendStatus.sendMessageResponse.messageTimestamp, sendStatus.sendMessageResponse.sessionAccountType, sendStatus.sendMessageResponse.sessionPriority, sendStatus.sendMessageResponse.sessionCategoryId, sendStatus.sendMessageResponse.content);
                                // Scans every model of the pass, so cost grows with models ×
                                // status entries; the target checks keep an equal client seq from
                                // another target from matching.
                                for (RetryDatabaseModel model : retryDatabaseModels) {
                                    MessageRecord messageRecord = GsonUtil.fromJson(model.getRetryJsonString(), MessageRecord.class);
                                    if (messageRecord.timestamp == sendStatus.sendMessageResponse.clientSeqId
                                            && messageRecord.content.equals(querySendStatusChatTarget.targetId)
                                            && messageRecord.type == querySendStatusChatTarget.targetType) {
                                        RetryBiz.get(userId).deleteRetryItem(model);
                                    }
                                }
                            }
                            // 已经在服务端发送成功，重试发送成功，业务埋点
                            StatisticsManager.getInstance(userId).reportMessageSendRetry(-10003);
                            continue;
                        }
                        // Unsent entries are matched against the messages by client seq alone;
                        // each match leaves the sending cache before resend and is split by its
                        // forward flag.
                        for (KwaiMsg kwaiMsg : kwaiMsgs) {
                            if (kwaiMsg.getClientSeq() == sendStatus.clientSeqId) {
                                SendingKwaiMessageCache.getInstance().remove(kwaiMsg.getClientSeq());
                                if (kwaiMsg.getForward()) {
                                    reForwardList.add(kwaiMsg);
                                } else {
                                    resendList.add(kwaiMsg);
                                }
                            }
                        }
                    }
                    Logger2.info(logContext.format("reForwardList: " + reForwardList));
                    Logger2.info(logContext.format("resendList: " + resendList));
                    // Forwarded messages are resent with the flag true, plain ones below with
                    // false; each group goes out in one resendMessages call per target.
                    if (reForwardList.size() > 0) {
                        KwaiIMManagerInternal.getInstance(userId).resendMessages(reForwardList, new KwaiConversation(target.getTargetType(), target.getTarget()),
                                true, new KwaiForwardMessageCallback() {
                                    @Override
                                    public void onSendSuccess(List<KwaiMsg> msgList) {
                                        if (PatchProxy.applyVoidOneRefs(msgList, this, getClass(), "1")) {
                                            return;
                                        }

                                        Logger2.info("onSendSuccess");
                                        // Collects retry items whose client seq and target match a
                                        // message in msgList, reporting the cost once per match,
                                        // and deletes them in one batch; items for messages not in
                                        // msgList remain for a later pass.
                                        List<RetryDatabaseModel> toDeleteModelList = new ArrayList<>();
                                        for (RetryDatabaseModel model : retryDatabaseModels) {
                                            MessageRecord messageRecord = GsonUtil.fromJson(model.getRetryJsonString(), MessageRecord.class);
                                            for (KwaiMsg kwaiMsg : msgList) {
                                                if (messageRecord.timestamp == kwaiMsg.getClientSeq()
                                                        && messageRecord.content.equals(querySendStatusChatTarget.targetId)
                                                        && messageRecord.type == querySendStatusChatTarget.targetType) {
                                                    toDeleteModelList.add(model);
                                                    // 重试发送成功，业务埋点
                                                    StatisticsManager.getInstance(userId).reportMessageSendRetryCost(dbStartTimeRt);
                                                }
                                            }
                                        }
                                        RetryBiz.get(userId).deleteRetryItems(toDeleteModelList);
                                    }

                                    @Override
                                    public void onSendFailed(@Nullable List<KwaiMsg> msgList, int errorCode, String errorMsg) {
                                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(msgList, Integer.valueOf(errorCode), errorMsg, this, getClass(), "2")) {
                                            return;
                                        }
                                        Logger2.info("onSendFailed, " + errorCode + ", " + errorMsg);
                                        // Reports errorCode once per message in msgList, e.g.
                                        // three messages give three reports; a null or empty list
                                        // reports nothing, and retry items are left in place.
                                        if (!CollectionUtils.isEmpty(msgList)) {
                                            for (int i = 0; i < msgList.size(); i++) {
                                                // 发送失败，业务埋点
                                                StatisticsManager.getInstance(userId).reportMessageSendRetry(errorCode);
                                            }
                                        }
                                    }
                                });
                    }

                    if (resendList.size() > 0) {
                        KwaiIMManagerInternal.getInstance(userId).resendMessages(resendList, new KwaiConversation(target.getTargetType(), target.getTarget()),
                                false, new KwaiForwardMessageCallback() {
                                    @Override
                                    public void onSendSuccess(List<KwaiMsg> msgList) {
                                        if (PatchProxy.applyVoidOneRefs(msgList, this, getClass(), "1")) {
                                            return;
                                        }

                                        Logger2.info("onSendSuccess");
                                        // Same matching and batch deletion as the forward
                                        // callback, applied to the plain resend group.
                                        List<RetryDatabaseModel> toDeleteModelList = new ArrayList<>();
                                        for (RetryDatabaseModel model : retryDatabaseModels) {
                                            MessageRecord messageRecord = GsonUtil.fromJson(model.getRetryJsonString(), MessageRecord.class);
                                            for (KwaiMsg kwaiMsg : msgList) {
                                                if (messageRecord.timestamp == kwaiMsg.getClientSeq()
                                                        && messageRecord.content.equals(querySendStatusChatTarget.targetId)
                                                        && messageRecord.type == querySendStatusChatTarget.targetType) {
                                                    toDeleteModelList.add(model);
                                                    // 重试发送成功，业务埋点
                                                    StatisticsManager.getInstance(userId).reportMessageSendRetryCost(dbStartTimeRt);
                                                }
                                            }
                                        }
                                        RetryBiz.get(userId).deleteRetryItems(toDeleteModelList);
                                    }

                                    @Override
                                    public void onSendFailed(@Nullable List<KwaiMsg> msgList, int errorCode, String errorMsg) {
                                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(msgList, Integer.valueOf(errorCode), errorMsg, this, getClass(), "2")) {
                                            return;
                                        }
                                        Logger2.info("onSendFailed, " + errorCode + ", " + errorMsg);
                                        if (!CollectionUtils.isEmpty(msgList)) {
                                            for (int i = 0; i < msgList.size(); i++) {
                                                // 发送失败，业务埋点
                                                StatisticsManager.getInstance(userId).reportMessageSendRetry(errorCode);
                                            }
                                        }
                                    }
                                });
                    }
                    // Emitted right after the resendMessages calls return, independent of what the
                    // callbacks later report.
                    return Observable.just(new EmptyResponse());
                });
    }

    /**
     * 重试所有待删除的消息
     */
    public Observable<EmptyResponse> retryDeletingMessages() {
        Object proxyResult = PatchProxy.apply(null, this, ImRetryManager.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (Observable<EmptyResponse>) proxyResult;
        }

        // Start mark passed to reportMessageDeleteRetryCost for each item whose deletion succeeds.
        long startTime = TimeProvider.now();
        final LogContext logContext = new LogContext(TAG + "#retryDeletingMessages");

        // Only type-2 items are read; each emitted list is processed by handleDeleteRetryList.
        return RetryBiz.get(userId).queryRetryItemsByRetryType(2)
                .flatMap(modelList -> handleDeleteRetryList(logContext, startTime, modelList));

    }

    /**
     * Each model ends one of three ways: at or over the max count it is deleted and reported as
     * -10000; if its record cannot be parsed it is deleted with no report; otherwise it is grouped
     * by target and queued. Unlike sending, no age limit applies here.
     */
    private ObservableSource handleDeleteRetryList(LogContext logContext, long startTime, List<RetryDatabaseModel> modelList) throws Exception {
        Map<ChatTarget, List<Long>> conversationMessageListMap = new HashMap<>();
        List<RetryDatabaseModel> toDetelMessageList = new ArrayList<>();
        for (RetryDatabaseModel model : modelList) {
            if (model.getRetryCount() >= ImConfig.getInstance(userId).getMaxRetryCount()) {
                Logger2.info(logContext.format("retry count : " + model.getRetryCount() + ", maxCount: " + ImConfig.getInstance(userId).getMaxRetryCount()));
                RetryBiz.get(userId).deleteRetryItem(model);
                // 删除失败，业务埋点
                StatisticsManager.getInstance(userId).reportMessageDeleteRetry(-10000);
            } else {
                MessageRecord messageRecord = null;
                // A parse exception is logged and treated as a null record, so one bad item does
                // not end the whole pass.
                try {
                    messageRecord = GsonUtil.fromJson(model.getRetryJsonString(), MessageRecord.class);
                } catch (Exception e) {
                    Logger2.error(e);
                }
                if (messageRecord != null) {
                    ChatTarget target = new ChatTargetImpl(messageRecord.type, messageRecord.content);
                    if (conversationMessageListMap.containsKey(target)) {
                        conversationMessageListMap.get(target).add(messageRecord.timestamp);
                    } else {
                        List<Long> timestampMessageList = new ArrayList<>();
                        timestampMessageList.add(messageRecord.timestamp);
                        conversationMessageListMap.put(target, timestampMessageList);
                    }
                    // Queued models from all targets share this list; deleteRetryMessages filters
                    // it by target before deleting.
                    toDetelMessageList.add(model);
                    Logger2.info(logContext.format("toDelteMessageList: " + toDetelMessageList));
                } else {
                    Logger2.info("retryMessageJson is null");
                    RetryBiz.get(userId).deleteRetryItem(model);
                }
            }
        }
        Logger2.info(logContext.format("conversationMessageListMap.size: " + conversationMessageListMap.size()));
        // Same per-target fan-out and single-EmptyResponse collapse as in retrySendingMessages.
        if (conversationMessageListMap.size() > 0) {
            return Observable.fromIterable(new ArrayList<>(conversationMessageListMap.keySet()))
                    .flatMap(target -> deleteRetryMessages(conversationMessageListMap, logContext, toDetelMessageList, startTime, target))
                    .toList()
                    .flatMapObservable(list -> Observable.just(new EmptyResponse()));
        } else {
            return Observable.just(new EmptyResponse());
        }
    }

    /**
     * For one target: hands the client seqs to MessageTaskManager first, loads the local messages
     * for those seqs, maps each to its server seq and waits on deleteMessageWithResponse on the
     * calling thread.
     */
    private ObservableSource deleteRetryMessages(Map<ChatTarget, List<Long>> map, LogContext logContext, List<RetryDatabaseModel> toDetelMessageList, long startTime, ChatTarget target) throws Exception {
        List<Long> timestampList = map.get(target);
        // A null or empty list skips all work and still yields an EmptyResponse.
        if (!CollectionUtils.isEmpty(timestampList)) {
            MessageTaskManager.getInstance(userId).handleTasks(timestampList, target.getTarget(), target.getTargetType(), 2);
            List<? extends IMessageData> deleteMessageDataList = KwaiMsgBiz.get(userId).getKwaiMessageDataByClientSeqList(target.getTarget(), target.getTargetType(), timestampList);
            Logger2.info(logContext.format("retry to delete messages: " + deleteMessageDataList));
            // Example: client seqs [11,12] found locally with server seqs [501,502] send
            // [501,502]; a client seq with no local message is simply absent from the request.
            // blockingGet only collects an in-memory list.
            PacketData packetData = MessageClient.get(userId).deleteMessageWithResponse(target.getTarget(), target.getTargetType(), Observable.fromIterable(deleteMessageDataList).map(new Function<IMessageData, Long>() {
                @Override
                public Long apply(IMessageData data) throws Exception {
                    return data.getSeq();
                }
            }).toList().blockingGet());
            Logger2.info(logContext.format("packetData: " + packetData));
            if (packetData != null) {
                logContext.format("errorCode: " + packetData.getErrorCode());
                // Only error code 0 removes retry items, and they are matched by timestamp and target.
                // Any other code keeps them and reports that code once per local message found. A
                // null packet changes nothing.
                if (packetData.getErrorCode() == 0) {
                    List<RetryDatabaseModel> toDeleteModelList = new ArrayList<>();
                    // The break keeps each model from being added or reported more than once per
                    // call; the content and type checks skip models queued for other targets.
                    for (RetryDatabaseModel model : toDetelMessageList) {
                        MessageRecord messageRecord = GsonUtil.fromJson(model.getRetryJsonString(), MessageRecord.class);
                        for (Long timestamp : timestampList) {
                            if (timestamp == messageRecord.timestamp
                                    && messageRecord.content.equals(target.getTarget())
                                    && messageRecord.type == target.getTargetType()) {
                                toDeleteModelList.add(model);
                                // 删除成功，业务埋点
                                StatisticsManager.getInstance(userId).reportMessageDeleteRetryCost(startTime);
                                break;
                            }
                        }
                    }
                    RetryBiz.get(userId).deleteRetryItems(toDeleteModelList);
                } else {
                    if (!CollectionUtils.isEmpty(deleteMessageDataList)) {
                        for (int i = 0; i < deleteMessageDataList.size(); i++) {
                            // 删除失败，业务埋点
                            StatisticsManager.getInstance(userId).reportMessageDeleteRetry(packetData.getErrorCode());
                        }
                    }
                }
            }
        }
        return Observable.just(new EmptyResponse());
    }

    /**
     * Runs in two phases: first it resends read acks for targets recorded as failed, then it
     * replays type-3 retry items one by one.
     */
    public Observable<EmptyResponse>  retryConversationsRead() {
        Object proxyResult = PatchProxy.apply(null, this, ImRetryManager.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (Observable<EmptyResponse> )proxyResult;
        }

        long startTime = TimeProvider.now();
        final LogContext logContext = new LogContext(TAG + "#retryMarkingConversationAsRead");

        // The first phase runs when the stream is subscribed, and the flatMap below starts the
        // type-3 query only after it emits.
        return Observable.create(emitter -> {
            // 先处理已读回执发送失败的会话
            List<TargetInfo> list = MsgSeqInfoBiz.get(userId).getAllSendAckFaildInfo();
            List<MsgSeqInfo> msgSeqInfoList = MsgSeqInfoCache.getInstance(userId).getMsgSeqsByTarget(list);
            Logger2.info(logContext.format("msgSeqInfoList: " + msgSeqInfoList));
            if (!CollectionUtils.isEmpty(msgSeqInfoList)) {
                Logger2.info(logContext.format("msgSeqInfoList.size: " + msgSeqInfoList.size()));
                List<KwaiConversation> kwaiConversationList = new ArrayList<>();
                for (int i = 0, size = msgSeqInfoList.size(); i < size; i++) {
                    MsgSeqInfo msgSeqInfo = msgSeqInfoList.get(i);
                    // Only entries whose read ack has not yet succeeded are handled; their
                    // failed-ack record is deleted even when no conversation is found, so that
                    // target is not retried through this path again.
                    if (!msgSeqInfo.isSendReadAckSuccess()) {
                        KwaiConversation conversation = KwaiConversationBiz.get(userId).getKwaiConversation(msgSeqInfo.getTarget(), msgSeqInfo.getTargetType());
                        if (conversation != null) {
                            kwaiConversationList.add(conversation);
                        }
                        MsgSeqInfoBiz.get(userId).deleteSendAckFaildInfo(msgSeqInfo.getTarget(), msgSeqInfo.getTargetType());
                    }
                }
                // Called whenever seq info was found, even if every entry had already succeeded
                // and the list is empty.
                ConversationTaskManager.getInstance(userId).handleTasks(kwaiConversationList, 3);
            }
            // Exactly one value is emitted, so the type-3 phase below runs once per subscription.
            emitter.onNext(new EmptyResponse());
            emitter.onComplete();
        }).flatMap(emptyResponse ->{
            // Items are flattened and processed in order by map, so the sleep below blocks the
            // thread that emits them.
            return RetryBiz.get(userId).queryRetryItemsByRetryType(3).flatMap(Observable::fromIterable).map(model -> {
                Logger2.info(logContext.format("model: " + model));
                // At or over the max count the item is deleted and reported as -10000 without
                // another attempt.
                if (model.getRetryCount() >= ImConfig.getInstance(userId).getMaxRetryCount()) {
                    Logger2.info(logContext.format("retry count : " + model.getRetryCount() + ", maxCount: " + ImConfig.getInstance(userId).getMaxRetryCount()));
                    RetryBiz.get(userId).deleteRetryItem(model);
                    // 重试标记已读失败，业务埋点
                    StatisticsManager.getInstance(userId).reportConversationReadRetry(-10000);
                } else {
                    LabelEntry labelEntry = null;
                    try {
                        // A parse exception is logged and leaves the entry null, which leads to
                        // deletion below.
                        labelEntry = GsonUtil.fromJson(model.getRetryJsonString(), LabelEntry.class);
                    } catch (Exception e) {
                        Logger2.error(e);
                    }
                    if (labelEntry != null) {
                        // label and count are the lookup keys for the cached seq info and, with
                        // its read seq, the arguments of the read ack.
                        MsgSeqInfo info = MsgSeqInfoCache.getInstance(userId).getMsgSeqInfo(labelEntry.label, labelEntry.count);
                        if (info != null) {
                            PacketData packetData = KwaiMessageManager.getInstance(userId).sendReadAckAndDealResult(labelEntry.label, labelEntry.count, info.getReadSeq());
                            // A null packet reports nothing; whatever the outcome, this method
                            // deletes no item after a send attempt.
                            if (packetData != null) {
                                logContext.format("errorCode: " + packetData.getErrorCode());
                                if (packetData.getErrorCode() == 0) {
                                    // 重试标记已读成功，业务埋点
                                    StatisticsManager.getInstance(userId).reportConversationReadRetryCost(startTime);
                                } else {
                                    // 重试标记已读失败，业务埋点
                                    StatisticsManager.getInstance(userId).reportConversationReadRetry(packetData.getErrorCode());
                                }
                            }
                            // An interrupted or failed sleep is only logged and the next item is
                            // processed.
                            try {
                                Thread.sleep(SLEEP_INTERVAL_MS);
                            } catch (Exception e) {
                                Logger2.error(e);
                            }
                        } else {
                            // 要是没取到info,代表不需要继续重试了
                            Logger2.info("info == null");
                            // Missing seq info ends retrying for this item by deleting it.
                            RetryBiz.get(userId).deleteRetryItem(model);
                        }
                    } else {
                        Logger2.info("retryConversationJson == null");
                        RetryBiz.get(userId).deleteRetryItem(model);
                    }
                }
                // Every item maps to an EmptyResponse; toList collapses them into one value after
                // all items are processed.
                return new EmptyResponse();
            }).toList().flatMapObservable(list -> Observable.just(new EmptyResponse()));
        });
    }
}

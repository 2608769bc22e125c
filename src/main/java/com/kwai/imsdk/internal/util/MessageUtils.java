/*
 * Static helpers for an IM client's message objects: they turn pulled KwaiMsg lists into
 * display-ready lists, fill in read-receipt status, convert KwaiMsg to ImMessage.Message protobufs
 * for sending, detect sequence gaps and sort lists by seq. Pulled messages go through decorate,
 * which runs handleAndParseDataObj (processor conversion, plus handleReplaceMsg for replacement
 * messages), then attachReceiptStatus on the calling thread and fetchReceiptStatusAsync on the IM
 * scheduler, and finally drops invisible messages. Shared state is the lazily built message
 * processor and the mutable ENABLE_RECALLED_MINUS flag, besides the per-subBiz singletons called
 * into. Each method except getMessageProcessor first asks PatchProxy for a replacement result and
 * returns it instead of running its own body when one is supplied.
 */
package com.kwai.imsdk.internal.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.im.cloud.nano.ImcMessageNotice;
import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.im.nano.ImMessage;
import com.kuaishou.im.nano.MessageProto;
import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.internal.IMessageProcessor;
import com.kwai.imsdk.internal.MessageProcessor;
import com.kwai.imsdk.internal.biz.KwaiMsgBiz;
import com.kwai.imsdk.internal.client.MessageClient;
import com.kwai.imsdk.internal.data.MsgSeqInfo;
import com.kwai.imsdk.internal.data.MultiformatNotice;
import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;
import com.kwai.imsdk.internal.entity.KwaiReceipt;
import com.kwai.imsdk.internal.message.KwaiMessageReceiptManager;
import com.kwai.imsdk.internal.message.KwaiMessageUtils;
import com.kwai.imsdk.internal.message.MsgSeqInfoCache;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manager.AccountManager;

import logging.Logger2;

/**
 * 承载一些Message公用的方法
 */
public abstract class MessageUtils {
    public static final String TAG = "MessageUtils";
    public static final boolean SILENCE = false;

    /**
     * Keeps a message only when it is non-null and not invisible; decorate uses it as the last
     * step, so invisible messages still get receipt handling before they are dropped.
     */
    public static CollectionUtils.Predicate<KwaiMsg> sInvisiblePredicate = new CollectionUtils.Predicate<KwaiMsg>() {
        @Override
        public boolean evaluate(KwaiMsg entity) {
            // When PatchProxy returns anything other than the PatchProxyResult.class marker, that
            // value replaces the normal result; the same check opens the other patched methods.
            Object valueFromPatch = PatchProxy.applyOneRefs(entity, this, getClass(), "1");
            if (valueFromPatch != PatchProxyResult.class) {
                return (Boolean) valueFromPatch;
            }
            return entity != null && !entity.isInvisibleMsg();
        }
    };

    /**
     * 是否计算被撤回的消息unreadMinus
     */
    public static boolean ENABLE_RECALLED_MINUS = true;

    /**
     * Loads receipt status from the local database for the messages that require a receipt, with
     * no network fetch.
     */
    public static void attachLocalReceiptStatus(String subBiz, List<KwaiMsg> kwaiMessages) {
        if (PatchProxy.applyVoidTwoRefs(subBiz, kwaiMessages, null, MessageUtils.class, "12")) {
            return;
        }
        List<KwaiMsg> receiptList = null;
        try {
            // Filters a copy of the list, so the filtering pass does not iterate the caller's list
            // directly; any error is logged and leaves receiptList null, which the emptiness check
            // below turns into an early return.
            receiptList = Observable.fromIterable(new ArrayList<>(kwaiMessages))
                    .filter(KwaiMsg::receiptRequired)
                    .toList()
                    .blockingGet();
        } catch (Exception e) {
            Logger2.error(e);
        }
        if (CollectionUtils.isEmpty(receiptList)) {
            return;
        }
        // The first matching message's target and target type are used for the whole batch, so
        // callers are expected to pass messages from a single conversation.
        KwaiMessageReceiptManager.getInstance(subBiz).attachReceiptFromDb(receiptList.get(0).getTarget(), receiptList.get(0).getTargetType(), receiptList);
    }

    /**
     * Synchronously fetches receipt status for visible messages that need a receipt and whose
     * outbound status is not 2, then stores each result on its message.
     */
    public static void attachReceiptStatus(String subBiz, List<KwaiMsg> kwaiMessages) {
        if (PatchProxy.applyVoidTwoRefs(subBiz, kwaiMessages, null, MessageUtils.class, "11")) {
            return;
        }
        List<KwaiMsg> receiptList = Observable.fromIterable(kwaiMessages)
                .filter(new Predicate<KwaiMsg>() {
                    @Override
                    public boolean test(KwaiMsg kwaiMsg) throws Exception {
                        Object valueFromPatch = PatchProxy.applyOneRefs(kwaiMsg, this, getClass(), "1");
                        if (valueFromPatch != PatchProxyResult.class) {
                            return (Boolean) valueFromPatch;
                        }
                        return !kwaiMsg.isInvisibleMsg() && kwaiMsg.getOutboundStatus() != 2 && kwaiMsg.receiptRequired();
                    }
                })
                .toList().blockingGet();
        if (CollectionUtils.isEmpty(receiptList)) {
            return;
        }
        // As in attachLocalReceiptStatus, the first message decides the conversation for the whole
        // batch.
        String target = receiptList.get(0).getTarget();
        int targetType = receiptList.get(0).getTargetType();
        List<KwaiReceipt> receipts = KwaiMessageReceiptManager.getInstance(subBiz).fetchReceiptMessagesStatus(target, targetType, receiptList);
        if (!CollectionUtils.isEmpty(receipts)) {
            // Receipts are matched to messages by seq; if two receipts share a seqId, the later
            // one in the list wins.
            Map<Long, KwaiReceipt> map = new HashMap<>();
            for (KwaiReceipt receipt : receipts) {
                map.put(receipt.getSeqId(), receipt);
            }
            for (KwaiMsg kwaiMessage : receiptList) {
                // A message with no receipt for its seq gets null from the map, so its receipt
                // status is set to null rather than left unchanged.
                kwaiMessage.setReceiptStatus(map.get(kwaiMessage.getSeq()));
            }
        }
    }

    /**
     * Copies the notice text and one meta (start index, length, target id) per placeholder into a
     * MultiformatNotice; a null placeholder array yields an empty meta list.
     */
    public static MultiformatNotice buildNotice(ImcMessageNotice.ImcNoticeMessage noticeMessages) {
        Object result = PatchProxy.applyOneRefs(noticeMessages, null, MessageUtils.class, "15");
        if (result != PatchProxyResult.class) {
            return (MultiformatNotice) result;
        }
        List<MultiformatNotice.MultiformatMeta> metas = new ArrayList<>();
        if (noticeMessages.noticePlaceholderMeta != null) {
            for (ImcMessageNotice.NoticePlaceholderMeta noticePlaceholderMeta : noticeMessages.noticePlaceholderMeta) {
                metas.add(new MultiformatNotice.MultiformatMeta(noticePlaceholderMeta.startIndex, noticePlaceholderMeta.length, noticePlaceholderMeta.targetId));
            }
        }
        return new MultiformatNotice(noticeMessages.text, metas);
    }

    /**
     * 是否存在空洞
     *
     * @param modelList 待检查的List
     * @param minSeq 起点(inClusive)
     * @param queryDirection true为降序，false为升序
     */
    public static boolean checkHoleInList(List<KwaiMsg> modelList, long minSeq, boolean queryDirection) {
        // Returns true as soon as two neighbouring seqs (or placeholder ranges) are more than 1
        // apart; ascending example: minSeq 10 with seqs 11, 12, 14 gives 14 - 12 = 2, so a hole.
        if (PatchProxy.isSupport(MessageUtils.class)) {
            Object result = PatchProxy.applyThreeRefs(modelList, minSeq, queryDirection, null, MessageUtils.class, "18");
            if (result != PatchProxyResult.class) {
                return (boolean) result;
            }
        }
        // Named constant so the returns read as "hole" and "no hole"; an empty list falls through
        // to false.
        final boolean HOLE_EXISTING = true;
        // currentSeq tracks the furthest seq covered so far, starting from minSeq inclusive.
        long currentSeq = minSeq;
        for (int index = 0; index < modelList.size(); index++) {
            // Descending walk: each entry must be at most 1 below currentSeq; e.g. minSeq 20, seqs
            // 19 then 17 gives 19 - 17 = 2, a hole.
            if (queryDirection) {
                if (modelList.get(index).getPlaceHolder() != null && modelList.get(index).getPlaceHolder().isValid()) {
                    // A valid placeholder stands for a range of seqs, so its top (maxSeq) is
                    // compared against currentSeq and its bottom (minSeq) becomes the new
                    // currentSeq.
                    if (currentSeq - modelList.get(index).getPlaceHolder().getMaxSeq() > 1
                            && currentSeq != Long.MAX_VALUE) {
                        return HOLE_EXISTING;
                    }
                    // min keeps currentSeq from moving back up if an entry is out of order or
                    // overlaps.
                    currentSeq = Math.min(currentSeq, modelList.get(index).getPlaceHolder().getMinSeq());
                } else {
                    if (currentSeq - modelList.get(index).getSeq() > 1
                            && currentSeq != Long.MAX_VALUE) {
                        return HOLE_EXISTING;
                    }

                    currentSeq = Math.min(currentSeq, modelList.get(index).getSeq());
                }
            } else {
                if (modelList.get(index).getPlaceHolder() != null && modelList.get(index).getPlaceHolder().isValid()) {
                    // Ascending walk mirrors the descending one: placeholder minSeq is checked
                    // against currentSeq and its maxSeq extends the covered range.
                    if (modelList.get(index).getPlaceHolder().getMinSeq() - currentSeq > 1) {
                        return HOLE_EXISTING;
                    }
                    currentSeq = Math.max(currentSeq, modelList.get(index).getPlaceHolder().getMaxSeq());
                } else {
                    if (modelList.get(index).getSeq() - currentSeq > 1) {
                        return HOLE_EXISTING;
                    }

                    // max keeps currentSeq at the highest seq seen, so duplicate or lower seqs
                    // never create a false hole.
                    currentSeq = Math.max(currentSeq, modelList.get(index).getSeq());
                }
            }
        }

        return !HOLE_EXISTING;
    }

    /**
     * pull下来的消息初次处理
     */
    public static List<KwaiMsg> decorate(String subBiz, @Nullable List<KwaiMsg> msgPbList) {
        Object result = PatchProxy.applyTwoRefs(subBiz, msgPbList, null, MessageUtils.class, "8");
        if (result != PatchProxyResult.class) {
            return (List<KwaiMsg>) result;
        }
        // Null or empty input returns a new immutable empty list without touching receipt state.
        if (CollectionUtils.isEmpty(msgPbList)) {
            return Collections.emptyList();
        }
        // Replaces the list with processor-built messages; replacement messages are also written
        // to local storage as a side effect.
        msgPbList = handleAndParseDataObj(subBiz, msgPbList);
        // Runs before the async fetch so the returned messages already carry whatever receipt
        // status the blocking fetch gives.
        attachReceiptStatus(subBiz, msgPbList);
        fetchReceiptStatusAsync(subBiz, msgPbList);
        // Filtering comes last, after receipt work on the full list.
        return CollectionUtils.filter(msgPbList, sInvisiblePredicate);
    }

    /**
     * Posts a task to the IM scheduler that fetches receipt status asynchronously for messages
     * needing a receipt; the caller returns at once.
     */
    public static void fetchReceiptStatusAsync(final String subBiz, List<KwaiMsg> msgPbList) {
        if (PatchProxy.applyVoidTwoRefs(subBiz, msgPbList, null, MessageUtils.class, "13")) {
            return;
        }
        KwaiSchedulers.IM.scheduleDirect(() -> {
            // The copy is taken when the task runs, not when it is posted, so later changes to the
            // caller's list before then are seen.
            List<KwaiMsg> receiptList = Observable.fromIterable(new ArrayList<>(msgPbList))
                    .filter(KwaiMsg::receiptRequired)
                    .toList()
                    .blockingGet();
            if (CollectionUtils.isEmpty(receiptList)) {
                return;
            }
            // Batch is keyed on the first message's conversation, as in the synchronous variants.
            KwaiMessageReceiptManager.getInstance(subBiz).fetchReceiptMessagesStatusAsync(receiptList.get(0).getTarget(), receiptList.get(0).getTargetType(), receiptList);
        });
    }

    /**
     * 根据sender + client_seq生成缓存key
     */
    public static String getKey(String sender, long clientSeq, long seq) {
        if (PatchProxy.isSupport(MessageUtils.class)) {

            Object result = PatchProxy.applyThreeRefs(sender, clientSeq, seq, null, MessageUtils.class, "2");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        return sender + "_" + clientSeq;
    }

    /**
     * Builds the cache key through getKey; a null message yields an empty string.
     */
    public static String getMessageKey(KwaiMsg messageDataObj) {
        Object result = PatchProxy.applyOneRefs(messageDataObj, null, MessageUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (messageDataObj != null) {
            return getKey(messageDataObj.getSender(), messageDataObj.getClientSeq(), messageDataObj.getSeq());
        }
        return "";
    }


    /**
     * The processor instance is created by JVM class initialization of LazyHolder the first time
     * this is called, and the same instance is returned afterwards.
     */
    public static IMessageProcessor getMessageProcessor() {
        return LazyHolder.INSTANCE;
    }

    public static class LazyHolder {
        public static final IMessageProcessor INSTANCE = new MessageProcessor();
    }

    /**
     * Sorts the given list in place by seq, descending when desc is true, and returns the same
     * list object.
     */
    @NonNull
    public static List<KwaiMsg> sortMessageList(@NonNull List<KwaiMsg> src, boolean desc) {
        if (PatchProxy.isSupport(MessageUtils.class)) {
            Object result = PatchProxy.applyTwoRefs(src, desc, null, MessageUtils.class, "17");
            if (result != PatchProxyResult.class) {
                return (List<KwaiMsg>) result;
            }
        }

        if (desc) {
            // The comparator subtracts seqs and casts the long difference to int.
            Collections.sort(src, (o1, o2) -> (int) (o2.getSeq() - o1.getSeq()));
        } else {
            Collections.sort(src, (o1, o2) -> (int) (o1.getSeq() - o2.getSeq()));
        }
        return src;
    }


    /**
     * 根据原消息构造一条由当前用户发出的转发消息
     */
    public static KwaiMsg toKwaiForwardMessageDataObj(KwaiMsg message, long notSet, long seq) {
        if (PatchProxy.isSupport(MessageUtils.class)) {
            Object result = PatchProxy.applyThreeRefs(message, notSet, seq, null, MessageUtils.class, "3");
            if (result != PatchProxyResult.class) {
                return (KwaiMsg) result;
            }
        }
        // The new message's id becomes its clientSeq.
        KwaiMsg KwaiMessageDataObj = new KwaiMsg(notSet);
        KwaiMessageDataObj.setSender(AccountManager.getUserId());
        KwaiMessageDataObj.setSeq(seq);
        KwaiMessageDataObj.setClientSeq(KwaiMessageDataObj.getId());
        KwaiMessageDataObj.setMsgType(message.getMsgType());
        KwaiMessageDataObj.setReadStatus(0);
        // Read status 0, outbound status 2 and impactUnread 0 are fixed for every forwarded copy
        // regardless of the source message.
        KwaiMessageDataObj.setOutboundStatus(2);
        KwaiMessageDataObj.setImpactUnread(0);
        KwaiMessageDataObj.setText(message.getText());
        KwaiMessageDataObj.setUnknownTips(message.getUnknownTips());
        KwaiMessageDataObj.setContentBytes(message.getContentBytes());
        KwaiMessageDataObj.setTargetType(message.getTargetType());
        KwaiMessageDataObj.setTarget(message.getTarget());
        // Sent and create times come from two separate clock reads, so they can differ by a
        // millisecond.
        KwaiMessageDataObj.setSentTime(System.currentTimeMillis());
        KwaiMessageDataObj.setCreateTime(System.currentTimeMillis());
        // localSortSeq equals the seq passed in, so local ordering follows the given seq.
        KwaiMessageDataObj.setLocalSortSeq(seq);
        KwaiMessageDataObj.setExtra(message.getExtra());
        KwaiMessageDataObj.setLocalExtra(message.getLocalExtra());
        KwaiMessageDataObj.setForward(true);
        // Receipt requirement is converted from a boolean to the 1/0 form the setter takes.
        KwaiMessageDataObj.setReceiptRequired(message.receiptRequired() ? 1 : 0);
        KwaiMessageDataObj.setNotCreateSession(message.getNotCreateSession());
        return KwaiMessageDataObj;
    }

    /**
     * Convenience form that never adds the session fields.
     */
    public static ImMessage.Message toMessage(KwaiMsg message, int targetType) {
        if (PatchProxy.isSupport(MessageUtils.class)) {

            Object result = PatchProxy.applyTwoRefs(message, targetType, null, MessageUtils.class, "4");
            if (result != PatchProxyResult.class) {
                return (ImMessage.Message) result;
            }
        }
        return toMessage(message, targetType, false);
    }

    /**
     * Builds the same protobuf as toMessage(KwaiMsg, int, boolean) but leaves out reminders,
     * title, content and backup tips.
     */
    public static ImMessage.Message toMessageForStatistics(KwaiMsg message, int targetType,
                                                           boolean checkSessionParams) {
        if (PatchProxy.isSupport(MessageUtils.class)) {

            Object result = PatchProxy.applyThreeRefs(message, targetType, checkSessionParams, null, MessageUtils.class, "6");
            if (result != PatchProxyResult.class) {
                return (ImMessage.Message) result;
            }
        }
        ImMessage.Message proto = new ImMessage.Message();
        proto.clientSeqId = message.getClientSeq();
        proto.contentType = message.getMsgType();

        // Only target type 0 gets a toUser; Long.parseLong throws NumberFormatException here for a
        // non-numeric target, and nothing in this method catches it.
        if (targetType == 0) {
            ImBasic.User toUser = new ImBasic.User();
            toUser.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
            toUser.uid = Long.parseLong(message.getTarget());
            proto.toUser = toUser;
        }
        // strTargetId is set for every target type.
        proto.strTargetId = message.getTarget();

        ImBasic.User fromUser = new ImBasic.User();
        fromUser.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
        // An empty or non-numeric sender leaves fromUser.uid at its default; a parse failure is
        // only logged.
        if (!TextUtils.isEmpty(message.getSender())) {
            try {
                fromUser.uid = Long.parseLong(message.getSender());
            } catch (NumberFormatException e) {
                Logger2.error(e);
            }
        }
        proto.fromUser = fromUser;
        // extra is copied into a new array, so the proto does not share the message's array.
        if (message.getExtra() != null) {
            byte[] extra = new byte[message.getExtra().length];
            System.arraycopy(message.getExtra(), 0, extra, 0, message.getExtra().length);
            proto.extra = extra;
        }
        proto.receiptRequired = message.receiptRequired();
        proto.notAutoCreateSession = message.getNotCreateSession() == 1;

        // realFromUser is set only when realFrom is non-empty and all digits, so the parse below
        // cannot fail on non-digit input.
        if (!TextUtils.isEmpty(message.getRealFrom()) && android.text.TextUtils.isDigitsOnly(message.getRealFrom())) {
            ImBasic.User realFromUser = new ImBasic.User();
            realFromUser.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
            realFromUser.uid = Long.parseLong(message.getRealFrom());
            proto.realFromUser = realFromUser;
        }
        // With checkSessionParams, the sent time, seq and session account type, priority and
        // category are also written.
        if (checkSessionParams) {
            proto.timestampMs = message.getSentTime();
            proto.seqId = message.getSeq();
            proto.sessionAccountType = message.getAccountType();
            proto.sessionPriority = message.getPriority();
            proto.sessionCategoryId = message.getCategoryId();
        }
        return proto;
    }

    /**
     * Converts a KwaiMsg into the ImMessage.Message protobuf: addressing, sender, reminders, text,
     * content, extra, receipt flag, real sender, optional session fields and backup tips.
     */
    public static ImMessage.Message toMessage(KwaiMsg message, int targetType, boolean checkSessionParams) {
        if (PatchProxy.isSupport(MessageUtils.class)) {

            Object result = PatchProxy.applyThreeRefs(message, targetType, checkSessionParams, null, MessageUtils.class, "5");
            if (result != PatchProxyResult.class) {
                return (ImMessage.Message) result;
            }
        }
        ImMessage.Message proto = new ImMessage.Message();
        proto.clientSeqId = message.getClientSeq();
        proto.contentType = message.getMsgType();

        if (targetType == 0) {
            ImBasic.User toUser = new ImBasic.User();
            toUser.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
            toUser.uid = Long.parseLong(message.getTarget());
            proto.toUser = toUser;
        }
        proto.strTargetId = message.getTarget();

        ImBasic.User fromUser = new ImBasic.User();
        fromUser.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
        if (!TextUtils.isEmpty(message.getSender())) {
            try {
                fromUser.uid = Long.parseLong(message.getSender());
            } catch (NumberFormatException e) {
                Logger2.error(e);
            }
        }
        proto.fromUser = fromUser;

        // A reminders object with a null body list produces no reminder at all.
        if (message.getReminders() != null && message.getReminders().mRemindBodys != null) {
            ImMessage.Reminder reminder = new ImMessage.Reminder();
            reminder.originText = message.getReminders().mOriginText;
            // The array is sized to the body list, so each index is filled, including indexes
            // whose source body is null.
            reminder.remindBody = new ImMessage.RemindBody[message.getReminders().mRemindBodys.size()];
            for (int i = 0; i < reminder.remindBody.length; i++) {
                ImMessage.RemindBody remindBody = new ImMessage.RemindBody();
                KwaiRemindBody remindBodyRemote = message.getReminders().mRemindBodys.get(i);
                // A null source body still leaves an empty RemindBody at that index, keeping
                // positions aligned with the source list.
                if (remindBodyRemote != null) {
                    remindBody.remindType = remindBodyRemote.mType;
                    // Non-numeric or empty target ids map to 0; e.g. "42" gives 42 and "abc" gives
                    // 0.
                    remindBody.targetId =
                            TextUtils.isEmpty(remindBodyRemote.mTargetId) || !android.text.TextUtils.isDigitsOnly
                                    (remindBodyRemote.mTargetId) ? 0 : Long.valueOf(remindBodyRemote.mTargetId);
                    remindBody.startIndex = remindBodyRemote.mStartIndex;
                    remindBody.length = remindBodyRemote.mLength;
                    // Null target names become empty strings.
                    remindBody.userName = TextUtils.emptyIfNull(remindBodyRemote.mTargetName);
                    if (remindBodyRemote.mExtra != null) {
                        remindBody.remindExtra = remindBodyRemote.mExtra;
                    }
                    remindBody.fromUid = remindBodyRemote.mFromUid;
                }
                reminder.remindBody[i] = remindBody;
            }
            proto.reminder = reminder;
        }


        if (!TextUtils.isEmpty(message.getText())) {
            proto.title = message.getText();
        }
        // Content and extra are copied into new arrays rather than shared with the message.
        if (message.getContentBytes() != null) {
            byte[] content = new byte[message.getContentBytes().length];
            System.arraycopy(message.getContentBytes(), 0, content, 0, message.getContentBytes().length);
            proto.content = content;
        }
        if (message.getExtra() != null) {
            byte[] extra = new byte[message.getExtra().length];
            System.arraycopy(message.getExtra(), 0, extra, 0, message.getExtra().length);
            proto.extra = extra;
        }
        proto.receiptRequired = message.receiptRequired();
        proto.notAutoCreateSession = message.getNotCreateSession() == 1;

        if (!TextUtils.isEmpty(message.getRealFrom()) && android.text.TextUtils.isDigitsOnly(message.getRealFrom())) {
            ImBasic.User realFromUser = new ImBasic.User();
            realFromUser.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
            realFromUser.uid = Long.parseLong(message.getRealFrom());
            proto.realFromUser = realFromUser;
        }
        if (checkSessionParams) {
            proto.timestampMs = message.getSentTime();
            proto.seqId = message.getSeq();
            proto.sessionAccountType = message.getAccountType();
            proto.sessionPriority = message.getPriority();
            proto.sessionCategoryId = message.getCategoryId();
        }

        // backupTips is set only for non-empty unknown tips.
        if (!TextUtils.isEmpty(message.getUnknownTips())) {
            proto.backupTips = message.getUnknownTips();
        }
        return proto;
    }


    /**
     * Converts each message with its own target type, keeping list order; an empty list gives an
     * empty array.
     */
    public static ImMessage.Message[] toMessages(List<KwaiMsg> messages, boolean checkSessionParams) {
        if (PatchProxy.isSupport(MessageUtils.class)) {

            Object result = PatchProxy.applyTwoRefs(messages, checkSessionParams, null, MessageUtils.class, "16");
            if (result != PatchProxyResult.class) {
                return (ImMessage.Message[]) result;
            }
        }

        List<ImMessage.Message> imMessages = new ArrayList<>();
        for (KwaiMsg message : messages) {
            imMessages.add(toMessage(message, message.getTargetType(), checkSessionParams));
        }
        return imMessages.toArray(new ImMessage.Message[imMessages.size()]);
    }

    /**
     * 处理pull到的消息，其中的替换消息另行处理
     */
    public static List<KwaiMsg> handleAndParseDataObj(String subBiz, List<KwaiMsg> messages) {
        // Converts each pulled message through the shared processor, tags it with subBiz and its
        // pull-old flag, and returns the converted messages in input order; null input gives an
        // empty list.
        Object result = PatchProxy.applyTwoRefs(subBiz, messages, null, MessageUtils.class, "7");
        if (result != PatchProxyResult.class) {
            return (List<KwaiMsg>) result;
        }
        List<KwaiMsg> kwaiMessages = new ArrayList<>();
        if (messages != null) {
            for (KwaiMsg pullMsg : messages) {
                KwaiMsg messageDataObj = getMessageProcessor().getMessage(pullMsg);
                messageDataObj.setFromPullOld(pullMsg.isFromPullOld());
                messageDataObj.setSubBiz(subBiz);
                // Replacement messages are also applied to local storage here, but the converted
                // replacement message itself is still added to the result.
                if (pullMsg.isReplaceMsg()) {
                    handleReplaceMsg(subBiz, pullMsg);
                }
                kwaiMessages.add(messageDataObj);
            }
        }
        return kwaiMessages;
    }

    /**
     * Applies a pulled replacement message: parses the message it carries, updates the stored copy
     * when newer, and deletes the pulled replacement message from storage.
     */
    public static void handleReplaceMsg(String subBiz, KwaiMsg pullMsg) {
        if (PatchProxy.applyVoidTwoRefs(subBiz, pullMsg, null, MessageUtils.class, "9")) {
            return;
        }
        try {
            // The content bytes must hold an ImcReplaceMessage; a parse failure is logged and
            // nothing is updated or deleted.
            MessageProto.ImcReplaceMessage replaceMessage = MessageProto.ImcReplaceMessage.parseFrom(pullMsg.getContentBytes());
            KwaiMsg replaceMsg = KwaiMessageUtils.getKwaiMessageDataObjFromMessagePb(subBiz, replaceMessage.replaceMsg,
                    pullMsg.getTarget(), pullMsg.getTargetType());
            // Fixed sort seq applied to every replacement message built here.
            replaceMsg.setLocalSortSeq(-2147389650L);
            replaceMsg.setFromPullOld(pullMsg.isFromPullOld());
            // Captured before the recall override below, so the unread change is computed from the
            // value the server sent.
            int replacedImpactUnread = replaceMsg.getImpactUnread();
            // 撤回消息或富通知消息的未读影响置为-1
            if (ENABLE_RECALLED_MINUS && (replaceMsg.isRecalledMsg() || replaceMsg.isRichNoticeMsg())) {
                Logger2.writeLogToDisk("MessageUtils", "handleReplaceMsg isRecalledMsg");
                replaceMsg.setImpactUnread(-1);
            }

            // With cached seq info, read status is derived from the conversation's read seq.
            MsgSeqInfo messageSeqInfo = MsgSeqInfoCache.getInstance(subBiz).getMsgSeqInfo(replaceMsg.getTarget(), replaceMsg.getTargetType());
            if (messageSeqInfo != null) {
                KwaiMessageUtils.setKwaiMessageReadStatus(messageSeqInfo.getReadSeq(), replaceMsg);
            }
            //服务器返回的已读状态，只有包含本地状态，状态才有值
            replaceMsg.setReadStatus(replaceMsg.getReadStatus() & pullMsg.getReadStatus());

            // The stored message is found by clientSeq within the same conversation.
            KwaiMsg localMessage = KwaiMsgBiz.get(subBiz).getKwaiMessageDataByClientSeq(replaceMsg.getTarget(), replaceMsg.getTargetType(), replaceMsg.getClientSeq());

            /*
             * 本地没有该消息，或本地记录的替换seq比当前替换消息旧时，才更新本地消息
             */
            if (localMessage == null || localMessage.getPreviousReplaceSeq() < pullMsg.getSeq()) {
                // Recording the pulled seq makes a repeat of the same replacement skip the update
                // next time.
                replaceMsg.setPreviousReplaceSeq(pullMsg.getSeq());
                Logger2.writeLogToDisk(TAG, "handleReplaceMsg updateKwaiMessage: " + localMessage);
                Logger2.writeLogToDisk(TAG, "handleReplaceMsg beReplacedDataObj: " + replaceMsg);
                if (localMessage != null) {
                    // Only when a stored message exists is the unread delta computed, comparing
                    // the stored impactUnread with the server value.
                    setImpactUnreadCountInNewLogic(replaceMsg, localMessage.getImpactUnread(), replacedImpactUnread);
                }
                MessageClient.get(subBiz).updateKwaiMessageWithIndex(replaceMsg);
            }
            // Runs whether or not the update happened, so the pulled replacement message itself is
            // removed from storage.
            MessageClient.get(subBiz).deleteMessage(pullMsg.getTarget(), pullMsg.getTargetType(), pullMsg.getClientSeq(), false);
            Logger2.writeLogToDisk(TAG, "use replace msg " + pullMsg.getSeq()
                    + " to replace msg" + replaceMsg.getSeq());
        } catch (InvalidProtocolBufferNanoException e) {
            Logger2.error(e);
        }
    }

    /**
     * 计算修改的未读数
     */
    public static void setImpactUnreadCountInNewLogic(KwaiMsg targetMessage,
                                                      int originImpactUnread, int replacedImpactUnread) {
        if (PatchProxy.isSupport(MessageUtils.class)
                && PatchProxy.applyVoidThreeRefs(targetMessage, originImpactUnread, replacedImpactUnread, null, MessageUtils.class, "10")) {
            return;
        }
        if (originImpactUnread == replacedImpactUnread) {
            targetMessage.setChangedUnreadCount(0);
        } else {
            targetMessage.setChangedUnreadCount(originImpactUnread
                    > replacedImpactUnread ? -1 : 1);
        }
        Logger2.writeLogToDisk(TAG, "handleReplaceMsg originImpactUnread: " + originImpactUnread + " replacedImpactUnread: " + replacedImpactUnread);
    }


    /**
     * True only when the message requires a receipt and both its target equals subBiz and its
     * target type equals targetType.
     */
    public static boolean preConditionSuccess(String subBiz, int targetType, KwaiMsg message) {
        if (PatchProxy.isSupport(MessageUtils.class)) {
            Object result = PatchProxy.applyThreeRefs(subBiz, targetType, message, null, MessageUtils.class, "14");
            if (result != PatchProxyResult.class) {
                return (boolean) result;
            }
        }
        if (!message.receiptRequired()) {
            return false;
        }
        // A mismatch is logged as a warning and rejected instead of throwing.
        if (!TextUtils.equals(message.getTarget(), subBiz) || message.getTargetType() != targetType) {
            Logger2.warn("should NOT fetch msgs' receiptRequired in different conversation.");
            return false;
        }
        return true;
    }

    /**
     * 校验消息是否合法
     * @param message
     * @throws MessageSDKException
     */
    public static void verifyMessage(KwaiMsg message) throws MessageSDKException {
        if (PatchProxy.applyVoidOneRefs(message, null, MessageUtils.class, "19")) {
            return;
        }
        if (message == null) {
            throw new MessageSDKException(1009, "message is null");
        }
        if (TextUtils.isEmpty(message.getTarget())) {
            throw new MessageSDKException(1009, "target is empty");
        }
    }

}

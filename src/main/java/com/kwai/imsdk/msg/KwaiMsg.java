package com.kwai.imsdk.msg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.imsdk.internal.data.PlaceHolder;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.internal.dataobj.KwaiReminder;
import com.kwai.imsdk.internal.entity.KwaiReceipt;
import com.kwai.imsdk.internal.message.SendingKwaiMessageCache;

import java.util.Arrays;

import manager.AccountManager;

/**
 * One chat message: its stored columns plus the typed payload that subclasses parse from the
 * content bytes in {@link #handleContent(byte[])}.
 *
 * <p>outboundStatus: 0 for a message received from the server, 1 once the server has accepted a
 * message sent here, 2 while a local message is not (yet) accepted. readStatus 1 means unread.
 * Message types 100 to 199 are placeholders that only mark a seq range.
 */
public class KwaiMsg implements IMessageData {
    /** {@link #getMessageState()}: the message is being sent. */
    public static final int STATE_SENDING = 0;
    /** {@link #getMessageState()}: a message sent from here, accepted by the server. */
    public static final int STATE_SENT = 1;
    /** {@link #getMessageState()}: a message sent from here that failed. */
    public static final int STATE_FAILED = 2;
    /** {@link #getMessageState()}: a message received from someone else. */
    public static final int STATE_RECEIVED = 3;

    public static final int MSG_TYPE_RECALLED = 11;
    public static final int MSG_TYPE_RICH_NOTICE = 200;
    public static final int MSG_TYPE_PLACEHOLDER_MIN = 100;
    public static final int MSG_TYPE_PLACEHOLDER_MAX = 199;

    private Long id;
    private long clientSeq;
    private long seq;
    private String sender;
    private String target;
    private int targetType;
    private int msgType;
    private int readStatus;
    private int outboundStatus;
    private String text;
    private String unknownTips;
    private PlaceHolder placeHolder;
    private byte[] contentBytes;
    private int impactUnread;
    private int priority;
    private int categoryId;
    private long localSortSeq;
    private byte[] extra;
    private byte[] localExtra;
    private KwaiReminder reminders;
    private int receiptRequired;
    private boolean forward;
    private long sentTime;
    private long createTime;
    private String realFrom;
    private int accountType;
    private int notCreateSession;
    private String subBiz;

    // runtime state, not stored
    private KwaiReceipt receiptStatus;
    private int changedUnreadCount;
    private int replacedMsgImpactUnread;
    private boolean replaced;
    private long previousReplaceSeq;
    private boolean fromPullOld;
    private boolean localUpdate;
    private boolean invisibleInConversationList;
    private boolean showTime;
    private String searchableContent;
    private long ftsRowId;

    public KwaiMsg() {
    }

    /** A message whose id is not assigned yet; notSet is the id placeholder. */
    public KwaiMsg(long notSet) {
        this.id = notSet;
    }

    /** A new outgoing message to the target. */
    public KwaiMsg(int targetType, String target) {
        this.targetType = targetType;
        this.target = target;
        this.sentTime = System.currentTimeMillis();
        this.createTime = this.sentTime;
    }

    /** A message read back from storage; the payload is parsed from its content bytes. */
    public KwaiMsg(IMessageData data) {
        this.id = data.getId();
        this.clientSeq = data.getClientSeq();
        this.seq = data.getSeq();
        this.sender = data.getSender();
        this.target = data.getTarget();
        this.targetType = data.getTargetType();
        this.msgType = data.getMsgType();
        this.readStatus = data.getReadStatus();
        this.outboundStatus = data.getOutboundStatus();
        this.text = data.getText();
        this.unknownTips = data.getUnknownTips();
        this.placeHolder = data.getPlaceHolder();
        this.contentBytes = data.getContentBytes();
        this.impactUnread = data.getImpactUnread();
        this.priority = data.getPriority();
        this.categoryId = data.getCategoryId();
        this.localSortSeq = data.getLocalSortSeq();
        this.extra = data.getExtra();
        this.localExtra = data.getLocalExtra();
        this.reminders = data.getReminders();
        this.receiptRequired = data.getReceiptRequired();
        this.forward = data.getForward();
        this.sentTime = data.getSentTime();
        this.createTime = data.getCreateTime();
        this.realFrom = data.getRealFrom();
        this.accountType = data.getAccountType();
        this.notCreateSession = data.getNotCreateSession();
        this.subBiz = data.getSubBiz();
        if (contentBytes != null) {
            // Subclass fields with initializers are not set yet here; a payload whose parsing
            // needs them is left unparsed rather than failing the whole message.
            try {
                handleContent(contentBytes);
            } catch (RuntimeException ignored) {
                // payload stays unparsed
            }
        }
    }

    /** Parses the payload of this message type from the content bytes; the base has none. */
    public void handleContent(byte[] content) {
    }

    /** The seq of the message, -1 for none. */
    public static long getSeq(@Nullable KwaiMsg msg) {
        return msg == null ? -1 : msg.getSeq();
    }

    // state

    public int getMessageState() {
        if (outboundStatus == 1) {
            return STATE_SENT;
        }
        if (outboundStatus == 2) {
            return SendingKwaiMessageCache.getInstance().isSendingMsg(clientSeq) ? STATE_SENDING : STATE_FAILED;
        }
        String me = AccountManager.getUserId();
        return me != null && me.equals(sender) ? STATE_SENT : STATE_RECEIVED;
    }

    @NonNull
    public String getMessageStateDesc() {
        switch (getMessageState()) {
            case STATE_SENDING:
                return "sending";
            case STATE_SENT:
                return "sent";
            case STATE_FAILED:
                return "failed";
            default:
                return "received";
        }
    }

    /** Identifies a local message across updates: target, target type and client seq. */
    @NonNull
    public String getLocalMessageKey() {
        return target + "_" + targetType + "_" + clientSeq;
    }

    /** The name of the message kind; subclasses give their own. */
    public String getName() {
        return "imsdk_msg";
    }

    /** A one-line text for conversation lists and notifications. */
    public String getSummary() {
        if (text != null && !text.isEmpty()) {
            return text;
        }
        return unknownTips == null ? "" : unknownTips;
    }

    public boolean isUnRead() {
        return readStatus == 1;
    }

    public boolean isImpactUnread() {
        return impactUnread == 1;
    }

    public boolean isPlaceHolderMsg() {
        return msgType >= MSG_TYPE_PLACEHOLDER_MIN && msgType <= MSG_TYPE_PLACEHOLDER_MAX;
    }

    public boolean isInvisibleMsg() {
        return isPlaceHolderMsg();
    }

    public boolean isVisible() {
        return !isInvisibleMsg();
    }

    public boolean isRecalledMsg() {
        return msgType == MSG_TYPE_RECALLED;
    }

    public boolean isRichNoticeMsg() {
        return msgType == MSG_TYPE_RICH_NOTICE;
    }

    /** A message that replaces an earlier one with the same seq. */
    public boolean isReplaceMsg() {
        return previousReplaceSeq > 0;
    }

    public boolean hasBeenReplaced() {
        return replaced;
    }

    /** Whether storing this message changes the conversation's unread count. */
    public boolean needUpdateUnreadCount() {
        return impactUnread != 0 || changedUnreadCount != 0;
    }

    /** Messages that carry no upload can be sent again at once. */
    public boolean isSupportQuickSend() {
        return true;
    }

    public boolean receiptRequired() {
        return receiptRequired == 1;
    }

    // stored columns

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public long getClientSeq() {
        return clientSeq;
    }

    public void setClientSeq(long clientSeq) {
        this.clientSeq = clientSeq;
    }

    @Override
    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    @Override
    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    @Override
    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    @Override
    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    @Override
    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    @Override
    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    @Override
    public int getOutboundStatus() {
        return outboundStatus;
    }

    public void setOutboundStatus(int outboundStatus) {
        this.outboundStatus = outboundStatus;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getUnknownTips() {
        return unknownTips;
    }

    public void setUnknownTips(String unknownTips) {
        this.unknownTips = unknownTips;
    }

    @Override
    public PlaceHolder getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(PlaceHolder placeHolder) {
        this.placeHolder = placeHolder;
    }

    @Override
    public byte[] getContentBytes() {
        return contentBytes;
    }

    public void setContentBytes(byte[] contentBytes) {
        this.contentBytes = contentBytes;
    }

    @Override
    public int getImpactUnread() {
        return impactUnread;
    }

    public void setImpactUnread(int impactUnread) {
        this.impactUnread = impactUnread;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public long getLocalSortSeq() {
        return localSortSeq;
    }

    public void setLocalSortSeq(long localSortSeq) {
        this.localSortSeq = localSortSeq;
    }

    @Override
    public byte[] getExtra() {
        return extra;
    }

    public void setExtra(byte[] extra) {
        this.extra = extra;
    }

    @Override
    public byte[] getLocalExtra() {
        return localExtra;
    }

    public void setLocalExtra(byte[] localExtra) {
        this.localExtra = localExtra;
    }

    @Override
    public KwaiReminder getReminders() {
        return reminders;
    }

    public KwaiReminder getReminder() {
        return reminders;
    }

    public void setReminders(KwaiReminder reminders) {
        this.reminders = reminders;
    }

    @Override
    public int getReceiptRequired() {
        return receiptRequired;
    }

    public void setReceiptRequired(int receiptRequired) {
        this.receiptRequired = receiptRequired;
    }

    @Override
    public boolean getForward() {
        return forward;
    }

    public void setForward(boolean forward) {
        this.forward = forward;
    }

    @Override
    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public String getRealFrom() {
        return realFrom;
    }

    public void setRealFrom(String realFrom) {
        this.realFrom = realFrom;
    }

    @Override
    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    @Override
    public int getNotCreateSession() {
        return notCreateSession;
    }

    public void setNotCreateSession(int notCreateSession) {
        this.notCreateSession = notCreateSession;
    }

    @Override
    public String getSubBiz() {
        return subBiz;
    }

    public void setSubBiz(String subBiz) {
        this.subBiz = subBiz;
    }

    // runtime state

    public KwaiReceipt getReceiptStatus() {
        return receiptStatus;
    }

    public void setReceiptStatus(@Nullable KwaiReceipt receiptStatus) {
        this.receiptStatus = receiptStatus;
    }

    public int getChangedUnreadCount() {
        return changedUnreadCount;
    }

    public void setChangedUnreadCount(int changedUnreadCount) {
        this.changedUnreadCount = changedUnreadCount;
    }

    public int getReplacedMsgImpactUnread() {
        return replacedMsgImpactUnread;
    }

    public void setReplacedMsgImpactUnread(int replacedMsgImpactUnread) {
        this.replacedMsgImpactUnread = replacedMsgImpactUnread;
        this.replaced = true;
    }

    public long getPreviousReplaceSeq() {
        return previousReplaceSeq;
    }

    public void setPreviousReplaceSeq(long previousReplaceSeq) {
        this.previousReplaceSeq = previousReplaceSeq;
    }

    public boolean isFromPullOld() {
        return fromPullOld;
    }

    public void setFromPullOld(boolean fromPullOld) {
        this.fromPullOld = fromPullOld;
    }

    public void setLocalUpdate(boolean localUpdate) {
        this.localUpdate = localUpdate;
    }

    public boolean getInvisibleInConversationList() {
        return invisibleInConversationList || isInvisibleMsg();
    }

    public void setInvisibleInConversationList(boolean invisible) {
        this.invisibleInConversationList = invisible;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public String getSearchableContent() {
        return searchableContent;
    }

    public void setSearchableContent(String searchableContent) {
        this.searchableContent = searchableContent;
    }

    public long getFtsRowId() {
        return ftsRowId;
    }

    public void setFtsRowId(long ftsRowId) {
        this.ftsRowId = ftsRowId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KwaiMsg)) {
            return false;
        }
        KwaiMsg other = (KwaiMsg) o;
        return clientSeq == other.clientSeq && targetType == other.targetType
                && (target == null ? other.target == null : target.equals(other.target));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {target, targetType, clientSeq});
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", clientSeq=" + clientSeq + ", seq=" + seq
                + ", msgType=" + msgType + ", target=" + target + ", targetType=" + targetType
                + ", sender=" + sender + ", outboundStatus=" + outboundStatus + "}";
    }

    // 1 for a message made on this device only (never sent to the server).
    private int isLocalMsg;

    public int getIsLocalMsg() {
        return isLocalMsg;
    }

    public void setIsLocalMsg(int isLocalMsg) {
        this.isLocalMsg = isLocalMsg;
    }

    /** When the server round trip of sending this message started and ended (elapsed realtime ms). */
    public final transient TimeCost remoteTimeCost = new TimeCost();

    /** A measured span; {@link #get()} is 0 until both ends are set. */
    public static class TimeCost {
        public long startTime;
        public long endTime;

        public long get() {
            return endTime > startTime && startTime > 0 ? endTime - startTime : 0L;
        }
    }

    /** The highest seq this message covers; a single message covers only its own seq. */
    public long getMaxSeq() {
        return getSeq();
    }

    /**
     * Gives a stored message the full-text row id it is indexed under (its database id). False
     * for a message not stored yet, whose searchable content then is left alone.
     */
    public boolean generateFtsRowId() {
        Long id = getId();
        if (id == null) {
            return false;
        }
        setFtsRowId(id);
        return true;
    }

    /** A local copy of the message's file (the original, before upload or after download). */
    private String mAttachmentFilePath;

    @Nullable
    public String getAttachmentFilePath() {
        return mAttachmentFilePath;
    }

    public void setAttachmentFilePath(@Nullable String path) {
        mAttachmentFilePath = path;
    }
}

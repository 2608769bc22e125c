package com.kwai.imsdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.im.nano.ImMessage;
import com.kwai.imsdk.internal.db.MsgContent;
import com.kwai.imsdk.msg.KwaiMsg;

import java.io.Serializable;
import java.util.Arrays;

import im.bridge.ChatTargetConverter;

/**
 * One conversation: its target, category and the state the conversation list shows (unread
 * count, last message, draft, mute, priority). Two conversations are the same when target and
 * target type match.
 */
public class KwaiConversation implements ChatTarget, Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String target;
    private int targetType;
    private int category;
    private int jumpCategory;
    private long updatedTime;
    private int unreadCount;
    private int priority;
    private int accountType;
    private String draft;
    private boolean mute;
    private int muteType;
    private boolean markUnread;
    private byte[] extra;
    private byte[] serverExtra;
    private String subBiz;
    private long targetReadSeqId;
    private long bizReadSeqId;
    private boolean aggregate;
    @Nullable
    private transient MsgContent lastContent;
    @Nullable
    private transient KwaiMsg lastMessage;
    @Nullable
    private transient KwaiMsg draftMessage;
    /** Extras the IM layer decoded for this conversation, by name (for example "online_status"). */
    private transient java.util.Map<String, Object> extraInfos;

    public KwaiConversation() {
    }

    public KwaiConversation(int targetType, String target) {
        this.targetType = targetType;
        this.target = target;
    }

    public KwaiConversation(String target, int targetType, int category) {
        this.target = target;
        this.targetType = targetType;
        this.category = category;
    }

    @Override
    public ImMessage.ChatTarget getPbChatTarget() {
        return ChatTargetConverter.toProtoChatTarget(this);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    /** Same as the target type. */
    public int getType() {
        return targetType;
    }

    @Override
    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /** The category a click on this conversation opens; the own category when unset. */
    public int getJumpCategory() {
        return jumpCategory;
    }

    public void setJumpCategory(int jumpCategory) {
        this.jumpCategory = jumpCategory;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public int getMuteType() {
        return muteType;
    }

    public void setMuteType(int muteType) {
        this.muteType = muteType;
    }

    public boolean isMarkUnread() {
        return markUnread;
    }

    public void setMarkUnread(boolean markUnread) {
        this.markUnread = markUnread;
    }

    /** The decoded extra stored under the key, or null when there is none. */
    @Nullable
    public Object fetchExtraInfo(String key) {
        java.util.Map<String, Object> infos = extraInfos;
        return infos == null ? null : infos.get(key);
    }

    /** Stores a decoded extra under the key; a null value removes it. */
    public synchronized void putExtraInfo(String key, @Nullable Object value) {
        java.util.Map<String, Object> infos = new java.util.HashMap<>();
        if (extraInfos != null) {
            infos.putAll(extraInfos);
        }
        if (value == null) {
            infos.remove(key);
        } else {
            infos.put(key, value);
        }
        extraInfos = infos;
    }

    public byte[] getExtra() {
        return extra;
    }

    public void setExtra(byte[] extra) {
        this.extra = extra;
    }

    public byte[] getServerExtra() {
        return serverExtra;
    }

    public void setServerExtra(byte[] serverExtra) {
        this.serverExtra = serverExtra;
    }

    public String getSubBiz() {
        return subBiz;
    }

    public void setSubBiz(String subBiz) {
        this.subBiz = subBiz;
    }

    /** The highest seq the other side has read. */
    public long getTargetReadSeqId() {
        return targetReadSeqId;
    }

    public void setTargetReadSeqId(long targetReadSeqId) {
        this.targetReadSeqId = targetReadSeqId;
    }

    public long getBizReadSeqId() {
        return bizReadSeqId;
    }

    public void setBizReadSeqId(long bizReadSeqId) {
        this.bizReadSeqId = bizReadSeqId;
    }

    /** An entry that stands for a folder of conversations. */
    public boolean isAggregate() {
        return aggregate;
    }

    public void setAggregate(boolean aggregate) {
        this.aggregate = aggregate;
    }

    public MsgContent getLastContent() {
        return lastContent;
    }

    public void setLastContent(@Nullable MsgContent lastContent) {
        this.lastContent = lastContent;
    }

    public KwaiMsg getLastMessage() {
        return lastMessage;
    }

    public void setLastMessageForLoad(@Nullable KwaiMsg lastMessage) {
        this.lastMessage = lastMessage;
    }

    public KwaiMsg getDraftMessage() {
        return draftMessage;
    }

    public void setDraftMessageForLoad(@Nullable KwaiMsg draftMessage) {
        this.draftMessage = draftMessage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KwaiConversation)) {
            return false;
        }
        KwaiConversation other = (KwaiConversation) o;
        return targetType == other.targetType && (target == null ? other.target == null : target.equals(other.target));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {target, targetType});
    }

    @NonNull
    @Override
    public String toString() {
        return "KwaiConversation{target=" + target + ", targetType=" + targetType + ", category=" + category
                + ", unreadCount=" + unreadCount + ", updatedTime=" + updatedTime + "}";
    }

    // Columns of the session that the server reports and the list shows.
    private int bizUnreadCount;
    private int messageReceiveStatus;
    private int mutedUnreadCount;
    private java.util.Map<Integer, Integer> unreadRemindCountMap;
    private long weightFactor;

    public int getBizUnreadCount() {
        return bizUnreadCount;
    }

    public void setBizUnreadCount(int bizUnreadCount) {
        this.bizUnreadCount = bizUnreadCount;
    }

    public int getMessageReceiveStatus() {
        return messageReceiveStatus;
    }

    public void setMessageReceiveStatus(int messageReceiveStatus) {
        this.messageReceiveStatus = messageReceiveStatus;
    }

    public int getMutedUnreadCount() {
        return mutedUnreadCount;
    }

    public void setMutedUnreadCount(int mutedUnreadCount) {
        this.mutedUnreadCount = mutedUnreadCount;
    }

    public java.util.Map<Integer, Integer> getUnreadRemindCountMap() {
        return unreadRemindCountMap;
    }

    public void setUnreadRemindCountMap(java.util.Map<Integer, Integer> unreadRemindCountMap) {
        this.unreadRemindCountMap = unreadRemindCountMap;
    }

    public long getWeightFactor() {
        return weightFactor;
    }

    public void setWeightFactor(long weightFactor) {
        this.weightFactor = weightFactor;
    }
}

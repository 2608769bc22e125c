/*
 * Collects conversation fields for creating or merging a session and turns them into ContentValues
 * for a database write. Fields initialised to -2147389650 act as unset markers: toContentValues
 * leaves those columns out, so an existing value survives the merge. Fields without such a marker
 * are written on every call. The seq fields, lastMessage, cursor and serverExtra are only carried
 * through getters and setters and are never written by toContentValues.
 */
package com.kwai.imsdk.internal.data;

import android.content.ContentValues;

import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;
import com.kwai.imsdk.internal.db.UnreadRemindCountMapConverter;
import com.kwai.imsdk.internal.util.ConversationUtils;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

/**
 * 保存默认会话参数。 <br> 创建会话、合并更新会话均使用此类参数。 <br> 如果设置为普通int或long，则设置默认值时值必须为-2147389650，否则将参与合并。
 *
 */
public class SessionParam {

  public int unreadCount = -2147389650;
  public long activeTime = -2147389650L;
  public int priority = -2147389650;
  public int accountType = -2147389650;
  public List<KwaiRemindBody> mReminder;
  public int mute = -2147389650;
  /**
   * A plain boolean with no unset state, so mark_unread is always written, as false unless it was
   * set.
   */
  public boolean markedUnread = false;
  public int bizUnreadCount = -2147389650;
  public long bizReadSeqId;
  public long conversationReadSeqId;
  public long oldConversationReadSeqId;
  public long targetReadSeqId;
  public KwaiMsg lastMessage;
  public String cursor;
  public byte[] serverExtra = null;
  /**
   * Defaults to 0 and is always written as receive_status, so leaving it unset stores 0.
   */
  public int mMessageReceiveStatus;

  /**
   * Defaults to 0 and is always written to the muteType column.
   */
  public int muteType;
  public Map<Integer, Integer> unreadRemindCountMap;

  public long getActiveTime() {
    return activeTime;
  }

  public void setActiveTime(long activeTime) {
    this.activeTime = activeTime;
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

  public List<KwaiRemindBody> getReminder() {
    return mReminder;
  }

  public void setReminder(List<KwaiRemindBody> reminder) {
    this.mReminder = reminder;
  }

  public long getBizReadSeqId() {
    return bizReadSeqId;
  }

  public void setBizReadSeqId(long bizReadSeqId) {
    this.bizReadSeqId = bizReadSeqId;
  }

  public int getBizUnreadCount() {
    return bizUnreadCount;
  }

  public void setBizUnreadCount(int bizUnreadCount) {
    this.bizUnreadCount = bizUnreadCount;
  }

  public int getAccountType() {
    return accountType;
  }

  public void setAccountType(int accountType) {
    this.accountType = accountType;
  }

  public long getConversationReadSeqId() {
    return conversationReadSeqId;
  }

  public void setConversationReadSeqId(long conversationReadSeqId) {
    this.conversationReadSeqId = conversationReadSeqId;
  }

  public long getOldConversationReadSeqId() {
    return oldConversationReadSeqId;
  }

  public void setOldConversationReadSeqId(long conversationReadSeqId) {
    this.oldConversationReadSeqId = conversationReadSeqId;
  }

  public long getTargetReadSeqId() {
    return targetReadSeqId;
  }

  public void setTargetReadSeqId(long targetReadSeqId) {
    this.targetReadSeqId = targetReadSeqId;
  }

  public KwaiMsg getLastMessage() {
    return lastMessage;
  }

  public void setLastMessage(KwaiMsg lastMessage) {
    this.lastMessage = lastMessage;
  }

  public int getMute() {
    return mute;
  }

  /**
   * Stores 1 or 0, replacing the unset marker, so the mute column is written from then on; this
   * setter offers no way back to the marker.
   */
  public void setMute(boolean mute) {
    this.mute = mute ? 1 : 0;
  }

  public String getCursor() {
    return cursor;
  }

  public void setCursor(String cursor) {
    this.cursor = cursor;
  }

  public byte[] getServerExtra() {
    return serverExtra;
  }

  public void setServerExtra(byte[] serverExtra) {
    this.serverExtra = serverExtra;
  }

  public boolean isMarkedUnread() {
    return markedUnread;
  }

  public void setMarkedUnread(boolean markedUnread) {
    this.markedUnread = markedUnread;
  }

  public int getMuteType() {
    return muteType;
  }

  public void setMuteType(int type) {
    muteType = type;
  }

  public Map<Integer, Integer> getUnreadRemindCountMap() {
    return unreadRemindCountMap;
  }

  public void setUnreadRemindCountMap(
      Map<Integer, Integer> unreadRemindCountMap) {
    this.unreadRemindCountMap = unreadRemindCountMap;
  }

  public int getMessageReceiveStatus() {
    return mMessageReceiveStatus;
  }

  public void setMessageReceiveStatus(int messageReceiveStatus) {
    mMessageReceiveStatus = messageReceiveStatus;
  }

  public ContentValues toContentValues() {
    Object result = PatchProxy.apply(null, this, SessionParam.class, "1");
    if (result != PatchProxyResult.class) {
      return (ContentValues) result;
    }
    // 检查默认参数
    ContentValues values = new ContentValues(7);
    // Each sentinel check below skips exactly one column, so a caller that really wants to store
    // -2147389650 in these columns cannot do so through this class.
    if (unreadCount != -2147389650) {
      values.put("unreadCount", unreadCount);
    }

    if (bizUnreadCount != -2147389650) {
      values.put("bizUnreadCount", bizUnreadCount);
    }

    if (activeTime != -2147389650L) {
      // activeTime is stored under the column name updatedTime.
      values.put("updatedTime", activeTime);
    }

    if (priority != -2147389650) {
      values.put("priority", priority);
    }

    if (accountType != -2147389650) {
      values.put("accountType", accountType);
    }

    if (mReminder != null) {
      // The reminder list is serialised to a JSON string. A null list skips the column, but an
      // empty list is still written.
      values.put("reminder", ConversationUtils.array2Json(mReminder));
    }

    if (mute != -2147389650) {
      values.put("mute", mute);
    }

    values.put("receive_status", mMessageReceiveStatus);

    values.put("mark_unread", markedUnread);
    values.put("muteType", muteType);

    // Written even when the map is null, in which case the stored value is whatever
    // UnreadRemindCountMapConverter.toJson returns for null.
    values.put("unreadRemindCountMap",
        UnreadRemindCountMapConverter.toJson(unreadRemindCountMap));
    return values;
  }
}

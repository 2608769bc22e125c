package com.kwai.imsdk.internal.dataobj;

import com.kwai.imsdk.internal.data.PlaceHolder;

/**
 * The stored columns of one message, as the database layer and the message classes share them.
 */
public interface IMessageData {
    Long getId();

    long getClientSeq();

    long getSeq();

    String getSender();

    String getTarget();

    int getTargetType();

    int getMsgType();

    int getReadStatus();

    int getOutboundStatus();

    String getText();

    String getUnknownTips();

    PlaceHolder getPlaceHolder();

    byte[] getContentBytes();

    int getImpactUnread();

    int getPriority();

    int getCategoryId();

    long getLocalSortSeq();

    byte[] getExtra();

    byte[] getLocalExtra();

    KwaiReminder getReminders();

    int getReceiptRequired();

    boolean getForward();

    long getSentTime();

    long getCreateTime();

    String getRealFrom();

    int getAccountType();

    int getNotCreateSession();

    String getSubBiz();
}

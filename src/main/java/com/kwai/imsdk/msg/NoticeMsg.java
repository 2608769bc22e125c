package com.kwai.imsdk.msg;

import com.kuaishou.im.nano.ImMessageNotice;
import com.kwai.imsdk.internal.dataobj.IMessageData;

import logging.Logger2;

/**
 * Notice message (msgType 10): a system notice whose text is in the ImMessageNotice.NoticeMessage
 * payload. It is a text message whose text comes from the notice.
 */
public class NoticeMsg extends TextMsg {

    public ImMessageNotice.NoticeMessage mNotice;

    public NoticeMsg(int targetType, String target, byte[] content) {
        super(targetType, target, null, null);
        setMsgType(10);
        if (content != null) {
            setContentBytes(content);
        }
    }

    public NoticeMsg(int targetType, String sender, String target, byte[] content) {
        this(targetType, target, content);
        setSender(sender);
    }

    public NoticeMsg(int targetType, String sender, String target) {
        this(targetType, sender, target, null);
    }

    public NoticeMsg(IMessageData data) {
        super(data);
    }

    @Override
    public String getName() {
        return "imsdk_notice_msg";
    }

    @Override
    public void handleContent(byte[] content) {
        try {
            mNotice = ImMessageNotice.NoticeMessage.parseFrom(content);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /** The notice text; empty before content arrives. */
    @Override
    public String getText() {
        return mNotice != null && mNotice.msg != null ? mNotice.msg : "";
    }

    @Override
    public String getSummary() {
        return getText();
    }
}

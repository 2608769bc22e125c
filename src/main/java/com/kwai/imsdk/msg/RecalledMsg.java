package com.kwai.imsdk.msg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.im.cloud.nano.ImcMessageNotice;
import com.kwai.imsdk.internal.data.MultiformatNotice;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.internal.message.KwaiMessageUtils;
import com.kwai.imsdk.internal.util.MessageUtils;

import java.util.ArrayList;

/**
 * What is left of a message its sender recalled (msgType {@link KwaiMsg#MSG_TYPE_RECALLED}): its
 * content is a {@link ImcMessageNotice.RecalledMessage}, the notice shown in the message's place
 * and the recalled message itself.
 */
public class RecalledMsg extends KwaiMsg {

    public ImcMessageNotice.RecalledMessage mRecalledMessage;

    public RecalledMsg(IMessageData data) {
        super(data);
    }

    @Override
    public String getName() {
        return "imsdk_recalled_msg";
    }

    @Override
    public void handleContent(byte[] content) {
        try {
            mRecalledMessage = ImcMessageNotice.RecalledMessage.parseFrom(content);
        } catch (Exception e) {
            mRecalledMessage = null;
        }
    }

    /** The notice shown in place of the recalled message; empty text and no targets without one. */
    @NonNull
    public MultiformatNotice getNotice() {
        if (mRecalledMessage == null || mRecalledMessage.notice == null) {
            return new MultiformatNotice(getText() == null ? "" : getText(), new ArrayList<>());
        }
        return MessageUtils.buildNotice(mRecalledMessage.notice);
    }

    /** The message that was recalled, in this message's conversation; null when not carried. */
    @Nullable
    public KwaiMsg getOriginMsg() {
        if (mRecalledMessage == null || mRecalledMessage.originMessage == null) {
            return null;
        }
        return KwaiMessageUtils.getKwaiMessageDataObjFromMessagePb(getSubBiz(),
                mRecalledMessage.originMessage, getTarget(), getTargetType());
    }
}

/*
 * Adds extra-info handling to the SDK message that records a picked customer-service question.
 * handleContent lets the parent parse first and then fills the extras delegate. getExtraInfo
 * builds ExtraInfo from that delegate, and getSummary uses the picked question's text. Each
 * override returns a PatchProxy result instead when one is given.
 */
package com.kuaishou.merchant.message.sdk.message;

import androidx.annotation.NonNull;

import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.question.KwaiIMPickCSQuestionMessage;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import extra.MsgExtraInfoDelegate;
import extra.ExtraInfoHolder;

public class KIMPickCSQuestionMsg extends KwaiIMPickCSQuestionMessage implements ExtraInfoHolder {
    @NonNull
    public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();

    public KIMPickCSQuestionMsg(int targetType, String target, long questionId, String questionText,
                                byte[] extra) {
        super(targetType, target, questionId, questionText, extra);
    }

    public KIMPickCSQuestionMsg(IMessageData messageData) {
        super(messageData);
    }

    @Override
    public void handleContent(byte[] bytes) {
        if (PatchProxy.applyVoidOneRefs(bytes, this, KIMPickCSQuestionMsg.class, "1")) {
            return;
        }
        // The parent parses the picked question before the delegate reads the extra bytes.
        super.handleContent(bytes);
        mMsgExtraInfoDelegate.parseExtra(getExtra());
    }

    @NonNull
    @Override
    public KwaiMessageProto.ExtraInfo getExtraInfo() {
        Object result = PatchProxy.apply(null, this, KIMPickCSQuestionMsg.class, "2");
        if (result != PatchProxyResult.class) {
            return (KwaiMessageProto.ExtraInfo) result;
        }
        return mMsgExtraInfoDelegate.buildExtraInfo(getExtra());
    }

    @Override
    public String getSummary() {
        Object result = PatchProxy.apply(null, this, KIMPickCSQuestionMsg.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The preview is the picked question's text as the parent holds it, with no brackets
        // added.
        return getQuestionText();
    }
}

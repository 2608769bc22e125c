/*
 * Adds extra-info handling to the SDK customer-service question list message. handleContent lets
 * the parent parse the question list first and then fills the extras delegate. getExtraInfo builds
 * ExtraInfo from that delegate, and getSummary uses the question title as the preview. Each
 * override returns a PatchProxy result instead when one is given.
 */
package com.kuaishou.merchant.message.sdk.message;

import androidx.annotation.NonNull;

import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.question.KwaiIMCSQuestionListMessage;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.net.model.NetworkResponse;

import extra.MsgExtraInfoDelegate;
import extra.ExtraInfoHolder;

import java.util.List;

public class KIMCSQuestionListMsg extends KwaiIMCSQuestionListMessage implements ExtraInfoHolder {
    @NonNull
    public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();

    public KIMCSQuestionListMsg(int targetType, String target, String questionTitle,
                                List<NetworkResponse> questions, byte[] extra) {
        super(targetType, target, questionTitle, questions, extra);
    }

    public KIMCSQuestionListMsg(IMessageData messageData) {
        super(messageData);
    }

    @Override
    public void handleContent(byte[] bytes) {
        if (PatchProxy.applyVoidOneRefs(bytes, this, KIMCSQuestionListMsg.class, "1")) {
            return;
        }
        // The parent parses the list content before the delegate reads the extra bytes.
        super.handleContent(bytes);
        mMsgExtraInfoDelegate.parseExtra(getExtra());
    }

    @NonNull
    @Override
    public KwaiMessageProto.ExtraInfo getExtraInfo() {
        Object result = PatchProxy.apply(null, this, KIMCSQuestionListMsg.class, "2");
        if (result != PatchProxyResult.class) {
            return (KwaiMessageProto.ExtraInfo) result;
        }
        return mMsgExtraInfoDelegate.buildExtraInfo(getExtra());
    }

    @Override
    public String getSummary() {
        Object result = PatchProxy.apply(null, this, KIMCSQuestionListMsg.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The summary is the title alone, with no brackets and no question entries.
        return getQuestionTitle();
    }
}

/*
 * Adds extra-info handling to the SDK evaluation message. handleContent lets the parent parse the
 * content and then fills the delegate from getExtra(), and getExtraInfo builds ExtraInfo back from
 * that delegate. getSummary returns a fixed localized evaluation label, without brackets. Each of
 * the three overrides returns a PatchProxy result instead when one is supplied.
 */
package com.kuaishou.merchant.message.sdk.message;

import app.customerservice.EvaluationOption;

import androidx.annotation.NonNull;

import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.EvaluationMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config3.ResIds;

import java.util.List;

import app.resource2.ResourceUtils;

import extra.MsgExtraInfoDelegate;
import extra.ExtraInfoHolder;

public class KEvaluationMsg extends EvaluationMsg implements ExtraInfoHolder {
    @NonNull
    public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();

    public KEvaluationMsg(int targetType, String target, String evaluationScore, List<EvaluationOption> evaluationOptions) {
        super(targetType, target, evaluationScore, evaluationOptions);
    }

    public KEvaluationMsg(IMessageData messageData) {
        super(messageData);
    }

    @Override
    public void handleContent(byte[] bytes) {
        if (PatchProxy.applyVoidOneRefs(bytes, this, KEvaluationMsg.class, "1")) {
            return;
        }
        // The parent parses the evaluation content; only after that does the delegate read the
        // extra bytes.
        super.handleContent(bytes);
        mMsgExtraInfoDelegate.parseExtra(getExtra());
    }

    @NonNull
    @Override
    public KwaiMessageProto.ExtraInfo getExtraInfo() {
        Object result = PatchProxy.apply(null, this, KEvaluationMsg.class, "2");
        if (result != PatchProxyResult.class) {
            return (KwaiMessageProto.ExtraInfo) result;
        }
        return mMsgExtraInfoDelegate.buildExtraInfo(getExtra());
    }

    @Override
    public String getSummary() {
        Object result = PatchProxy.apply(null, this, KEvaluationMsg.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return ResourceUtils.getString(ResIds.evaluationMsgSummary);
    }
}

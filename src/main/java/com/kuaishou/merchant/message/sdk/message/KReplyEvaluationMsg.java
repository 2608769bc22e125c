/*
 * Wraps a reply-evaluation message whose content bytes hold a serialized
 * KwaiMessageProto.ReplyEvaluation. Outgoing messages are built from a proto object that is
 * serialized straight into the content bytes. Received messages are decoded in handleContent,
 * which also passes getExtra() to the MsgExtraInfoDelegate. getSummary turns the evaluation's
 * remark into plain text.
 */
package com.kuaishou.merchant.message.sdk.message;

import android.text.Html;
import android.text.Spanned;

import androidx.annotation.NonNull;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.merchant.message.log.BusinessLogger;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import extra.ExtraInfoHolder;
import extra.MsgExtraInfoDelegate;

public class KReplyEvaluationMsg extends KwaiMsg implements ExtraInfoHolder {

    public static final String TAG = "KReplyEvaluationMsg";
    @NonNull
    public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();
    /**
     * Decoded evaluation. It is null until the proto constructor runs or a parse succeeds, and
     * getShowText then falls back to an empty string.
     */
    public KwaiMessageProto.ReplyEvaluation mReplyEvaluation;

    public KReplyEvaluationMsg(IMessageData iMessageData) {
        super(iMessageData);
    }

    public KReplyEvaluationMsg(int targetType, String target, KwaiMessageProto.ReplyEvaluation replyEvaluation) {
        super(targetType, target);
        // The type code is fixed here, and the content bytes come from the same proto, so the
        // stored object and its serialized form start out matching.
        setMsgType(1021);
        setContentBytes(MessageNano.toByteArray(replyEvaluation));
        mReplyEvaluation = replyEvaluation;
    }

    @Override
    public void handleContent(byte[] bArr) {
        // A true result means the patch proxy handled the call, so the default decoding is
        // skipped.
        if (PatchProxy.applyVoidOneRefs(bArr, this, KReplyEvaluationMsg.class, "1")) {
            return;
        }
        // A malformed payload is only logged, so mReplyEvaluation keeps its previous value while
        // extra info is still parsed below.
        try {
            mReplyEvaluation = KwaiMessageProto.ReplyEvaluation.parseFrom(bArr);
        } catch (InvalidProtocolBufferNanoException e) {
            BusinessLogger.logException(TAG, e);
        }
        mMsgExtraInfoDelegate.parseExtraInfo(getExtra());
    }

    public String getShowText() {
        return mReplyEvaluation != null ? mReplyEvaluation.remark : "";
    }

    @Override
    public String getSummary() {
        // Any result other than the PatchProxyResult.class sentinel replaces the method's own
        // result.
        Object apply = PatchProxy.apply(null, this, KReplyEvaluationMsg.class, "3");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        String showText = getShowText();
        String str = "";
        if (TextUtils.isEmpty(showText)) {
            return str;
        }
        // Html.fromHtml drops tags, so a remark of "<b>Great</b>" yields the summary "Great".
        Spanned fromHtml = Html.fromHtml(showText);
        return fromHtml != null ? fromHtml.toString() : str;
    }

    @Override // extra.ExtraInfoHolder
    @NonNull
    public KwaiMessageProto.ExtraInfo getExtraInfo() {
        Object apply = PatchProxy.apply(null, this, KReplyEvaluationMsg.class, "2");
        if (apply != PatchProxyResult.class) {
            return (KwaiMessageProto.ExtraInfo) apply;
        }
        return mMsgExtraInfoDelegate.obtainExtraInfo(getExtra());
    }

}

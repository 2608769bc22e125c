/*
 * Carries an HTML text body as a SingleStringMessage proto under a message type chosen by the
 * caller. The sending constructor wraps the text and stores its serialized bytes. For received
 * messages, handleContent rebuilds mH5Text and parses the extras. getSummary strips the markup to
 * give plain preview text.
 */
package com.kuaishou.merchant.message.sdk.message;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import extra.MsgExtraInfoDelegate;
import extra.ExtraInfoHolder;

public class KHtmlTextMsg extends KwaiMsg implements ExtraInfoHolder {
    public KwaiMessageProto.SingleStringMessage mH5Text;
    
    @NonNull
    public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();

    /**
     * The caller sets msgType because this class has no fixed type. The text is stored unchanged,
     * markup included.
     */
    public KHtmlTextMsg(int msgType, int targetType, String target, String text) {
        super(targetType, target);
        setMsgType(msgType);

        mH5Text = new KwaiMessageProto.SingleStringMessage();
        mH5Text.text = text;

        setContentBytes(MessageNano.toByteArray(mH5Text));
    }

    public KHtmlTextMsg(IMessageData messageData) {
        super(messageData);
    }

    @Override
    public void handleContent(byte[] bytes) {
        if (PatchProxy.applyVoidOneRefs(bytes, this, KHtmlTextMsg.class, "2")) {
            return;
        }
        // A parse failure is logged: mH5Text keeps its old value, which is possibly
        // null, and the extras are still parsed.
        try {
            mH5Text = KwaiMessageProto.SingleStringMessage.parseFrom(bytes);
        } catch (InvalidProtocolBufferNanoException e) {
            Log.e("KHtmlTextMsg", "failed to parse html text content", e);
        }
        mMsgExtraInfoDelegate.parseExtra(getExtra());
    }

    public KwaiMessageProto.SingleStringMessage getH5Text() {
        return mH5Text;
    }

    @Override
    public String getSummary() {
        Object result = PatchProxy.apply(null, this, KHtmlTextMsg.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The summary stays empty when there is no body or the text is empty. Otherwise the markup
        // is stripped, e.g. "<b>Hi</b> there" gives "Hi there".
        String summary = "";

        if (mH5Text != null && !TextUtils.isEmpty(mH5Text.text)) {
            Spanned parsedSpan = Html.fromHtml(mH5Text.text);
            if (parsedSpan != null) {
                summary = parsedSpan.toString();
            }
        }

        return summary;
    }

    @NonNull
    @Override
    public KwaiMessageProto.ExtraInfo getExtraInfo() {
        Object result = PatchProxy.apply(null, this, KHtmlTextMsg.class, "3");
        if (result != PatchProxyResult.class) {
            return (KwaiMessageProto.ExtraInfo) result;
        }
        // Extras come from the delegate that handleContent filled, or from an empty one if no
        // content has been handled.
        return mMsgExtraInfoDelegate.buildExtraInfo(getExtra());
    }
}

/*
 * Extends the SDK text message so that extra info from the message's extra field is parsed after
 * the text content and exposed through ExtraInfoHolder. Text decoding itself stays in TextMsg.
 */
package com.kuaishou.merchant.message.sdk.message;

import androidx.annotation.NonNull;

import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.TextMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import extra.ExtraInfoHolder;
import extra.MsgExtraInfoDelegate;

/**
 * Custom TextMsg
 */
public class KTextMsg extends TextMsg implements ExtraInfoHolder {
    /**
     * A fixed serialVersionUID keeps serialized instances compatible when fields change.
     */
    public static final long serialVersionUID = -7836821504112432538L;
    @NonNull
    public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();

    public KTextMsg(int targetType, String target, String content) {
        super(targetType, target, content);
    }

    public KTextMsg(int targetType, String target, String content, byte[] bytes) {
        super(targetType, target, content, bytes);
    }

    public KTextMsg(IMessageData messageData) {
        super(messageData);
    }

    @Override
    public void handleContent(byte[] bytes) {
        // A true result from the patch proxy means it handled the call, so neither parsing step
        // below runs.
        if (PatchProxy.applyVoidOneRefs(bytes, this, KTextMsg.class, "1")) {
            return;
        }
        // The parent decodes the text first, and extra info is parsed afterwards from the separate
        // extra field.
        super.handleContent(bytes);
        mMsgExtraInfoDelegate.parseExtraInfo(getExtra());
    }

    @Override
    @NonNull
    public KwaiMessageProto.ExtraInfo getExtraInfo() {
        // Any non-sentinel proxy result is returned in place of the delegate's ExtraInfo.
        Object apply = PatchProxy.apply(null, this, KTextMsg.class, "2");
        if (apply != PatchProxyResult.class) {
            return (KwaiMessageProto.ExtraInfo) apply;
        }
        return mMsgExtraInfoDelegate.obtainExtraInfo(getExtra());
    }
}

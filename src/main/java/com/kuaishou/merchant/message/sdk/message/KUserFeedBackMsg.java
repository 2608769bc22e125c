/*
 * Models a user-feedback message whose content is a KwaiMessageProto.Caption. The title serves as
 * both the display text and the summary, and the subtitle carries the feedback content. The caller
 * picks the message type on outgoing messages. Received messages are decoded in handleContent,
 * which then parses extra info through the delegate.
 */
package com.kuaishou.merchant.message.sdk.message;

import androidx.annotation.NonNull;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import extra.ExtraInfoHolder;
import extra.MsgExtraInfoDelegate;

public class KUserFeedBackMsg extends KwaiMsg implements ExtraInfoHolder {

    /**
     * Holds a Caption despite its name. It is null until the building constructor runs or a parse
     * succeeds.
     */
    public KwaiMessageProto.Caption mRichText;

    @NonNull
    public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();

    public KUserFeedBackMsg(IMessageData iMessageData) {
        super(iMessageData);
    }

    /**
     * userFeedBackType becomes the message type directly, so one class covers several feedback
     * type codes.
     */
    public KUserFeedBackMsg(int userFeedBackType, int targetType, String target, String title, String content) {
        super(targetType, target);
        setMsgType(userFeedBackType);
        mRichText = new KwaiMessageProto.Caption();
        mRichText.title = title;
        // The content passes through emptyIfNull before it is stored as the subtitle.
        mRichText.subtitle = TextUtils.emptyIfNull(content);
        // Serialization happens after both fields are set, so the content bytes include the title
        // and the subtitle.
        setContentBytes(MessageNano.toByteArray(mRichText));
    }

    @Override
    public void handleContent(byte[] bArr) {
        if (PatchProxy.applyVoidOneRefs(bArr, this, KUserFeedBackMsg.class, "1")) {
            return;
        }
        try {
            // On a malformed payload the stack trace is only printed, so mRichText keeps its
            // previous value and extra info is still parsed.
            mRichText = KwaiMessageProto.Caption.parseFrom(bArr);
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
        mMsgExtraInfoDelegate.parseExtraInfo(getExtra());
    }

    public KwaiMessageProto.Caption getRichText() {
        return mRichText;
    }

    public String getShowText() {
        return mRichText != null ? mRichText.title : "";
    }

    @Override
    public String getSummary() {
        // Returns the raw title without HTML stripping or any patch-proxy check, and "" when no
        // caption exists.
        return mRichText != null ? mRichText.title : "";
    }

    @Override
    @NonNull
    public KwaiMessageProto.ExtraInfo getExtraInfo() {
        // A non-sentinel patch result replaces the delegate's ExtraInfo.
        Object apply = PatchProxy.apply(null, this, KUserFeedBackMsg.class, "2");
        if (apply != PatchProxyResult.class) {
            return (KwaiMessageProto.ExtraInfo) apply;
        }
        return mMsgExtraInfoDelegate.obtainExtraInfo(getExtra());
    }
}

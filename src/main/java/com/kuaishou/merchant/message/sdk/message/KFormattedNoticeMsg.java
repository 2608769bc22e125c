/*
 * Adds extra-info handling to the SDK formatted notice message. Unlike the sibling message
 * classes, the delegate starts null and is created lazily by whichever of handleContent and
 * getExtraInfo runs first, so both methods check it before use.
 */
package com.kuaishou.merchant.message.sdk.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.im.cloud.nano.ImcMessageNotice;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.FormattedNoticeMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import extra.MsgExtraInfoDelegate;
import extra.ExtraInfoHolder;

public class KFormattedNoticeMsg extends FormattedNoticeMsg implements ExtraInfoHolder {
    /**
     * Stays null until one of the two overrides runs, so any outside reader must check it first.
     */
    @Nullable
    public MsgExtraInfoDelegate mMsgExtraInfoDelegate;

    public KFormattedNoticeMsg(int targetType, String target, String formattedText,
                               @Nullable ImcMessageNotice.NoticePlaceholderMeta[] placeholderMetas) {
        super(targetType, target, formattedText, placeholderMetas);
    }

    public KFormattedNoticeMsg(IMessageData messageData) {
        super(messageData);
    }

    @Override
    public void handleContent(byte[] bytes) {
        if (PatchProxy.applyVoidOneRefs(bytes, this, KFormattedNoticeMsg.class, "1")) {
            return;
        }
        super.handleContent(bytes);
        // Created here when handleContent runs before getExtraInfo, so parsing never reaches a
        // null delegate.
        if (mMsgExtraInfoDelegate == null) {
            mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();
        }
        mMsgExtraInfoDelegate.parseExtra(getExtra());
    }

    @NonNull
    @Override
    public KwaiMessageProto.ExtraInfo getExtraInfo() {
        Object result = PatchProxy.apply(null, this, KFormattedNoticeMsg.class, "2");
        if (result != PatchProxyResult.class) {
            return (KwaiMessageProto.ExtraInfo) result;
        }
        // The same lazy creation covers callers that ask for extra info before any content has
        // been handled.
        if (mMsgExtraInfoDelegate == null) {
            mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();
        }
        return mMsgExtraInfoDelegate.buildExtraInfo(getExtra());
    }
}

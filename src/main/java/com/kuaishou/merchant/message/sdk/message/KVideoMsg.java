/*
 * Extends the SDK video message so that extra info is parsed alongside the video content and
 * exposed through ExtraInfoHolder. All constructors forward directly to VideoMsg, and
 * handleContent runs the parent decoding before the extra-info parse.
 */
package com.kuaishou.merchant.message.sdk.message;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.VideoMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import extra.ExtraInfoHolder;
import extra.MsgExtraInfoDelegate;

public class KVideoMsg extends VideoMsg implements ExtraInfoHolder {
    @NonNull
    public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();
    /**
     * Starts false and is not read or written elsewhere in this class.
     */
    public boolean mIsFromCamera = false;

    public KVideoMsg(int chatType, String target, String path, String url, String cover, int width, int height, int duration) {
        super(chatType, target, path, url, cover, width, height, duration);
    }

    /**
     * This variant takes content Uris instead of file paths, along with the raw extra bytes.
     */
    public KVideoMsg(int chatType, String target, @NonNull Uri uri, @NonNull Uri uri2, String threeMd5, int width, int height, int duration, byte[] bArr) {
        super(chatType, target, uri, uri2, threeMd5, width, height, duration, bArr);
    }

    public KVideoMsg(int chatType, String target, String url, String file, String coverfile, int width, int height, int duration, byte[] bArr) {
        super(chatType, target, url, file, coverfile, width, height, duration, bArr);
    }

    public KVideoMsg(IMessageData iMessageData) {
        super(iMessageData);
    }

    @Override
    public void handleContent(byte[] bArr) {
        if (PatchProxy.applyVoidOneRefs(bArr, this, KVideoMsg.class, "1")) {
            return;
        }
        // The parent's video decoding runs first, and extra info is then parsed from the separate
        // extra field.
        super.handleContent(bArr);
        mMsgExtraInfoDelegate.parseExtraInfo(getExtra());
    }


    @Override
    @NonNull
    public KwaiMessageProto.ExtraInfo getExtraInfo() {
        // A non-sentinel patch result replaces the delegate's ExtraInfo.
        Object apply = PatchProxy.apply(null, this, KVideoMsg.class, "2");
        if (apply != PatchProxyResult.class) {
            return (KwaiMessageProto.ExtraInfo) apply;
        }
        return mMsgExtraInfoDelegate.obtainExtraInfo(getExtra());
    }
}

/*
 * Extends the SDK file message with extra-info handling and with two readers for file metadata
 * that the parent keeps private. getFileSize and getFileType reach the parent's mFile proto by
 * reflection and fall back to 0 and an empty string on any failure. handleContent lets the parent
 * parse first and then fills the extras delegate, which getExtraInfo uses to build ExtraInfo. Each
 * override returns a PatchProxy result instead when one is given.
 */
package com.kuaishou.merchant.message.sdk.message;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.im.nano.MessageProto;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.FileMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import extra.MsgExtraInfoDelegate;
import extra.ExtraInfoHolder;

import java.lang.reflect.Field;

public class KFileMsg extends FileMsg implements ExtraInfoHolder {
    public static final String EXTRA_KEY_FILE_TYPE = "file_type";
    public static final String EXTRA_KEY_FILE_SIZE = "file_size";

    @NonNull
    public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();

    public KFileMsg(int targetType, String target, @NonNull Uri filePath, @Nullable String fileExt, byte[] extra) {
        super(targetType, target, filePath, fileExt, extra);
    }

    public KFileMsg(int targetType, String target, String filePath, String fileExt, byte[] extra) {
        super(targetType, target, filePath, fileExt, extra);
    }

    public KFileMsg(int targetType, String target, String filePath, @Nullable String fileExt) {
        super(targetType, target, filePath, fileExt);
    }

    public KFileMsg(IMessageData messageData) {
        super(messageData);
    }

    public long getFileSize() {
        Object result = PatchProxy.apply(null, this, KFileMsg.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        try {
            // FileMsg keeps mFile private, so it is read through reflection
            Field field = FileMsg.class.getDeclaredField("mFile");
            // setAccessible is required because the field is private. If the parent has no field
            // of that name, getDeclaredField throws and the method returns 0.
            field.setAccessible(true);
            MessageProto.File mFile = (MessageProto.File) field.get(this);
            // contentLength is read directly from the parent's File proto, e.g. 2048 for a 2 KB
            // file.
            return mFile.contentLength;
        } catch (Exception e) {

        }
        // Reached when reflection fails or mFile is null, because the resulting
        // NullPointerException is also caught.
        return 0;
    }

    public String getFileType() {
        Object result = PatchProxy.apply(null, this, KFileMsg.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        try {
            Field field = FileMsg.class.getDeclaredField("mFile");
            field.setAccessible(true);
            MessageProto.File mFile = (MessageProto.File) field.get(this);
            // Uses the same reflective read as getFileSize and returns the proto's ext field.
            return mFile.ext;
        } catch (Exception e) {

        }
        // Any reflection failure or a null mFile yields an empty string, never null from this
        // path.
        return "";
    }

    @Override
    public void handleContent(byte[] bytes) {
        if (PatchProxy.applyVoidOneRefs(bytes, this, KFileMsg.class, "3")) {
            return;
        }
        super.handleContent(bytes);
        mMsgExtraInfoDelegate.parseExtra(getExtra());
    }

    @NonNull
    @Override
    public KwaiMessageProto.ExtraInfo getExtraInfo() {
        Object result = PatchProxy.apply(null, this, KFileMsg.class, "4");
        if (result != PatchProxyResult.class) {
            return (KwaiMessageProto.ExtraInfo) result;
        }
        return mMsgExtraInfoDelegate.buildExtraInfo(getExtra());
    }
}

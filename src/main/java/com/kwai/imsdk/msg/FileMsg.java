/*
 * Builds and reads file messages of msgType 6, whose payload is a MessageProto.File with the uri,
 * extension, file name and size. When no serialized content is passed in, the constructor fills
 * the name and size from the local file and serializes the payload into the content bytes.
 * setUploadUri later rewrites the payload with the uploaded uri and length.
 */
package com.kwai.imsdk.msg;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.MessageProto;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.dataobj.IMessageData;

import java.io.File;

import logging.Logger2;

/** File message (msgType 6): the MessageProto.File payload with the file's uri, name, extension and size. */
public class FileMsg extends UploadFileMsg {

    private MessageProto.File mFile;

    public FileMsg(int targetType, String target, @NonNull Uri filePath, @Nullable String fileExt, byte[] content) {
        // A Uri is turned into its string form, so both paths share the String constructor.
        this(targetType, target, filePath.toString(), fileExt, content);
    }

    public FileMsg(int targetType, String target, String filePath, @Nullable String fileExt, byte[] content) {
        super(targetType, target, filePath, content);
        setMsgType(6);
        // Null content marks a new outgoing file, whose payload is built here from the path.
        if (content == null) {
            MessageProto.File file = new MessageProto.File();
            file.uri = TextUtils.isEmpty(filePath) ? "" : filePath;
            file.ext = fileExt == null ? "" : fileExt;
            if (!TextUtils.isEmpty(filePath)) {
                File local = new File(Uri.parse(filePath).getPath() == null ? filePath : Uri.parse(filePath).getPath());
                file.name = local.getName();
                file.contentLength = local.length();
            }
            mFile = file;
            // Serialized now so that the stored content already has the name and size before
            // upload.
            setContentBytes(MessageNano.toByteArray(file));
        }
    }

    public FileMsg(int targetType, String target, String filePath, @Nullable String fileExt) {
        // Passes null content, so the payload is built from the path.
        this(targetType, target, filePath, fileExt, null);
    }

    public FileMsg(IMessageData data) {
        super(data);
    }

    @Override
    public String getName() {
        return "imsdk_file_msg";
    }

    @Override
    public String getSummary() {
        return KwaiIMManagerInternal.getInstance(getSubBiz()).getSummary(this);
    }

    @Override
    public void handleContent(byte[] content) {
        try {
            // If parsing fails, the error is logged and mFile keeps its earlier value.
            mFile = MessageProto.File.parseFrom(content);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Nullable
    @Override
    public String getUploadUri() {
        // Falls back to the base class's uri when no payload was built or parsed.
        return mFile != null ? mFile.uri : super.getUploadUri();
    }

    @Override
    public void setUploadUri(String uploadUri, long contentLength) {
        super.setUploadUri(uploadUri, contentLength);
        // Re-serializes the payload so that the stored content carries the remote uri and size
        // instead of the local path.
        if (mFile != null) {
            mFile.uri = uploadUri;
            mFile.contentLength = contentLength;
            setContentBytes(MessageNano.toByteArray(mFile));
        }
    }
}

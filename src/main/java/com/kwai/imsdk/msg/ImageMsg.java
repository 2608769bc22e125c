/*
 * Builds and reads image messages of msgType 1 and manages their upload.
 */
package com.kwai.imsdk.msg;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.MessageProto;
import com.kwai.imsdk.internal.MultiFileMsg;
import com.kwai.imsdk.internal.dataobj.IMessageData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An image message (msgType 1). The payload is a {@link MessageProto.Image}; before upload its uri
 * is the local file, registered under {@link #KEY_IMAGE} (or {@link #KEY_ORIGINAL_IMAGE} when the
 * original is sent), and afterwards the uploaded resource's uri.
 */
public class ImageMsg extends MultiFileMsg {
    public static final int MSG_TYPE_IMAGE = 1;
    public static final String KEY_IMAGE = "image";
    public static final String KEY_ORIGINAL_IMAGE = "originalImage";

    /** 0 not downloaded, 1 downloaded, 2 failed. */
    private int mImageDownLoadStatus;
    /**
     * Null until a payload is built or parsed. getUploadUri and setUploadUri work around that
     * case.
     */
    @Nullable
    protected MessageProto.Image mImage;

    public ImageMsg(IMessageData data) {
        super(data);
    }

    public ImageMsg(int targetType, String target, @NonNull Uri uri, int width, int height, @Nullable byte[] extra) {
        this(targetType, target, uri.toString(), width, height, extra);
    }

    public ImageMsg(int targetType, String target, String uploadUri, int width, int height, @Nullable byte[] extra) {
        // Passes null content, so this constructor always builds the Image payload itself.
        super(targetType, target, uploadUri, null);
        setMsgType(MSG_TYPE_IMAGE);
        mImage = new MessageProto.Image();
        // Before upload the uri is the local upload path, or an empty string when the path is
        // null.
        mImage.uri = uploadUri == null ? "" : uploadUri;
        mImage.width = width;
        mImage.height = height;
        // Serialized at once so that the content bytes hold the width and height before any
        // upload.
        setContentBytes(MessageNano.toByteArray(mImage));
        // The extra is changed only when the caller gives one.
        if (extra != null) {
            setExtra(extra);
        }
    }

    public ImageMsg(int targetType, String target, String uploadUri, @Nullable byte[] extra) {
        this(targetType, target, uploadUri, 0, 0, extra);
    }

    public ImageMsg(int targetType, String target, String uploadUri) {
        this(targetType, target, uploadUri, 0, 0, null);
    }

    @Override
    public void handleContent(byte[] content) {
        // Null content keeps the current payload.
        if (content == null) {
            return;
        }
        try {
            mImage = MessageProto.Image.parseFrom(content);
        } catch (Exception e) {
            // unreadable payload: the previous image stays
        }
    }

    @Override
    public String getName() {
        return "imsdk_image_msg";
    }

    @Nullable
    public MessageProto.Image getImage() {
        return mImage;
    }

    public int getImageDownLoadStatus() {
        return mImageDownLoadStatus;
    }

    public void setImageDownLoadStatus(int status) {
        mImageDownLoadStatus = status;
    }

    @Override
    public String getUploadUri() {
        // Without a payload, falls back to the base class's uri.
        return mImage != null ? mImage.uri : super.getUploadUri();
    }

    @Override
    public void setUploadUri(String uploadUri, long contentLength) {
        // Creates a payload when none was built or parsed, so an upload result is never lost.
        if (mImage == null) {
            mImage = new MessageProto.Image();
        }
        mImage.uri = uploadUri == null ? "" : uploadUri;
        mImage.contentLength = contentLength;
        setContentBytes(MessageNano.toByteArray(mImage));
    }

    @Override
    public void uploadFinished(String key, String result, long contentLength) {
        // The original's upload result goes into originalUri and leaves uri unchanged. Any other
        // key replaces uri and length through setUploadUri.
        if (TextUtils.equals(key, KEY_ORIGINAL_IMAGE) && mImage != null) {
            mImage.originalUri = result == null ? "" : result;
            setContentBytes(MessageNano.toByteArray(mImage));
        } else {
            setUploadUri(result, contentLength);
        }
    }

    @NonNull
    @Override
    public List<String> getUploadKsUriList() {
        // A single-entry list with the current upload uri. This is the local path until
        // setUploadUri replaces it.
        List<String> uris = new ArrayList<>();
        uris.add(getUploadUri());
        return uris;
    }

    @NonNull
    @Override
    public Map<String, File> getUploadFiles() {
        // Fills the map only when it is empty, putting the single upload file under KEY_IMAGE. If
        // getUploadFile returns null, the map stays empty.
        if (mFiles.isEmpty()) {
            String path = getUploadFile();
            if (path != null) {
                mFiles.put(KEY_IMAGE, new File(path));
            }
        }
        return mFiles;
    }
}

package com.kwai.imsdk.msg;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.MessageProto;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.MultiFileMsg;
import com.kwai.imsdk.internal.ResourceConfigManager;
import com.kwai.imsdk.internal.dataobj.IMessageData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import logging.Logger2;

/**
 * Image message (msgType 1). The MessageProto.Image in mImage is the payload serialized into the
 * content bytes; before it exists the size fields given at construction are used.
 */
public class ImageMsg extends MultiFileMsg {

    public static final String KEY_IMAGE = "_image";
    public static final String KEY_ORIGINAL_IMAGE = "_original_image";

    public int mWidth;
    public int mHeight;

    public MessageProto.Image mImage;

    public ImageMsg(int seq, String target, @NonNull Uri uri, int width, int height, byte[] content) {
        this(seq, target, uri.toString(), width, height, content);
    }

    public ImageMsg(int seq, String target, String uploadUri, int width, int height, byte[] content) {
        super(seq, target, uploadUri, content);
        setMsgType(1);
        mWidth = width;
        mHeight = height;
        if (content == null) {
            MessageProto.Image image = new MessageProto.Image();
            image.uri = TextUtils.isEmpty(uploadUri) ? "" : uploadUri;
            image.width = width;
            image.height = height;
            mImage = image;
            setContentBytes(MessageNano.toByteArray(image));
        }
    }

    public ImageMsg(int seq, String target, String uploadUri, byte[] content) {
        this(seq, target, uploadUri, 0, 0, content);
    }

    public ImageMsg(int seq, String target, String uploadUri) {
        this(seq, target, uploadUri, 0, 0, null);
    }

    public ImageMsg(IMessageData data) {
        super(data);
    }

    @Override
    public String getName() {
        return "imsdk_image_msg";
    }

    @Override
    public String getSummary() {
        return KwaiIMManagerInternal.getInstance(getSubBiz()).getSummary(this);
    }

    @Override
    public void handleContent(byte[] content) {
        try {
            mImage = MessageProto.Image.parseFrom(content);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /** The parsed payload; null before content arrives. */
    public MessageProto.Image getImage() {
        return mImage;
    }

    public int getWidth() {
        return mImage != null ? mImage.width : mWidth;
    }

    public int getHeight() {
        return mImage != null ? mImage.height : mHeight;
    }

    @Override
    public String getUploadUri() {
        return mImage != null ? mImage.uri : super.getUploadUri();
    }

    @Override
    public void setUploadUri(String uploadUri, long contentLength) {
        if (mImage != null) {
            mImage.uri = uploadUri;
            mImage.contentLength = contentLength;
            setContentBytes(MessageNano.toByteArray(mImage));
        }
    }

    @Override
    public void uploadFinished(String key, String result, long contentLength) {
        if (TextUtils.equals(key, KEY_IMAGE) || TextUtils.equals(key, KEY_ORIGINAL_IMAGE)) {
            setUploadUri(result, contentLength);
        } else {
            Logger2.logMessage("path key not support.");
        }
    }

    @NonNull
    @Override
    public List<String> getUploadKsUriList() {
        List<String> ksUriList = new ArrayList<>();
        ksUriList.add(getUploadUri());
        return ksUriList;
    }

    @NonNull
    @Override
    public Map<String, File> getUploadFiles() {
        String uri = getUploadUri();
        if (mFiles.isEmpty() && uri != null && ResourceConfigManager.isFile(uri)) {
            mFiles.put(KEY_IMAGE, new File(Uri.parse(uri).getPath()));
        }
        return mFiles;
    }
}

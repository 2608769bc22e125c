package com.kwai.imsdk.internal;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.imsdk.internal.dataobj.IMessageData;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A message that uploads several files before it is sent (a video and its cover, for example).
 * Subclasses register each local file under a key in {@link #mFiles}; the uploader reports each
 * finished file back through {@link #uploadFinished} with that key.
 */
public class MultiFileMsg extends UploadFileMsg {
    /** The local files still to upload, by key. */
    protected final Map<String, File> mFiles = new HashMap<>();
    /** The file name of the main upload file, as given when the message was made. */
    protected String mUploadFileName;

    public MultiFileMsg() {
    }

    public MultiFileMsg(IMessageData data) {
        super(data);
    }

    public MultiFileMsg(int targetType, String target, @Nullable String uploadUri, @Nullable byte[] content) {
        super(targetType, target, uploadUri, content);
        mUploadFileName = uploadUri == null ? null : new File(localPath(uploadUri)).getName();
    }

    private static String localPath(String uri) {
        if (uri.startsWith("file://")) {
            String path = Uri.parse(uri).getPath();
            return path == null ? uri : path;
        }
        return uri;
    }

    /** The local path of the main upload file, or null when the upload uri is not a local file. */
    @Nullable
    public String getUploadFile() {
        String uri = getUploadUri();
        if (TextUtils.isEmpty(uri) || uri.startsWith("ks://")) {
            return null;
        }
        return localPath(uri);
    }

    /** Fails when the path names no readable file. */
    protected void fileCheck(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).canRead()) {
            throw new IllegalArgumentException("file not readable: " + path);
        }
    }

    /** Called before the upload starts; subclasses rebuild their payload and register their files. */
    public void preProcessBeforeUpload() {
    }

    @NonNull
    @Override
    public Map<String, File> getUploadFiles() {
        return mFiles;
    }

    /** A local copy of the message's file (the original, before upload or after download). */
    private String mAttachmentFilePath;

    @Nullable
    public String getAttachmentFilePath() {
        return mAttachmentFilePath;
    }

    public void setAttachmentFilePath(@Nullable String path) {
        mAttachmentFilePath = path;
    }
}

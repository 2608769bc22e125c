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
}

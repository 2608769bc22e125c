package com.kwai.imsdk.internal;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.internal.uri.KSUri;
import com.kwai.imsdk.msg.KwaiMsg;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A message whose payload is a file that is uploaded before the message is sent. Until then the
 * upload uri is the local file; afterwards it is the uploaded resource's ks:// uri.
 */
public class UploadFileMsg extends KwaiMsg {

    @Nullable
    protected String mUploadUri;
    /** The local file uploaded for this message; kept after the upload uri turns remote. */
    @Nullable
    protected String mUploadFile;

    public UploadFileMsg() {
    }

    public UploadFileMsg(IMessageData data) {
        super(data);
    }

    public UploadFileMsg(int targetType, String target, @Nullable String uploadUri, @Nullable byte[] content) {
        super(targetType, target);
        mUploadUri = uploadUri;
        if (!TextUtils.isEmpty(uploadUri) && !uploadUri.startsWith("ks://")) {
            mUploadFile = localPath(uploadUri);
        }
        if (content != null) {
            setContentBytes(content);
        }
    }

    @Nullable
    public String getUploadUri() {
        return mUploadUri;
    }

    /** Stores where the file now lives; [contentLength] is the uploaded size. */
    public void setUploadUri(String uploadUri, long contentLength) {
        mUploadUri = uploadUri;
    }

    /** The local path of the uploaded (or to be uploaded) file; null when there is none. */
    @Nullable
    public String getUploadFile() {
        if (mUploadFile != null) {
            return mUploadFile;
        }
        String uri = getUploadUri();
        if (TextUtils.isEmpty(uri) || uri.startsWith("ks://")) {
            return null;
        }
        return localPath(uri);
    }

    /** Uploads this local file instead (a processed copy of the original, for example). */
    public void setUploadFile(String path) {
        mUploadFile = path;
        mUploadUri = path;
    }

    protected static String localPath(String uri) {
        if (uri.startsWith("file://")) {
            String path = Uri.parse(uri).getPath();
            return path == null ? uri : path;
        }
        return uri;
    }

    /** Called when the upload of the file under [key] finished with the resource uri [result]. */
    public void uploadFinished(String key, String result, long contentLength) {
        setUploadUri(result, contentLength);
    }

    /** The ks:// uris of the uploaded files. */
    public List<String> getUploadKsUriList() {
        List<String> uris = new ArrayList<>();
        if (mUploadUri != null && KSUri.isKSUri(mUploadUri)) {
            uris.add(mUploadUri);
        }
        return uris;
    }

    /** The local files still to upload, by key. */
    public Map<String, File> getUploadFiles() {
        Map<String, File> files = new HashMap<>();
        if (mUploadUri != null && ResourceConfigManager.isFile(mUploadUri)) {
            files.put("", new File(localPath(mUploadUri)));
        }
        return files;
    }

    /**
     * Where the file can be fetched from: the download urls of an uploaded file, or the local file
     * itself; empty when there is no file.
     */
    public List<String> getOriginUrl() {
        if (TextUtils.isEmpty(mUploadUri)) {
            return Collections.emptyList();
        }
        if (KSUri.isKSUri(mUploadUri)) {
            List<String> urls = ResourceConfigManager.getInstance(getSubBiz()).getOriginUrl(new KSUri(mUploadUri));
            return urls == null ? Collections.<String>emptyList() : urls;
        }
        return Collections.singletonList(mUploadUri);
    }
}

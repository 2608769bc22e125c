package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Uploads an earlier upload task again: its id, a new file (optional) and the callback. */
public class JsUploadVideoParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("uploadId")
    public String mUploadId;

    @SerializedName("filePath")
    public String mFilePath;

    @SerializedName("callback")
    public String mCallback;
}

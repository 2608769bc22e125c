package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.merchant.core.uploader.MerchantVideoUploaderManager;

import java.io.Serializable;

/**
 * An upload's state for the page: the task, its status ("uploading", "failed" or "success"), the
 * progress (0..1) while uploading, and the video's cover as a data url.
 */
public class JsShopVideoUploadResult implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("result")
    public int mResult = 1;

    @SerializedName("taskId")
    public String mTaskId;

    @SerializedName("status")
    public String mStatus;

    @SerializedName("progress")
    public float mProgress;

    @SerializedName("message")
    public String mMessage;

    @SerializedName("filePath")
    public String mFilePath;

    @SerializedName("thumbnail")
    public String mThumbnail;

    /** A progress report, with an optional message. */
    public JsShopVideoUploadResult(MerchantVideoUploaderManager.UploadTask task, float progress, String message) {
        this(task, "uploading");
        mProgress = progress;
        mMessage = message;
    }

    /** The end of an upload with its status. */
    public JsShopVideoUploadResult(MerchantVideoUploaderManager.UploadTask task, String status) {
        mStatus = status;
        if ("success".equals(status)) {
            mProgress = 1f;
        }
        if (task != null) {
            mTaskId = task.taskId;
            mFilePath = task.filePath;
            mThumbnail = task.thumbnailBase64;
        }
    }
}

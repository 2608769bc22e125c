// Stand-in for the upload SDK: there is no upload service here, so a started task fails at once ("uploader not available").
package com.kwai.video.ksuploaderkit;

import android.content.Context;

import com.kwai.video.ksuploaderkit.apicenter.ApiResponse;

import java.util.List;

public class KSUploaderKit {

    public static final int ERROR_NOT_AVAILABLE = -1;

    private final Context context;
    private final KSUploaderKitConfig config;
    private KSUploaderKitEventListener listener;
    private List<ApiResponse.EndPoint> endPoints;
    private String tokenId;
    private String sceneType;
    private boolean released;

    public KSUploaderKit(Context context, KSUploaderKitConfig config) {
        this.context = context;
        this.config = config;
    }

    public void setEventListener(KSUploaderKitEventListener listener) {
        this.listener = listener;
    }

    public void setExternalEndPoints(List<ApiResponse.EndPoint> endPoints, String tokenId) {
        this.endPoints = endPoints;
        this.tokenId = tokenId;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public void setSceneType(KSUploaderKitCommon.SceneType sceneType) {
        this.sceneType = sceneType == null ? null : sceneType.name();
    }

    public void startUpload() {
        KSUploaderKitEventListener l = listener;
        if (released || l == null) {
            return;
        }
        l.onStateChanged(KSUploaderKitCommon.Status.Fail);
        l.onComplete(KSUploaderKitCommon.Status.Fail, ERROR_NOT_AVAILABLE, "uploader not available");
    }

    public void cancel() {
        KSUploaderKitEventListener l = listener;
        if (!released && l != null) {
            l.onComplete(KSUploaderKitCommon.Status.Cancel, 0, "cancelled");
        }
    }

    public void release() {
        released = true;
        listener = null;
    }
}

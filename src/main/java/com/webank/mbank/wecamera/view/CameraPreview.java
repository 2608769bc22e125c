/*
 * Declares what a preview view must offer: building an Android View for a context, init and
 * destroy, an availability check, a preview callback, and notice of surface creation and
 * destruction.
 */
package com.webank.mbank.wecamera.view;

import android.content.Context;
import android.view.View;

import callback.PreviewCallback;

public interface CameraPreview {
    View createView(Context context);

    void init();

    void destroy();

    void setSurfaceCallback(SurfaceCallback cameraPreviewCallback);

    void setPreviewCallback(PreviewCallback previewCallback);

    boolean isAvailable();

    interface SurfaceCallback {
        void onSurfaceCreated();
        void onSurfaceDestroyed();
    }
}

// Stand-in for the liveness SDK's camera preview view: adds a surface to the page but opens no camera, so no frames arrive.
package com.pingan.pabrlib.view;

import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Camera preview surface placed in {@code container}; the stand-in never delivers preview frames. */
public class CameraSurfaceView {
    public interface PreviewCallback {
        void onPreviewFrame(byte[] yuv, int width, int height, int degree, int previewWidth);

        /** The preview could not start (camera busy or missing). */
        default void previewFailed() {
        }
    }

    public final SurfaceView surfaceView;
    public final boolean isPad;
    public final int navHeight;
    private PreviewCallback callback;

    public CameraSurfaceView(FrameLayout container, boolean isPad, int navHeight) {
        this.isPad = isPad;
        this.navHeight = navHeight;
        surfaceView = new SurfaceView(container.getContext());
        container.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPreviewCallback(PreviewCallback callback) {
        this.callback = callback;
    }

    /** False: no camera is opened here. */
    public boolean openCamera() {
        return false;
    }

    public void startPreview() {
    }

    public void stopPreview() {
    }
}

// Stand-in for the camera engine's zoom control contract: what a camera session offers for zoom.
package com.kwai.camerasdk.videoCapture.cameras;

public interface ZoomController {

    /** Told when the zoom of the camera changed. */
    interface OnZoomListener {
        void onZoom(float zoom, float maxZoom);
    }

    int getMaxZoomSteps();

    float getMaxZoom();

    float getMinZoom();

    boolean isZoomSupported();

    float getZoom();

    void setZoom(float zoom);

    void setZoom(int zoomIndex);

    void setOnZoomListener(OnZoomListener listener);

    void reset();
}

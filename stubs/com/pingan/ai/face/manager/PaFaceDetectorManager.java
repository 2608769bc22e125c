// Stand-in for the vendor face SDK's detector: no face engine ships with this app, so init reports failure.
package com.pingan.ai.face.manager;

import android.content.Context;

import com.pingan.ai.face.control.LiveFaceConfig;
import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;

/** Face detector entry point. Without the vendor engine it never starts and reports no frames. */
public class PaFaceDetectorManager {
    private OnPaFaceDetectorListener listener;

    /** Always false: the face engine is not available. */
    public boolean initFaceDetector(Context context, LiveFaceConfig config) {
        return false;
    }

    public void setOnFaceDetectorListener(OnPaFaceDetectorListener listener) {
        this.listener = listener;
    }

    public void startFaceDetect() {
    }

    public void stopFaceDetect() {
    }

    public void release() {
        listener = null;
    }
}

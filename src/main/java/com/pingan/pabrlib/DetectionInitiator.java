/*
 * Process-wide singleton that loads two native libraries and hands the Application to
 * FaceDetectionApplication. initialize passes a FaceDetectionConfig field by field into
 * Global.init, and release hands off to FaceInitiator only once a constructor has run.
 */
package com.pingan.pabrlib;

import android.app.Application;

public class DetectionInitiator {

    public static final String TAG = DetectionInitiator.class.getCanonicalName();

    public static volatile DetectionInitiator detectionInitiator;
    /**
     * Set only at the end of the constructor, so it turns true once the first instance is built
     * and nothing here sets it back to false.
     */
    public static boolean isUsed;

    public DetectionInitiator(Application context) {
        // If either library cannot be found, System.loadLibrary throws UnsatisfiedLinkError, the
        // constructor stops and isUsed keeps its old value.
        System.loadLibrary("nllvm1636016246");
        System.loadLibrary("nllvm1624008857");

        FaceDetectionApplication.init(context);
        isUsed = true;
    }

    /**
     * Double-checked locking on the volatile field: only the first call's context is used, and
     * later calls return the same instance whatever context they pass.
     */
    public static DetectionInitiator getInstance(Application context) {
        if (detectionInitiator == null) {
            synchronized (DetectionInitiator.class) {
                if (detectionInitiator == null) {
                    detectionInitiator = new DetectionInitiator(context);
                }
            }
        }
        return detectionInitiator;
    }

    public static boolean isIsUsed() {
        return isUsed;
    }

    public void initialize(FaceDetectionConfig config) {
        Global.init(config.appId, config.appKey, config.systemId, config.deviceId, config.certificates,
                config.showHintDialog, config.env, config.enableLog, config.logVisual, config.showGlareVideo);
    }

    public void release() {
        if (isUsed) {
            FaceInitiator.getInstance().release();
        }
    }
}

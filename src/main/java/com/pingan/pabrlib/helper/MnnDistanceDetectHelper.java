/*
 * Runs the shared MnnFaceDetector on one preview frame and turns the outcome into a callback. A
 * returned PoseInfo goes to detectSuccess and a null result goes to detectFail. Detection is
 * synchronous, so the callback runs on the caller's thread before detect returns.
 */
package com.pingan.pabrlib.helper;

import com.pingan.pabrlib.check.MnnFaceDetector;
import com.pingan.pabrlib.check.PoseDetector;
import com.pingan.pabrlib.nativeso.PoseInfo;
import com.pingan.pabrlib.util.Log;

public class MnnDistanceDetectHelper {

    public static final String TAG = "MnnDistanceDetectHelper";
    public final MnnFaceDetector mnnFaceDetector;

    public PoseDetector.PoseDetectorCallback callback;

    public MnnDistanceDetectHelper(PoseDetector.PoseDetectorCallback callback) {
        this.callback = callback;
        // The detector is a process-wide instance shared with other helpers.
        mnnFaceDetector = MnnFaceDetector.getInstance();
    }


    public void detect(final byte[] data, final int width, final int height) {

        // Only the time spent in the detector call is logged.
        long startTime = System.currentTimeMillis();

        PoseInfo poseInfo = mnnFaceDetector.detect(data, width, height, 1);

        Log.e(TAG, "人脸识别耗时： " + (System.currentTimeMillis() - startTime));
        if (poseInfo != null) {
            callback.detectSuccess(poseInfo);
        } else {
            callback.detectFail();
        }
    }

    /**
     * Drops the result callback; the shared detector stays for other users.
     */
    public void release() {
        callback = null;
    }
}

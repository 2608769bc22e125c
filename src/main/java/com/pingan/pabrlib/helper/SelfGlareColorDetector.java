/*
 * Samples a colour value from preview frames at a set interval while started. detect runs the
 * shared MnnFaceDetector at most once per sampleInterval milliseconds, and the callback appends
 * PoseInfo.getGreenSum to colorList. start clears the list and resets the timer, so each run
 * collects a new series. stop only halts sampling and keeps what was collected.
 */
package com.pingan.pabrlib.helper;

import com.pingan.pabrlib.check.MnnFaceDetector;
import com.pingan.pabrlib.check.PoseDetector;
import com.pingan.pabrlib.model.StrongLightConfig;
import com.pingan.pabrlib.nativeso.PoseInfo;
import com.pingan.pabrlib.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 自适应强光颜色的检测器
 */

public class SelfGlareColorDetector {
    public static final String TAG = SelfGlareColorDetector.class.getName();

    public MnnFaceDetector mnnFaceDetector;

    public StrongLightConfig config;
    public int interval;
    public long lastTimeStamp;

    public List<Integer> colorList = new ArrayList<>();
    public boolean start;
    //选择哪一个通道 0红1绿2蓝
    public int colorNum;

    public SelfGlareColorDetector(StrongLightConfig config, int colorNum) {
        this.config = config;
        this.interval = config.sampleInterval;
        this.colorNum = colorNum;
        mnnFaceDetector = MnnFaceDetector.getInstance();
        Log.d(TAG, " config： " + config.toString());
    }

    public PoseDetector.PoseDetectorCallback callback = new PoseDetector.PoseDetectorCallback() {
        @Override
        public void detectSuccess(PoseInfo poseInfo) {
            final int greenSum = poseInfo.getGreenSum();
            // Values are added in sampling order, one per successful detection. Failed detections
            // add nothing.
            colorList.add(greenSum);
        }

        @Override
        public void detectFail() {
        }
    };

    public void start() {
        start = true;
        // The first sample comes one full interval after start. With an interval of 200, frames in
        // the first 200ms are skipped.
        lastTimeStamp = System.currentTimeMillis();
        colorList.clear();
    }

    public void stop() {
        start = false;
    }

    public void detect(final byte[] data, int width, int height) {
        if (start) {
            // Frames arriving before the interval has elapsed are dropped without detection.
            if (System.currentTimeMillis() - lastTimeStamp >= interval) {
                long startTime = System.currentTimeMillis();
                mnnFaceDetector.detect(data, width, height, 1, callback);
                // The timestamp is taken after detection, so the interval counts from the end of
                // the last sample. With an interval of 200 and a 50ms detection, sample starts are
                // at least 250ms apart.
                lastTimeStamp = System.currentTimeMillis();
                Log.e("自适应_" + TAG, "采集框架耗时：" + (lastTimeStamp - startTime));
                Log.i("自适应_" + TAG, "当前线程：" + Thread.currentThread().getName());
            }
        }
    }

    public native boolean isAvailable();
}

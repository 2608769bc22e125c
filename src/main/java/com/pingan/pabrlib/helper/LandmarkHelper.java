/*
 * Runs a distance liveness check in which the user must move toward or away from the camera.
 * Preview frames enter through setPreviewFrame and go to MnnDistanceDetectHelper, and pose results
 * come back through the callback field. FaceDistanceManager sensors are registered in start and
 * unregistered in stop. initializeStep builds the steps list, the order of moves, from the first
 * face distance. The start flag and isFinish gate frame handling, so frames are dropped before
 * start or after the check has finished.
 */
package com.pingan.pabrlib.helper;

import com.pingan.pabrlib.FaceDetectionApplication;
import com.pingan.pabrlib.check.FaceDistanceManager;
import com.pingan.pabrlib.check.PoseDetector;
import com.pingan.pabrlib.model.LandmarkDetectItem;
import com.pingan.pabrlib.nativeso.PoseInfo;
import com.pingan.pabrlib.presenter.LandMarkDetectPresenter;
import com.pingan.pabrlib.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LandmarkHelper {

    public static final String TAG = "PabrLandmarkHelper";

    /**
     * Codes stored in steps. initializeStep decides which of the two comes first.
     */
    public static final int STEP_MOVE_BACK = 1;
    public static final int STEP_MOVE_FORWARD = 2;

    public LandMarkDetectPresenter presenter;
    public LandmarkDetectItem config;

    public PoseDetector.PoseDetectorCallback callback = new PoseDetector.PoseDetectorCallback() {
        @Override
        public native void detectSuccess(PoseInfo poseInfo);

        @Override
        public native void detectFail();
    };

    public int width, height; // 预览画面大小

    public DurationCounter counter = new DurationCounter();

    /**
     * Volatile, so a write from start or stop is seen by whichever thread calls setPreviewFrame.
     */
    public volatile boolean start = false;

    public MnnDistanceDetectHelper distanceDetectHelper;

    public List<Integer> steps;

    /**
     * When true, both moves are required and steps gets two entries. Otherwise it gets one.
     */
    public boolean pullFarAndPullClose = false;

    public FaceDistanceManager faceDistanceManager;

    public LandmarkHelper(LandMarkDetectPresenter presenter) {
        this.presenter = presenter;
        this.config = presenter.detect;
        faceDistanceManager = new FaceDistanceManager(FaceDetectionApplication.getContext());
        // callback is already non-null here, because field initializers run before the constructor
        // body.
        distanceDetectHelper = new MnnDistanceDetectHelper(callback);
        // init reads config, so config must be assigned before this call.
        init();
    }
    public final void init() {
        pullFarAndPullClose = config.isPullFarAndPullClose();
        faceDistanceManager.setAllSensorInterval(config.intervalMillis);
    }

    /**
     * 开始拉远拉近动作检测
     */
    public void start() {
        start = true;
        isFinish = false;
        // The duration is measured from this start and not from an earlier run.
        counter.restart();
        faceDistanceManager.registerSensor();
    }

    /**
     * 拉远拉近检测结束
     */
    public  void stop() {
        start = false;
        faceDistanceManager.unregisterSensor();
    }

    public boolean isFinish;
    public final native void setFinish();

    /**
     * 检测拉远拉近是否完成
     */
    public final boolean isFinish() {
        return isFinish;
    }

    public void setPreviewFrame(final byte[] data, int width, int height) {
        // Frames that arrive before start or after the check finishes are ignored and never reach
        // the detector.
        if (!start || isFinish()) {
            return;
        }
        // The latest frame size is stored before detection, so it is current while the result is
        // handled.
        this.width = width;
        this.height = height;
        distanceDetectHelper.detect(data, width, height);
    }

    /**
     * Synchronized on this, like initializeStep, so a step update and the building of the step
     * list never interleave.
     */
    public final synchronized native void doStep(float faceDistance);

    public final synchronized void initializeStep(float faceDistance) {

        // Worked example with an average ratio of 0.5. A distance of 0.3 gives forward first: [2,
        // 1] when both moves are required, or [2]. A distance of 0.5 or more takes the else
        // branch: [1, 2] or [1].
        if (faceDistance < config.getAvgRatio()) {
            if (pullFarAndPullClose) {
                steps = new ArrayList<>(2);
                steps.add(STEP_MOVE_FORWARD);
                steps.add(STEP_MOVE_BACK);
            } else {
                steps = new ArrayList<>(1);
                steps.add(STEP_MOVE_FORWARD);
            }

            // The first move starts with playSound set to false.
            moveForward(false);
        } else {
            if (pullFarAndPullClose) {
                steps = new ArrayList<>(2);
                steps.add(STEP_MOVE_BACK);
                steps.add(STEP_MOVE_FORWARD);
            } else {
                steps = new ArrayList<>(1);
                steps.add(STEP_MOVE_BACK);
            }
            moveBack(false);
        }
        Log.w("init steps" + steps.toString());
    }

    public final native void moveBack(boolean playSound);

    public final native void moveForward(boolean playSound);

    public final native void moveNextStep();

    /**
     * The counter is reset but left paused until something sets it counting again.
     */
    public void reportRetry() {
        counter.restart();
        counter.setCounting(false);
    }

    public void reportCancel() {
        counter.stop();
    }
}

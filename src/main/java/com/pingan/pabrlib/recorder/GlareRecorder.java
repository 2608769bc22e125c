/*
 * Runs a video recording while a detect thread checks, frame by frame, that a face stays in
 * position. Preview frames pass through setPreviewFrame, which keeps the newest as mCurrentFrame
 * before handing it to VideoRecorder. Detection results come back through callback; a failure, or
 * a result from SelfGlareRecordConfig.detectResult that is not OK or asks for a restart, calls
 * restartByIllegalDetectResult unless mStopping is set. Two HandlerThreads are used: the record
 * thread from VideoRecorder and a detect thread set up in init; release posts RELEASE to both.
 */
package com.pingan.pabrlib.recorder;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Pair;

import com.pingan.pabrlib.check.PoseDetector;
import com.pingan.pabrlib.helper.MnnDistanceDetectHelper;
import com.pingan.pabrlib.nativeso.PoseInfo;
import com.pingan.pabrlib.util.Log;

public class GlareRecorder extends VideoRecorder<SelfGlareRecordConfig> {
    public static final String TAG = "SelfGlareRecorder";
    public static final int DETECT = 0;
    /**
     * This RELEASE is 1 and hides VideoRecorder.RELEASE (3); inside this class it is only sent to
     * mDetectHandler.
     */
    public static final int RELEASE = 1;
    /**
     * Assigned by init, which VideoRecorder's constructor calls before this class's field
     * initializers run, so these fields must not be given initializers or they would overwrite the
     * thread and handler.
     */
    public volatile Handler mDetectHandler;
    public HandlerThread mDetectThread;
    public volatile byte[] mCurrentFrame;
    public volatile boolean mStopByDetected;

    public MnnDistanceDetectHelper distanceDetectHelper;
    public PoseDetector.PoseDetectorCallback callback = new PoseDetector.PoseDetectorCallback() {
        @Override
        public void detectFail() {
            if (mStopping) return;

            restartByIllegalDetectResult();
        }

        @Override
        public void detectSuccess(PoseInfo landMarks) {
            if (mStopping) return;

            Pair<Integer, Boolean> resultTypeAndIsShouldRestart = config.detectResult(landMarks);
            // With the default flags, a SMALL result has a false restart flag but still restarts
            // here, because its type is not OK.
            if (resultTypeAndIsShouldRestart.first != SelfGlareRecordConfig.OK || resultTypeAndIsShouldRestart.second) {
                restartByIllegalDetectResult();
            }
        }
    };

    public GlareRecorder(SelfGlareRecordConfig config, SelfGlareRecorderListener listener) {
        super(config, listener, true);
        // Built after super() returns, when callback has been initialized; init has already run by
        // this point.
        distanceDetectHelper = new MnnDistanceDetectHelper(callback);
    }

    @Override
    public void init() {
        // super.init() runs first so the record thread exists before the detect thread.
        super.init();
        mDetectThread = new HandlerThread(getClass().getSimpleName() + "_detect");
        mDetectThread.start();
        mDetectHandler = new Handler(mDetectThread.getLooper()) {
            @Override
            public native void handleMessage(Message msg);
        };
    }

    public final native void detect(byte[] frame);

    public final void detectMillisLater(int millis) {
        // Queues DETECT only if none is already pending, so repeated calls within the delay
        // collapse into one detect.
        if (mDetectHandler != null && !mDetectHandler.hasMessages(DETECT)) {
            mDetectHandler.sendEmptyMessageDelayed(DETECT, millis);
        }
    }

    public final native void restartByIllegalDetectResult();

    @Override
    public native void start();

    public final native boolean realTimeDetect();

    public final void releaseResource() {
        Log.d(TAG, "delete resource");
        // The helper is nulled after release so a second call does not release it twice.
        if (distanceDetectHelper != null) {
            distanceDetectHelper.release();
            distanceDetectHelper = null;
        }
        // quitSafely lets messages already due on the detect thread finish before the looper
        // stops.
        mDetectThread.quitSafely();

        mCurrentFrame = null;
        mRawData = null;
    }

    @Override
    public native void stop(long delay);
    
    @Override
    public void notifyStop(boolean isAuto) {
        // Cleared before super.notifyStop, which calls the overridden release() and then the
        // listener.
        mStopByDetected = false;
        super.notifyStop(isAuto);
    }

    @Override
    public void release() {
        // Clears mRecording and queues RELEASE on the record thread before the detect thread gets
        // its own RELEASE.
        super.release();
        mDetectHandler.sendEmptyMessage(RELEASE);
    }

    @Override
    public boolean setPreviewFrame(byte[] data, int width, int height) {
        if (!mReleased) {
            // A null frame or one whose length differs from config.size is dropped and returns
            // false; after release every frame returns false.
            if (data != null && data.length == config.size) {
                mCurrentFrame = data;
            } else {
                Log.d(TAG, "video recorder is mStopping, do no nothing.");
                return false;
            }
            return super.setPreviewFrame(data, width, height);
        }
        return false;
    }
}

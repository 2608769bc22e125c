/*
 * Handles the end of a self-glare recording for its SelfGlareDetectPresenter. onStop restores a
 * white background, stops the background timer and ambient-light check, then branches on the two
 * flags in isSuccess. A failed recording deletes the local video and may start the glare again. A
 * successful one stores the frame timestamps, then either posts a ColorDetectExceptionEvent and
 * reports failure, or reports success and calls goOn.
 */
package com.pingan.pabrlib.presenter;

import android.graphics.Color;
import android.util.Pair;

import com.pingan.pabrlib.event.ColorDetectExceptionEvent;
import com.pingan.pabrlib.eventbus.EventBus;
import com.pingan.pabrlib.model.StrongLightConfig;
import com.pingan.pabrlib.recorder.SelfGlareRecorderListener;
import com.pingan.pabrlib.util.FileUtils;
import com.pingan.pabrlib.util.Log;

/**
 * 自光检测录制回调
 */
public class SelfGlareDetectPresenter$1 extends SelfGlareRecorderListener {
    /**
     * Presenter whose shared fields and methods every callback here reads and drives; it is set
     * once in the constructor.
     */
    public final SelfGlareDetectPresenter this$0;

    public SelfGlareDetectPresenter$1(SelfGlareDetectPresenter presenter) {
        super();
        this$0 = presenter;
    }

    /**
     * 颜色批次改变
     */
    @Override
    public native void onDetectedResult(int colorIndex);

    /**
     * 录制失败
     */
    @Override
    public native void onFailed(Throwable e);

    /**
     * 开始录制
     */
    @Override
    public native void onStart();

    /**
     * 录制停止
     */
    @Override
    public void onStop(Pair<Boolean, Boolean> isSuccess, long[] glareTimestamps) {
        Log.w("SelfGlareDetectPresenter", "glare record onStop  first:  " + String.valueOf(isSuccess.first)
                + " second: " + String.valueOf(isSuccess.second));
        this$0.changeSelfGlareBackgroundColor(Color.WHITE);
        this$0.stopBgTimer();
        this$0.stopEnvLight();
        // first false means the recording failed: env light state is reset, the video at uri is
        // deleted and no colour result is reported.
        if (!isSuccess.first) {
            this$0.resetEnvLightConfigure();
            this$0.stopColorDetect();
            FileUtils.deleteFile(this$0.uri);
            Log.w("SelfGlareDetectPresenter", String.format("delete local video file %s", this$0.uri));
            // second decides whether to restart: first false with second true calls startGlare,
            // while both false just returns.
            if (isSuccess.second) {
                this$0.startGlare();
            }
            return;
        }
        this$0.stopTimer();
        this$0.videoFts = glareTimestamps;
        // A null detector skips this check, so the run counts as good.
        if (this$0.selfGlareColorDetector != null && !this$0.selfGlareColorDetector.isAvailable()) {
            // A retry is offered while retryCount is below lightDetectRetry: with a limit of 2,
            // counts 0 and 1 get lightTooStrongMsg and a retry, and count 2 gets overNumTips.
            boolean isRetry = this$0.retryCount < this$0.detect.strongLightConfig.lightDetectRetry;
            StrongLightConfig strongLightConfig = this$0.detect.strongLightConfig;
            String message = isRetry ? strongLightConfig.lightTooStrongMsg : strongLightConfig.overNumTips;
            EventBus.getDefault().post(new ColorDetectExceptionEvent(message, isRetry));
            // 视频检测错误的时候需要停止预览
            this$0.stopPreview();
            // The presenter's ColorDetectIgnoreEvent handler clears this flag, then either records
            // again or continues.
            this$0.isShowingDialog = true;
            this$0.reportColorDetect(false);
            return;
        }
        this$0.reportColorDetect(true);
        this$0.goOn();
    }
}

/*
 * Runs self-glare detection for a SelfGlareDetectItem: init sizes per-colour timing arrays from
 * the item's colour list and registers for EventBus events. Recording, timers, ambient-light
 * checks and reporting are native methods. The recorder listener and timer callback classes reach
 * its state through public fields and the access$ helpers. retryCount, uri, videoFts and
 * isShowingDialog are shared with those callbacks. Two main-thread event handlers resume the flow
 * after a dialog, either recording again or continuing.
 */
package com.pingan.pabrlib.presenter;

import com.pingan.pabrlib.check.AmbientLightManager;
import com.pingan.pabrlib.event.ColorDetectIgnoreEvent;
import com.pingan.pabrlib.event.EnvLightIgnoreEvent;
import com.pingan.pabrlib.eventbus.EventBus;
import com.pingan.pabrlib.eventbus.Subscribe;
import com.pingan.pabrlib.eventbus.ThreadMode;
import com.pingan.pabrlib.helper.GlareUploadHelper;
import com.pingan.pabrlib.helper.SelfGlareColorDetector;
import com.pingan.pabrlib.http.clients.ClientsFactory;
import com.pingan.pabrlib.model.EnvLightDetectItem;
import com.pingan.pabrlib.model.KjFaceDetectorConfig;
import com.pingan.pabrlib.model.SelfGlareDetectItem;
import com.pingan.pabrlib.model.WeFile;
import com.pingan.pabrlib.recorder.VideoRecorder;
import com.pingan.pabrlib.util.FileUtils;
import com.pingan.pabrlib.util.TimersTask;

/**
 * 自光检测
 */
public class SelfGlareDetectPresenter extends BaseFaceDetectPresenter<SelfGlareDetectItem> {
    public static final String TAG = "SelfGlareDetectPresenter";
    /**
     * volatile, so a recorder written on one thread is seen by callbacks running on another.
     */
    public volatile VideoRecorder recorder;
    //region 颜色检测
    /**
     * 所有颜色的总持续时间
     */
    public long duration;
    /// <summary>
    /// 每种颜色的持续时间
    /// </summary>
    public long[] mTimes;
    /// <summary>
    /// 每种颜色的时间戳
    /// </summary>
    public long[] gts;
    /// <summary>
    /// 颜色上传
    /// </summary>
    public GlareUploadHelper serverHelper;

    /**
     * Filled by the recorder listener from glareTimestamps, only when a recording stops
     * successfully.
     */
    public long[] videoFts;

    /**
     * Raised once for each retry chosen in the colour-detect dialog; the recorder listener
     * compares it with lightDetectRetry to decide whether to offer another retry.
     */
    public int retryCount;

    public boolean isShowEnvLight;

    /**
     * Set true when the colour-detect exception event is posted; both ignore-event handlers set it
     * back to false.
     */
    public boolean isShowingDialog;

    //本地视频文件的路径
    public String uri;

    /**
     * When this is null, the recorder listener skips the availability check and treats the run as
     * good.
     */
    public SelfGlareColorDetector selfGlareColorDetector;

    /**
     * 计时器
     */
    public TimersTask selfTimerTask;
    //endregion

    //region 环境光强度检测
    /// <summary>
    /// 环境光强度检测
    /// </summary>
    public AmbientLightManager lightManager;

    /**
     * 环境光检测项
     */
    public EnvLightDetectItem envLight;

    //endregion

    public SelfGlareDetectPresenter(SelfGlareDetectItem selfGlareDetectItem, KjFaceDetectorConfig kjFaceDetectorConfig, boolean
            isPreviewCrop, WeFile weFile, boolean isOverTime) {
        super(selfGlareDetectItem, kjFaceDetectorConfig, isPreviewCrop, weFile, isOverTime);
        // Passes at least 1: an uploadRetry of -3 or 0 gives 1, and 2 gives 3.
        serverHelper = new GlareUploadHelper(this, ClientsFactory.getBusinessClients(), weFile,
                Math.max(selfGlareDetectItem.uploadRetry, 0) + 1);
    }

    // 供回调类访问
    public static VideoRecorder access$000(SelfGlareDetectPresenter presenter) {
        // Static accessors let the callback classes read recorder and call startBgTimer and
        // startEnvLight.
        return presenter.recorder;
    }

    public static void access$200(SelfGlareDetectPresenter presenter) {
        presenter.startBgTimer();
    }

    public static void access$400(SelfGlareDetectPresenter presenter) {
        presenter.startEnvLight();
    }

    @Override
    public void init() {
        configureEvnLight();
        configureStrongLight();
        // mTimes and gts match the colour list in length; duration is added to, not reset, so
        // colours of 300, 500 and 200 give mTimes {300, 500, 200} and duration 1000 when it starts
        // at 0.
        mTimes = new long[detect.colours.size()];
        for (int i = 0; i < detect.colours.size(); i++) {
            mTimes[i] = detect.colours.get(i).duration;
            duration += mTimes[i];
        }
        // gts starts as all zeros here.
        gts = new long[detect.colours.size()];
        // This registration is what lets the two onMessageEvent handlers below receive events.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化环境光检测
     */
    public final native void configureEvnLight();

    /**
     * 初始化强光检测
     */
    public final native void configureStrongLight();

    /**
     * 开始检测
     */
    @Override
    public native void start();

    public final native void reportEnvLight();

    public final native void startEnvLight();

    public final native void stopEnvLight();

    public final native void startBgTimer();

    public final native void stopBgTimer();

    /**
     * start record and change the background color
     */
    public final native void startGlareDetect();

    /**
     * 停止颜色检测
     */
    public final native void stopColorDetect();

    public final native void releaseLightManger();

    public final native void goOn();

    /**
     * 检测环境光
     */
    public final native String checkEnvLight();

    /**
     * 设置自光显示背景色
     */
    public final native void changeSelfGlareBackgroundColor(int color);

    /**
     * 重设环境光检测状态
     */
    public final native void resetEnvLightConfigure();

    @Override
    public native void stop();

    /**
     * 设置button重试
     */
    @Override
    public native void setRetry(String reason);

    @Override
    public native boolean doneSyncReport();

    @Override
    public native void canceled();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ColorDetectIgnoreEvent event) {
        // Runs on the main thread per its Subscribe mode; the dialog counts as closed before the
        // choice is acted on.
        isShowingDialog = false;
        // isRetry true deletes the video, counts the retry and records again; false accepts the
        // result and calls goOn.
        if (event.isRetry) {
            // 弹出对话框 选择重试
            FileUtils.deleteFile(uri);
            // Once this reaches lightDetectRetry, the next failure offers overNumTips with no
            // retry.
            retryCount++;
            startGlareDetect();
        } else {
            goOn();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EnvLightIgnoreEvent event) {
        isShowingDialog = false;
        // After the env light dialog closes, glare detection starts directly, without touching
        // retryCount.
        startGlareDetect();
    }

    @Override
    public native void onDestroy();

    @Override
    public native void onPreviewFrame(byte[] data, int width, int height, int
            previewHeightInFrame, int orientation);

    public final native void reportColorDetect(boolean isGood);

    public final native void startGlare();
}

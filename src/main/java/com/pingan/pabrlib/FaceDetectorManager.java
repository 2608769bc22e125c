/*
 * Lazily created singleton around PaFaceDetectorManager. init builds a LiveFaceConfig, with a
 * looser close threshold when asked, and a fixed map of motion and comparison options. It then
 * creates the detector and caches success so later calls return at once. On failure it reports
 * code 90001 to EventManager and the presenter. Detection start and stop, frame feeding, motions,
 * the aurora effect and release are native methods that share this instance's fields.
 */
package com.pingan.pabrlib;

import com.pingan.ai.face.control.LiveFaceConfig;
import com.pingan.ai.face.manager.PaFaceDetectorManager;
import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;
import com.pingan.ai.face.view.AuroraView;
import com.pingan.pabrlib.helper.EventManager;
import com.pingan.pabrlib.model.KjFaceDetectorConfig;
import com.pingan.pabrlib.presenter.base.LoadingPresenter;
import com.pingan.pabrlib.util.Log;

import java.util.HashMap;

public class FaceDetectorManager {

    public static final String TAG = "PabrFaceDetectorManager";

    public interface AuroraListener {
        void start();

        void stop();
    }

    public PaFaceDetectorManager detector;
    public AuroraListener auroraListener;

    public boolean glare;
    public boolean success;
    public boolean started = false;

    private FaceDetectorManager() {
    }

    public native void setAuroraBg(AuroraView v);

    public native void setAuroraListener(AuroraListener listener);

    /**
     * Holder idiom: the instance is created when Holder is first initialized, which the JVM does
     * once and thread-safely.
     */
    public static class Holder {
        public static FaceDetectorManager instance = new FaceDetectorManager();
    }

    public static FaceDetectorManager getInstance() {
        return Holder.instance;
    }

    public native void setOnFaceDetectorListener(OnPaFaceDetectorListener listener);

    public int previewCount = 0;

    public final native void setMotions(boolean enable);

    public native void release();

    /**
     * 初始化科技sdk
     *
     * @param detectThreshold false 宽松，true 严格
     */
    public boolean init(LoadingPresenter presenter, KjFaceDetectorConfig config, boolean detectThreshold) {
        // After one successful init, later calls skip building another detector even if the
        // presenter, config or threshold differ.
        if (success) {
            return true;
        }

        LiveFaceConfig.LiveFaceConfigBuilder builder = new LiveFaceConfig.LiveFaceConfigBuilder();
        // false means loose mode, with closeThreshold set to 0.7; in strict mode the builder's
        // default is kept.
        if (!detectThreshold) {
            builder.closeThreshold(0.7f);
        }

        HashMap<String, String> map = new HashMap<>(4);

        map.put("bomAllowShake", "true");
        map.put("bomAllowNod", "true");
        map.put("nodAllowShake", "true");
        map.put("allowChangeFace", "false");

        // With a null config the two feature keys are left out, leaving only the four fixed
        // entries.
        if (config != null) {
            map.put("openFeatureCmp", config.featureCmp ? "true" : "false");
            map.put("openAntiSplit", config.antiSplit ? "true" : "false");
        }
        Log.d(TAG, "live detect LiveFaceConfig map: " + map);
        builder.extensionMap(map);

        detector = new PaFaceDetectorManager();
        // After a failed init success stays false, so the next call tries again with a new
        // detector.
        success = detector.initFaceDetector(FaceDetectionApplication.getContext(), builder.build());

        if (!success) {
            EventManager.getInstance().onEvent("KJSdkInitFailed", "科技sdk初始化失败");
            EventManager.getInstance().onInitFailed("90001");
            // presenter is dereferenced only on failure, so a null presenter goes unnoticed until
            // init fails.
            presenter.setError("90001", FaceDetectionApplication.getContext().getString(R.string.pabr_tips_init_error));
        }
        Log.w(TAG, "init success " + success);
        return success;
    }

    public final native void notifyAuroraStart();

    public final native void notifyAuroraStop();

    public native void startFaceDetect(boolean faceInit);

    public native void stopFaceDetect();

    public native void acceptPreviewFrame(final byte[] data, final int width, final int height,
                                          final int rotation, final int previewFormat);
}

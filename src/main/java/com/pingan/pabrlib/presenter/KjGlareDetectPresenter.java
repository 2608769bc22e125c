/*
 * Detection step for glare. init() registers the step with the shared FaceDetectorManager. It then
 * builds an upload helper over the report client and this step's file, and a detector listener
 * from the item's action config. Start, done, retry, frame handling and teardown are native. The
 * recorder and doneByDetectDone are volatile, so writes from one thread are seen by others.
 */
package com.pingan.pabrlib.presenter;

import com.pingan.pabrlib.FaceDetectorManager;
import com.pingan.pabrlib.helper.GlareUploadHelper;
import com.pingan.pabrlib.http.clients.ClientsFactory;
import com.pingan.pabrlib.listener.KjGlareOnDetectorListener;
import com.pingan.pabrlib.model.KjFaceDetectorConfig;
import com.pingan.pabrlib.model.KjGlareDetectItem;
import com.pingan.pabrlib.model.WeFile;
import com.pingan.pabrlib.recorder.VideoRecorder;

public class KjGlareDetectPresenter extends BaseFaceDetectPresenter<KjGlareDetectItem> {
    public final static String TAG = "KjGlareFaceDetectPresenter";
    public GlareUploadHelper helper;
    public KjGlareOnDetectorListener listener;
    public boolean glareDone = false;
    public volatile VideoRecorder recorder;
    /**
     * This initializer runs after the base constructor, and so after init(), so the field is true
     * once construction ends.
     */
    public volatile boolean doneByDetectDone = true;

    public KjGlareDetectPresenter(KjGlareDetectItem detect, KjFaceDetectorConfig config, boolean isPad, WeFile weFile, boolean isDoneFinish) {
        super(detect, config, isPad, weFile, isDoneFinish);
    }

    @Override
    public void init() {
        FaceDetectorManager.getInstance().init(this, config, isPad);
        helper = new GlareUploadHelper(this, ClientsFactory.getReportClients(), weFile,
                Math.max(detect.uploadRetry, 0) + 1);
        listener = new KjGlareOnDetectorListener(this, detect.actionConfig);
    }

    @Override
    public native void start();

    @Override
    public native void stop();

    public native void startKjGlare();

    @Override
    public native void done();

    @Override
    public native void canceled();

    public native boolean onInterruptError();

    @Override
    public native boolean doneSyncReport();

    @Override
    public native void setRetry(String detail);

    @Override
    public native void onPreviewFrame(byte[] data, int width, int height, int degree, int cameraFacing);

    @Override
    public native void onDestroy();
}

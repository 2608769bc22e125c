/*
 * Describes one model download: the model bean, a finish flag that the model manager reads, and a
 * native start method. The outcome comes back through a one-method listener with a success flag
 * and a path.
 */
package com.pingan.pabrlib.mnn;

import com.pingan.pabrlib.model.DetectModelBean;

public class DownloadModelTask {

    public static final String TAG = DownloadModelTask.class.getName();
    public DetectModelBean modelBean;
    /**
     * ModelFileManager starts the detector only after both of its tasks have this flag set.
     */
    public boolean isFinish;

    public DownloadModelTask(DetectModelBean modelBean, boolean finish) {
        this.modelBean = modelBean;
        this.isFinish = finish;
    }

    public native void start(ModelDownloadListener listener);

    @Override
    public String toString() {
        return "DownloadModelTask{" +
                "modelBean=" + modelBean +
                ", isFinish=" + isFinish +
                '}';
    }

    public interface ModelDownloadListener {
        void end(boolean result, String path);
    }
}

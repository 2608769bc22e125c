/*
 * Prepares a color-detection model and a landmark model for the MNN face detector and reports the
 * result through ModelInitCallback. download starts both tasks, and each task's end callback calls
 * initMnn. That call proceeds only once both tasks are finished, and only once per instance.
 * initMnn fills a shared config from the model list and checks each file's MD5 against its
 * expected sign; any mismatch replaces the config with null. initMnnLocalModel is a separate path
 * that builds its config from files already in the model directory.
 */
package com.pingan.pabrlib.mnn;

import android.text.TextUtils;

import com.pingan.pabrlib.check.MnnFaceDetector;
import com.pingan.pabrlib.check.PoseDetector;
import com.pingan.pabrlib.helper.EventManager;
import com.pingan.pabrlib.model.DetectModelBean;
import com.pingan.pabrlib.model.OnlineModelConfig;
import com.pingan.pabrlib.nativeso.NativeConfig;
import com.pingan.pabrlib.util.FileUtils;
import com.pingan.pabrlib.util.Log;
import com.pingan.pabrlib.util.MD5;

import java.io.File;
import java.util.List;

public class ModelFileManager {

    public static final String TAG = ModelFileManager.class.getName();

    public static final String BASE_VERSION = "1.0";
    public static final String DIR_MNN_MODEL = "/face/mnn_model/"; //文件夹路径
    public static final String MODEL_COLOR_NAME = "face_color_detection.mnn";
    public static final String MODEL_LANDMARK_NAME = "face_landmark.mnn";

    /**
     * download and initMnn both dereference these tasks, so both must be set before either method
     * is called.
     */
    public DownloadModelTask colorTask;
    public DownloadModelTask landmarkTask;
    public DetectModelBean colorModel;
    public DetectModelBean landmarkModel;
    /**
     * initMnn iterates this list. Entries with an empty path are skipped, and a model that fails
     * its sign check has its path cleared to null.
     */
    public List<DetectModelBean> modelList;
    public ModelInitCallback callback;
    /**
     * Set before the checks begin, so a later call to initMnn returns at once, even if the first
     * attempt failed.
     */
    public boolean isInit;
    /**
     * The instance initializer creates this for every instance; initMnn writes into it and may
     * replace it with null.
     */
    public NativeConfig.ModelFileConfig modelFileConfig;

    {
        modelFileConfig = new NativeConfig.ModelFileConfig();
    }

    public static native boolean colorDetectAvailable();

    public native void check(OnlineModelConfig onlineModelConfig, ModelInitCallback callback);

    public final native void copyModelFile();

    public final native void setModelData();

    public final native void setModelEvent();

    /**
     * Both callbacks ignore the result and path they receive. initMnn relies on each task's
     * isFinish flag, so whichever callback runs once both flags are set does the actual setup.
     */
    public void download() {
        colorTask.start(new DownloadModelTask.ModelDownloadListener() {
            @Override
            public void end(boolean result, String path) {
                initMnn();
            }
        });
        landmarkTask.start(new DownloadModelTask.ModelDownloadListener() {
            @Override
            public void end(boolean result, String path) {
                initMnn();
            }
        });
    }

    public final void initMnn() {
        Log.d(TAG, "initMnn" + "  colorTask: " + colorTask + "  landmarkTask: " + landmarkTask);
        // Example: the color task finishes first, and its callback sees the landmark task
        // unfinished and returns. When the landmark task's callback runs, with both flags now set,
        // it passes this check.
        if (!colorTask.isFinish || !landmarkTask.isFinish || isInit) {
            return;
        }

        isInit = true;
        boolean signPass = true;
        // Only the two known model names are recorded. An entry with any other non-empty path ends
        // the loop, so entries after it are not checked.
        for (DetectModelBean model : modelList){
            if (!TextUtils.isEmpty(model.path)) {
                if (TextUtils.equals(model.modelName, MODEL_COLOR_NAME)) {
                    modelFileConfig.colorDetectionModelFilePath = model.path;
                    modelFileConfig.colorDetectionModelMD5 = model.sign;
                } else if (TextUtils.equals(model.modelName, MODEL_LANDMARK_NAME)) {
                    modelFileConfig.faceLandmarkModelFilePath = model.path;
                    modelFileConfig.faceLandmarkModelMD5 = model.sign;
                } else {
                    break;
                }

                // TextUtils.equals compares the strings as they are, so the digest must match
                // model.sign exactly, including letter case.
                String fileMD5 = MD5.getFileMD5(new File(model.path));
                if (!TextUtils.equals(fileMD5, model.sign)) {
                    signPass = false;
                    EventManager.getInstance().onEvent("%sSignFailed", UpdateModelEventHelper.getEventMsg(model),
                            UpdateModelEventHelper.getEventIdArg(model));
                    // The file is deleted and its path cleared so it is not reused. The shared
                    // config still holds that path until it is replaced with null below.
                    FileUtils.deleteFile(model.path);
                    model.path = null;
                }
            }
        }

        // One failed file discards the whole config, including any model that passed, and null is
        // then passed to the detector init.
        if (!signPass) {
            modelFileConfig = null;
        }

        initMnnDetect(modelFileConfig);
    }

    /**
     * Hands the config to the MnnFaceDetector singleton and forwards its success or failure to
     * this manager's callback.
     */
    public final void initMnnDetect(NativeConfig.ModelFileConfig modelFileConfig) {
        MnnFaceDetector.getInstance().init(modelFileConfig, new PoseDetector.PoseDetectorInitCallback() {
            @Override
            public void initSuccess() {
                initMnnSuccess();
            }

            @Override
            public void initFail() {
                initMnnFail();
            }
        });
    }

    /**
     * With no callback set, the result is dropped without notice.
     */
    public final void initMnnSuccess() {
        if (callback != null) {
            callback.onResult(true);
        }
    }

    public final void initMnnFail() {
        if (callback != null) {
            callback.onResult(false);
        }
    }

    public static native String getMnnDir();

    public interface ModelInitCallback {
        void onResult(boolean result);
    }

    /**
     * Uses a new config rather than the shared field. The expected MD5 here is computed from the
     * file itself. Files are matched with contains, so a later path containing a model's name
     * overwrites an earlier match.
     */
    public void initMnnLocalModel() {
        NativeConfig.ModelFileConfig modelFileConfig = new NativeConfig.ModelFileConfig();

        for (String path : FileUtils.getFileList(getMnnDir(), false)) {
            if (path.contains(MODEL_COLOR_NAME)) {
                modelFileConfig.colorDetectionModelFilePath = path;
                modelFileConfig.colorDetectionModelMD5 = MD5.getFileMD5(new File(path));
            }
            if (path.contains(MODEL_LANDMARK_NAME)) {
                modelFileConfig.faceLandmarkModelFilePath = path;
                modelFileConfig.faceLandmarkModelMD5 = MD5.getFileMD5(new File(path));
            }
        }

        Log.d(TAG, "initMnnLocalModel  modelFileConfig:  " + modelFileConfig);
        initMnnDetect(modelFileConfig);
    }
}

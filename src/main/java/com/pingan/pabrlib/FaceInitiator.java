/*
 * Lazily created singleton that starts and configures a detection run; most of its methods are
 * native. init shows a ConfigLoadingDialog built from the guide page, environment and user name
 * values. start, release, the listener setter and the parameter and user getters are native.
 */
package com.pingan.pabrlib;

import android.Manifest;
import android.app.Activity;

import com.pingan.pabrlib.helper.EventManager;
import com.pingan.pabrlib.listener.DetectionListener;
import com.pingan.pabrlib.model.FaceParam;
import com.pingan.pabrlib.view.ConfigLoadingDialog;

/**
 * 外部调用初始化入口
 */

public class FaceInitiator {

    public static volatile FaceInitiator instance;

    /**
     * Double-checked locking on the volatile instance, so concurrent first calls still create only
     * one FaceInitiator.
     */
    public static FaceInitiator getInstance() {
        if (instance == null) {
            synchronized (FaceInitiator.class) {
                if (instance == null) {
                    instance = new FaceInitiator();
                }
            }
        }
        return instance;
    }

    public static String[] PERMISSION = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    public FaceParam faceParam;

    public final void init(Activity activity) {
        // Any Exception from building or showing the dialog, including one from the native getters
        // called for its arguments, is reported as an unknown_error event and dropped, and init
        // returns normally.
        try {
            new ConfigLoadingDialog(activity, showGuidePage(), isNoneEnv(), getUserName()).show();
        } catch (Exception e) {
            EventManager.getInstance().onEvent("unknown_error", "FaceInitiator init " + e.getMessage());
        }
    }

    public native void start(final Activity activity, String fParam);

    public native void start(final Activity activity, FaceParam param);

    public native void release();

    /*
    native函数
     */

    public native FaceParam getFaceParam();

    /**
     * The parameters given to start, as they are held here.
     */
    public FaceParam getFaceConfig() {
        return faceParam;
    }

    public native int getCatchTimeoutNum();

    public native boolean needReturnFaceImage();

    public native void setDetectionListener(DetectionListener listener);

    public final native boolean isNoneEnv();

    public final native boolean showGuidePage();

    public native String getSceneCode();

    public native String getUserType();

    public native String getUserId();

    public final native String getUserName();
}

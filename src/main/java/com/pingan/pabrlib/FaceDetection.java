/*
 * Public entry point for a face detection run. The constructor initializes the detection singleton
 * with the config on API 21 and above. start turns the parameter into JSON, then on the main
 * thread installs a listener on FaceInitiator that relays callbacks to the caller's
 * FaceDetectListener, and starts FaceInitiator. isDetecting blocks a second start until
 * onComplete, onFailed or onInitFailed clears it, or until release is called.
 */
package com.pingan.pabrlib;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pingan.pabrlib.event.FinishFaceDetectEvent;
import com.pingan.pabrlib.eventbus.EventBus;
import com.pingan.pabrlib.listener.DetectionListener;

import java.util.Map;

/**
 * 便于外部调用的统一入口
 */
public class FaceDetection {

    public Application context;

    /**
     * Bound to the main looper, so the body of start runs on the UI thread whatever thread calls
     * it.
     */
    public Handler handler;
    /**
     * Guards against overlapping runs; it is set in start and cleared by release and by the
     * terminal callbacks.
     */
    public boolean isDetecting = false;

    public FaceDetection(final Application context, FaceDetectionConfig config) {
        handler = new Handler(Looper.getMainLooper());
        // Below API 21 nothing is initialized here, and start later reports -10009 instead.
        if (enable()) {
            DetectionInitiator.getInstance(context).initialize(config);
        }
        this.context = context;
    }

    /**
     * Posts FinishFaceDetectEvent on the event bus only when a DetectionInitiator has been
     * constructed in this process; otherwise it does nothing.
     */
    public static void finish() {
        if (DetectionInitiator.isIsUsed()) {
            EventBus.getDefault().post(new FinishFaceDetectEvent());
        }
    }

    /**
     * True for API 21, which is Android 5.0, and above; the constructor, release and start all
     * check it.
     */
    public final boolean enable() {
        if (Build.VERSION.SDK_INT >= 21) {
            return true;
        }
        return false;
    }

    /**
     * Clears the busy flag first, so a later start is accepted even if no terminal callback ever
     * arrived.
     */
    public void release() {
        isDetecting = false;
        if (enable()) {
            DetectionInitiator.getInstance(context).release();
        }
    }

    public void start(final Activity activity, final FaceDetectionParam param, final FaceDetectListener listener) {
        // Gson turns the parameter object into JSON, so both overloads go through the string form.
        start(activity, new Gson().toJson(param), listener);
    }

    public void start(final Activity activity, final String param, final FaceDetectListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (enable()) {
                    // A second start while a run is active only shows a toast; no new listener is
                    // installed and the running one is kept.
                    if (isDetecting) {
                        Toast.makeText(context, "请勿频繁点击", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    isDetecting = true;
                    // Installed before start so callbacks from this run reach this listener; it
                    // replaces whatever listener an earlier run left.
                    FaceInitiator.getInstance().setDetectionListener(new DetectionListener() {
                        @Override
                        public void onAuth(boolean hasAuth) {
                            if (listener != null) {
                                listener.onAuth(hasAuth);
                            }
                        }

                        @Override
                        public void onComplete(String faceRet, String faceCode, int authMode) {
                            isDetecting = false;
                            if (listener != null) {
                                // If either result string is null, the caller receives null, null
                                // and auth mode 0 rather than a partial result, so faceRet "x"
                                // with a null faceCode becomes (null, null, 0).
                                if (faceRet == null || faceCode == null) {
                                    listener.onComplete(null, null, 0);
                                } else {
                                    listener.onComplete(faceRet, faceCode, authMode);
                                }
                            }
                        }

                        @Override
                        public void onEvent(String category, String action, Map<String, Object> params) {
                            if (listener != null) {
                                listener.onEvent(category, action, params);
                            }
                        }

                        @Override
                        public void onFailed(String alertTitle, String alertMessage) {
                            isDetecting = false;
                            if (listener != null) {
                                listener.onFailed(alertTitle, alertMessage);
                            }
                        }

                        @Override
                        public void onInitFailed(String alertTitle, String alertMessage) {
                            isDetecting = false;
                            if (listener != null) {
                                listener.onInitFailed(alertTitle, alertMessage);
                            }
                        }

                        // onAuth, onEvent and this callback leave isDetecting set; only completion
                        // and the two failure callbacks end the run.
                        @Override
                        public void onInitSuccess(String alertTitle, String alertMessage) {
                            if (listener != null) {
                                listener.onInitSuccess(alertTitle, alertMessage);
                            }
                        }
                    });
                    FaceInitiator.getInstance().start(activity, param);
                } else {
                    // The version check failed, so the caller gets code -10009 through
                    // onInitFailed and no detection starts.
                    isDetecting = false;
                    if (listener != null) {
                        listener.onInitFailed("-10009",
                                "您当前手机系统版本不支持人脸识别，请更新系统5.0以上方可使用");
                    }
                }
            }
        });
    }

    /**
     * 获取当前sdk版本号
     *
     * @return 当前sdk版本号
     */
    public static String getSdkVersion() {
        return "3.20.0";
    }
}

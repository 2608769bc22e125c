/*
 * Runs the face-detection screen's lifecycle for a host activity that forwards its callbacks
 * through ActivityLifeDelegate. Starting the screen packs a FaceDetectConfig into the intent. On
 * create, the theme is set, the config is read back, a FaceDetectPresenter and a MainBinder are
 * built, started and bound, and the sound pool is prepared. Each lifecycle step is logged through
 * EventManager, and on destroy the presenter, binder and sound pool are released in that order.
 */
package com.pingan.pabrlib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pingan.pabrlib.FaceDetectionApplication;
import com.pingan.pabrlib.FaceInitiator;
import com.pingan.pabrlib.R;
import com.pingan.pabrlib.binder.MainBinder;
import com.pingan.pabrlib.helper.EventManager;
import com.pingan.pabrlib.model.FaceDetectConfig;
import com.pingan.pabrlib.presenter.FaceDetectPresenter;
import com.pingan.pabrlib.util.Log;
import com.pingan.pabrlib.util.SoundPoolManager;

public class FaceDetectImp implements ActivityLifeDelegate {
    public static final String TAG = FaceDetectImp.class.getName();
    public static final String CONFIG = "config";

    public FaceDetectPresenter presenter;
    public MainBinder binder;
    public FaceDetectConfig faceConfig;
    public final Activity activity;

    public FaceDetectImp(Activity activity) {
        this.activity = activity;
    }

    /**
     * start activity
     * @param context -
     * @param config config object
     */
    public static void start(Context context, FaceDetectConfig config) {
        // The config travels as a parcelable extra under CONFIG, and init reads it back.
        Intent intent = new Intent(context, FaceDetectFinalActivity.class);
        intent.putExtra(CONFIG, config);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle();
        EventManager.getInstance().onEvent("activityLife", "onCreate");
        EventManager.getInstance().onEvent("bitmapExport", "init");
        init(activity.getIntent());
    }

    @Override
    public void onPreSetContentView() {
    }

    /**
     * Picks the enlarged text-size theme when the face params flag aging suitability, and does
     * nothing without an activity.
     */
    public final void setStyle() {
        if (activity == null) {
            return;
        }
        if (FaceInitiator.getInstance().getFaceParam().isSuitableAging()) {
            activity.setTheme(R.style.Default_Size_Big);
        } else {
            activity.setTheme(R.style.Default_Size);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_face_detect_final;
    }

    public final void init(Intent intent) {
        if (intent == null) {
            Log.d(TAG, "intent is null !! ");
            initFailed();
            return;
        }
        // An intent without the config extra ends the same way as a null intent, through
        // initFailed.
        faceConfig = (FaceDetectConfig) intent.getParcelableExtra(CONFIG);
        if (faceConfig == null) {
            Log.d(TAG, "faceConfig is null !! ");
            initFailed();
            return;
        }
        EventManager.getInstance().onEvent("activityLife", "init" + faceConfig.toString());
        // Devices whose smallest width is at least 600dp count as pads, so 600 gives true and a
        // 360dp phone gives false.
        boolean isPad = activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
        presenter = new FaceDetectPresenter(faceConfig, isPad);
        binder = new MainBinder(activity, presenter);

        // Both objects must exist before these calls, since MainBinder takes the presenter at
        // construction; the presenter starts before the binder binds its views.
        presenter.start();
        binder.bind();

        SoundPoolManager.getInstance().init(FaceDetectionApplication.getContext());
    }

    /**
     * Reports the fixed init-failure code through EventManager and finishes the host activity
     * without setting a result.
     */
    public final void initFailed() {
        EventManager.getInstance().onInitFailed("90010");
        activity.finish();
    }

    @Override
    public void onResume() {
        EventManager.getInstance().onEvent("activityLife", "onResume");
    }

    @Override
    public void onPause() {
        EventManager.getInstance().onEvent("activityLife", "onPause");
    }

    @Override
    public void onStop() {
        EventManager.getInstance().onEvent("activityLife", "onStop");
    }

    @Override
    public void onRestart() {
        EventManager.getInstance().onEvent("activityLife", "onRestart");
    }

    @Override
    public void onDestroy() {
        // Fields are nulled after release so a repeated call skips them, and any exception is
        // reported through EventManager instead of escaping the lifecycle callback.
        try {
            EventManager.getInstance().onEvent("activityLife", "onDestroy");
            if (presenter != null) {
                presenter.stop();
                presenter = null;
            }
            if (binder != null) {
                binder.unbind();
                binder = null;
            }
            SoundPoolManager.getInstance().release();
        } catch (Exception e) {
            EventManager.getInstance().onError(e, "onDestroy");
        }
    }

    @Override
    public native void onBackPressed();

    @Override
    public native void onNewIntent(Intent intent);

    @Override
    public void finish(Throwable throwable) {
        EventManager.getInstance().onEvent("activityLife", "finish");
        // Only a FaceDetectFinalActivity host receives the result and is finished; any other host
        // is left open and only the event is logged.
        if (activity != null) {
            if (activity instanceof FaceDetectFinalActivity) {
                ((FaceDetectFinalActivity)activity).setResult(throwable);
                activity.finish();
            }
        }
    }
}

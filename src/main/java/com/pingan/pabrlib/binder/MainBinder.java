/*
 * Builds the face-detection screen out of child binders. The constructor stores the activity and
 * presenter, may change the orientation, looks up the views, and then registers child binders for
 * back navigation, flow errors, the voice toggle, the camera, tips, glare and loading progress.
 * Two anonymous binders come last. The first subscribes to event-bus events: service errors,
 * finish, loading, animation, retry, phone movement and upload retry. Each of its handlers passes
 * its work to the UI thread through runOnUiThread. The child binders share the view fields filled
 * by findView, so findView must run before any add that passes a view.
 */
package com.pingan.pabrlib.binder;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.ai.face.view.AuroraView;
import com.pingan.pabrlib.event.DetectRetryEvent;
import com.pingan.pabrlib.event.FinishFaceDetectEvent;
import com.pingan.pabrlib.event.LiveDetectAnimationEvent;
import com.pingan.pabrlib.event.LoadingShowingEvent;
import com.pingan.pabrlib.event.PhoneMoveEvent;
import com.pingan.pabrlib.event.RetryUploadFaceDetectInfoEvent;
import com.pingan.pabrlib.event.ServiceErrorEvent;
import com.pingan.pabrlib.eventbus.Subscribe;
import com.pingan.pabrlib.eventbus.ThreadMode;
import com.pingan.pabrlib.helper.LiveDetectAnimationHelper;
import com.pingan.pabrlib.model.FaceDetectedInfo;
import com.pingan.pabrlib.presenter.BaseFaceDetectPresenter;
import com.pingan.pabrlib.presenter.FaceDetectPresenter;
import com.pingan.pabrlib.view.AlertDialog;
import com.pingan.pabrlib.view.CircleScanView;
import com.pingan.pabrlib.view.ConfirmDialog;
import com.pingan.pabrlib.view.RetryPopWindow;

public class MainBinder extends CompositeBinder {
    public static final String TAG = "FaceBinder";
    /**
     * findView assigns these view fields during construction, and they are null before that. Each
     * child binder receives the reference that a field holds at the moment of its add call, so
     * assigning a field later does not reach the child.
     */
    public ImageView horizontalScanView, verticalScanView;
    public CircleScanView scanView;
    public TextView tvCountDown;
    public TextView tipsView;
    public ImageView voiceSwitch;
    public AuroraView auroraView;
    public ConfirmDialog confirmDialog;
    public AlertDialog dialog;
    /**
     * The presenter is shared with CameraBinder, SelfGlareBinder and LoadingBinder. Its
     * endPresenter goes to FaceDetectErrorBinder.
     */
    public FaceDetectPresenter presenter;
    /**
     * Passed to CameraBinder after findView has run. The constructor itself never assigns this
     * field.
     */
    public LiveDetectAnimationHelper animationHelper;
    public RelativeLayout glareBackground;
    public FrameLayout previewContainer;
    public ImageView back;
    public TextView tvBizName;
    public Activity activity;
    public RetryPopWindow retryPopWindow;

    /**
     * The order of steps matters: the orientation check runs first, then findView, then the child
     * binders, because each child captures the view references current at its add call.
     */
    public MainBinder(Activity activity, FaceDetectPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        //平板强制横屏
        if (presenter.isPad() && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // The comparison with the current requested orientation means the request is made only
            // when the value would change.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Must come before every add below. BackBinder, VoiceSwitchBinder, CameraBinder,
        // FaceTipsBinder, SelfGlareBinder and LoadingBinder all take views assigned here.
        // VoiceSwitchBinder calls setSelected on its view right away, so a null voiceSwitch would
        // throw at this point.
        findView();
        //绑定返回按钮的事件
        add(new BackBinder(activity, back));
        //绑定活体流程错误的事件
        add(new FaceDetectErrorBinder(activity, presenter.endPresenter));
        //绑定关闭语音按钮事件
        add(new VoiceSwitchBinder(voiceSwitch));
        //绑定相机事件
        add(new CameraBinder(activity, previewContainer, this.presenter, animationHelper));
        //绑定提示语管理
        add(new FaceTipsBinder(tipsView, tvCountDown));
        //绑定补光背景和光线提示
        add(new SelfGlareBinder(activity, this.presenter, glareBackground));
        //绑定VIEW: 中间圆圈上的扫描样式的progress
        add(new LoadingBinder(scanView, this.presenter));
        // Anonymous binder whose @Subscribe methods receive bus events. Each handler is annotated
        // for main-thread delivery and also routes its work through MainBinder.runOnUiThread.
        add(new Binder() {
            @Override
            public native void bind();

            @Override
            public native void unbind();

            // A service error only makes the UI thread call hasDialogCovered, and the boolean that
            // call returns is not used here.
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onMessageEvent(final ServiceErrorEvent serviceError) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hasDialogCovered();
                    }
                });
            }

            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onMessageEvent(FinishFaceDetectEvent finish) {
                runOnUiThread(new Runnable() {
                    @Override
                    public native void run();
                });
            }

            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onMessageEvent(LoadingShowingEvent loadingShow) {
                runOnUiThread(new Runnable() {
                    @Override
                    public native void run();
                });
            }

            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onMessageEvent(LiveDetectAnimationEvent liveClick) {
                runOnUiThread(new Runnable() {
                    @Override
                    public native void run();
                });
            }

            // The event parameter is final so that the inner Runnable may read it.
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onMessageEvent(final DetectRetryEvent retry) {
                runOnUiThread(new Runnable() {
                    @Override
                    public native void run();
                });
            }

            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onMessageEvent(PhoneMoveEvent phoneMove) {
                runOnUiThread(new Runnable() {
                    @Override
                    public native void run();
                });
            }

            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onMessageEvent(RetryUploadFaceDetectInfoEvent retryUpload) {
                runOnUiThread(new Runnable() {
                    @Override
                    public native void run();
                });
            }
        });
        // Second anonymous binder, with only bind and unbind. It is registered last, so it is the
        // final child in the composite.
        add(new Binder() {
            @Override
            public native void bind();

            @Override
            public native void unbind();
        });
    }

    public final native void setBiz();

    public final native void updateInnerRadius(boolean flag);

    /**
     * Takes the activity as a parameter instead of reading the field. MainBinder$7 stores the same
     * presenter type for its button handling.
     */
    public final native void showDetectErrorDialog(Activity activity, final FaceDetectPresenter presenter);

    public native void onResume();

    public native void showRetryDialog(String content);

    public final native boolean hasDialogCovered();

    /**
     * MainBinder$4 captures this same presenter and info pair for its click handler.
     */
    public final native void showUploadRetryDialog(final BaseFaceDetectPresenter faceDetect, final FaceDetectedInfo info);

    public final native void findView();

    /**
     * Every handler of the first anonymous binder uses this to move its work onto the UI thread.
     */
    public final native void runOnUiThread(Runnable runnable);
}

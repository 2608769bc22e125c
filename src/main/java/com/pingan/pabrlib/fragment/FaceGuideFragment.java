/*
 * Guide screen shown before face detection, built on BindingFragment, that receives the guide-page
 * actions start, cancel and see-agreement as well as back presses. The launching Intent can be
 * passed to the constructor. init reads the detection config from the Intent's "config" extra and
 * the face parameters from the FaceInitiator singleton. When the intent or either value is
 * missing, it reports an init failure with code 90010 through EventManager. Most lifecycle and
 * action methods are native.
 */
package com.pingan.pabrlib.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pingan.pabrlib.FaceInitiator;
import com.pingan.pabrlib.base.BindingFragment;
import com.pingan.pabrlib.binder.CompositeBinder;
import com.pingan.pabrlib.helper.EventManager;
import com.pingan.pabrlib.interf.OnActivityBackInterface;
import com.pingan.pabrlib.interf.OnGuidePageListener;
import com.pingan.pabrlib.model.FaceDetectConfig;
import com.pingan.pabrlib.model.FaceParam;

public class FaceGuideFragment extends BindingFragment implements OnActivityBackInterface, OnGuidePageListener {
    public static final String TAG = FaceGuideFragment.class.getName();

    public FaceDetectConfig faceDetectConfig;
    public FaceParam faceParam;

    public Intent intent;
    public AuthAgreementFragment authAgreementFragment;
    public Activity activity;

    public FaceGuideFragment() {
    }

    /**
     * The constructor only stores the intent and does not call init, so faceDetectConfig and
     * faceParam stay null until init runs.
     */
    public FaceGuideFragment(Intent intent) {
        this.intent = intent;
    }

    @Override
    public native void onViewCreated(View view, Bundle savedInstanceState);

    @Override
    public native void prepareBinder(View contentView, CompositeBinder compositeBinder);

    @Override
    public native void updatePresenters();

    @Override
    public native int getLayoutId();

    public final void init(Intent intent) {
        if(intent == null) {
            initFailed();
            return;
        }

        faceDetectConfig = (FaceDetectConfig) intent.getParcelableExtra("config");
        faceParam = FaceInitiator.getInstance().getFaceParam();
        // A null intent returns before reading anything, but here the failure is only reported and
        // the null field stays in place for later code to see.
        if (faceParam == null || faceDetectConfig == null) {
            initFailed();
        }
    }

    public final void initFailed() {
        EventManager.getInstance().onInitFailed("90010");
    }

    @Override
    public native void startDetect();

    @Override
    public native void cancel();

    @Override
    public native void seeAgreement();

    @Override
    public native void onDestroyView();

    @Override
    public native void onBackPress();
}

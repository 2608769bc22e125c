/*
 * Dialog click listener that captures a MainBinder, a BaseFaceDetectPresenter and a
 * FaceDetectedInfo when it is built, so onClick can reach them later. The presenter and info are
 * the same pair that MainBinder.showUploadRetryDialog receives.
 */
package com.pingan.pabrlib.binder;

import android.content.DialogInterface;

import com.pingan.pabrlib.model.FaceDetectedInfo;
import com.pingan.pabrlib.presenter.BaseFaceDetectPresenter;

public class MainBinder$4 implements DialogInterface.OnClickListener {
    /**
     * All three references are stored exactly as passed, and none is checked for null.
     */
    public MainBinder$4(MainBinder binder, BaseFaceDetectPresenter presenter, FaceDetectedInfo info){
        this.binder = binder;
        this.faceDetect = presenter;
        this.info = info;
    }
    public final MainBinder binder;
    public final BaseFaceDetectPresenter faceDetect;
    public final FaceDetectedInfo info;
    @Override
    public native void onClick(DialogInterface dialog, int which);
}

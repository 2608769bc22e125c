/*
 * Presenter for the end of detection; error, result and success handling are all native, and the
 * constructor does nothing.
 */
package com.pingan.pabrlib.presenter;

import com.pingan.pabrlib.model.DetectResult;
import com.pingan.pabrlib.presenter.base.SuccessPresenter;

public class FaceDetectEndPresenter extends SuccessPresenter<DetectResult> {
    public static final String TAG = "FaceDetectEndPresenter";

    public FaceDetectEndPresenter() {

    }

    @Override
    public native void setError(String code, String msg);

    public final native void setResult(String code, String detail);

    @Override
    public native void setSuccess(boolean close);
}

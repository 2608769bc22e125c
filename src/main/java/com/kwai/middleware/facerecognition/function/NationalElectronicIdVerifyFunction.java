package com.kwai.middleware.facerecognition.function;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;

import app.auth.ElectronicIdAuth;

/**
 * component.nationalElectronicIdVerify: the check of the national electronic ID for the page's
 * face token, mode and expected data; its result ends the session.
 */
public class NationalElectronicIdVerifyFunction extends FaceBridgeFunction {

    public NationalElectronicIdVerifyFunction(Activity activity, @Nullable OnFaceRecognitionListener listener,
            @Nullable OnVerifyResultListener verifyResultListener) {
        super(activity, listener, verifyResultListener);
    }

    @Override
    protected void handle(@Nullable Activity activity, Call call) {
        String faceToken = call.require("faceToken");
        if (faceToken == null) {
            return;
        }
        ElectronicIdAuth.startAuth(activity, faceToken, call.optional("mode"), call.optional("expectData"), call.checkResult());
    }
}

/*
 * Opens an SMS composer addressed to the page's recipient, with an optional body. It answers the
 * page once the composer starts, not when a message is sent, and needs no business listener.
 */
package com.kwai.middleware.facerecognition.function;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.facerecognition.FaceVerifyConstants;

/** Kwai.sendVerifySMS: opens the SMS app with the verification message (body) to the page's recipient. */
public class SendVerifySMSFunction extends FaceBridgeFunction {

    public SendVerifySMSFunction(Activity activity, @Nullable OnVerifyResultListener verifyResultListener) {
        super(activity, null, verifyResultListener);
    }

    @Override
    protected void handle(@Nullable Activity activity, Call call) {
        String recipient = call.require(FaceVerifyConstants.RECIPIENT);
        if (recipient == null) {
            return;
        }
        // A recipient of 123 gives smsto:123, and a missing body puts a null sms_body extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + recipient))
                .putExtra("sms_body", call.optional(FaceVerifyConstants.BODY));
        try {
            activity.startActivity(intent);
            call.success(null);
        } catch (ActivityNotFoundException e) {
            call.fail(-1, "no sms app");
        }
    }
}

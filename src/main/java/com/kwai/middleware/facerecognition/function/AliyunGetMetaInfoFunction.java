/*
 * Answers the page's request for Aliyun face-check meta info with what the business listener
 * returns, wrapped as a metaInfo field. The base handler has already answered 125002 to calls from
 * a finishing page.
 */
package com.kwai.middleware.facerecognition.function;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.yoda.bridge.YodaBaseWebView;

import android.text.TextUtils;

import java.util.Collections;

/** component.aliyunIdentityManagerGetMetaInfo: the device's meta info for an Aliyun face check, from the business listener. */
public class AliyunGetMetaInfoFunction extends FaceBridgeFunction {

    public AliyunGetMetaInfoFunction(Activity activity, YodaBaseWebView webView, @Nullable OnFaceRecognitionListener listener,
            @Nullable OnVerifyResultListener verifyResultListener) {
        super(activity, listener, verifyResultListener);
    }

    @Override
    protected void handle(@Nullable Activity activity, Call call) {
        OnFaceRecognitionListener listener = listenerOrFail(call);
        // listenerOrFail has already answered 125008, so there is nothing left to do.
        if (listener == null) {
            return;
        }
        String metaInfo = listener.onAliyunGetMetaInfo(activity);
        // Null and empty both count as missing and answer -1.
        if (TextUtils.isEmpty(metaInfo)) {
            call.fail(-1, "meta info not available");
        } else {
            // Serialized as a JSON object, e.g. {"metaInfo":"abc"}.
            call.success(Collections.singletonMap("metaInfo", metaInfo));
        }
    }
}

/*
 * Routes face-verification and NFC requests to concrete verifiers. Each cloud method parses a JSON
 * string into a params model and checks the nested fields it needs. If they are present, it hands
 * them to a newly built Webank, Aliyun or platform verifier, which reports to the given result
 * listener. When a field is missing, the error is logged and the call returns without invoking
 * that listener. NFC calls go to the shared NFCVerifyChecker instance, where the result listener
 * is registered in a separate call from the one that starts verification.
 */
package com.kwai.middleware.facerecognition;

import android.app.Activity;

import androidx.annotation.NonNull;

import jsonutil.JsonUtil;

import com.alipay.face.api.ZIMFacade;
import com.kuaishou.webkit.WebView;
import com.kwai.android.platform.face.api.model.VerifyParams;
import com.kwai.middleware.facerecognition.listener.OnCloudFaceVerifyResultListener;
import com.kwai.middleware.facerecognition.listener.OnNFCResultListener;
import com.kwai.middleware.facerecognition.listener.OnNFCVerifyListener;
import com.kwai.middleware.facerecognition.model.AliyunJsVerifyRealNameInfoParams;
import com.kwai.middleware.facerecognition.model.JsVerifyRealNameInfoParams;
import com.kwai.middleware.facerecognition.nfc.NFCVerifyChecker;
import com.kwai.yoda.bridge.YodaBaseWebView;

import java.util.HashMap;

import aliyunface.AliyunFaceVerifier;
import app.facerecognition.FaceLogger;
import platformface.PlatformFaceVerifier;
import webankface.WebankFaceVerifier;

/**
 * Default listener that runs the built-in Webank, Aliyun, platform face verification and NFC flows.
 */
public class DefaultOnFaceRecognitionListener implements OnFaceRecognitionListener {

    public static final String FACE_IDENTITY_VERIFY_TOKEN = "ztIdentityVerificationCheckToken";

    public static final String FACE_IDENTITY_VERIFY_TYPE = "ztIdentityVerificationType";

    @Override
    public void onCloudFaceVerify(@NonNull Activity activity, @NonNull String inputData,
                                  @NonNull OnCloudFaceVerifyResultListener onCloudFaceVerifyResultListener) {
        // A finishing activity ends the call before any parsing, and the result listener is never
        // invoked on this path.
        if (activity.isFinishing()) {
            return;
        }

        JsVerifyRealNameInfoParams jsVerifyRealNameInfoParams =
            JsonUtil.fromJson(inputData, JsVerifyRealNameInfoParams.class);

        // Both the parsed object and its mInputData must be non-null because startWebankFaceVerify
        // passes mInputData straight to the verifier; on failure the log says which one was null
        // and no callback fires.
        if (jsVerifyRealNameInfoParams == null || jsVerifyRealNameInfoParams.mInputData == null) {
            FaceLogger.logError("DefaultOnFaceRecognitionListener, webank onCloudFaceVerify error : "
                + (jsVerifyRealNameInfoParams == null ? "jsVerifyRealNameInfoParams = null"
                : "jsVerifyRealNameInfoParams.mInputData = nul"));
            return;
        }

        startWebankFaceVerify(activity, jsVerifyRealNameInfoParams, onCloudFaceVerifyResultListener);
    }

    @Override
    public void onAliyunCloudFaceVerify(@NonNull Activity activity, @NonNull String inputData,
                                        @NonNull OnCloudFaceVerifyResultListener onCloudFaceVerifyResultListener) {
        // Unlike onCloudFaceVerify, the JSON is parsed before the finishing check, so a finishing
        // activity still costs a parse but starts no verifier.
        AliyunJsVerifyRealNameInfoParams aliyunJsVerifyRealNameInfoParams =
            JsonUtil.fromJson(inputData, AliyunJsVerifyRealNameInfoParams.class);

        if (activity.isFinishing()) {
            return;
        }

        // Three levels must be present: the params, mInputData and mCertifyId. The nested ternary
        // logs the first missing one, so params present with mInputData null logs the InputData
        // message rather than the certifyId one.
        if (aliyunJsVerifyRealNameInfoParams == null || aliyunJsVerifyRealNameInfoParams.mInputData == null
            || aliyunJsVerifyRealNameInfoParams.mInputData.mCertifyId == null) {
            FaceLogger.logError("DefaultOnFaceRecognitionListener, aliyun onCloudFaceVerify error : "
                + (aliyunJsVerifyRealNameInfoParams == null ? "AliyunJsVerifyRealNameInfoParams = null"
                : (aliyunJsVerifyRealNameInfoParams.mInputData == null
                ? "AliyunJsVerifyRealNameInfoParams InputData = nul" : "AliyunJsVerifyRealNameInfoParams "
                + "InputData certifyId == null")));
            return;
        }

        String certifyId = aliyunJsVerifyRealNameInfoParams.mInputData.mCertifyId;
        // mAliyunUseVideo is passed through unchanged as the verifier's useVideo flag, next to the
        // certify id.
        startAliyunFaceVerify(activity, certifyId, aliyunJsVerifyRealNameInfoParams.mInputData.mAliyunUseVideo,
            onCloudFaceVerifyResultListener);
    }

    @Override
    public void onKwaiCloudFaceVerify(@NonNull Activity activity, WebView webView, @NonNull String uca2Token,
                                      @NonNull String bizParameters,
                                      @NonNull OnCloudFaceVerifyResultListener onCloudFaceVerifyResultListener) {
        // Unlike the Webank and Aliyun flows, there is no finishing check here. The token
        // JSON must carry mInputData.mKSFaceInfo; otherwise the error is logged and the call returns.
        JsVerifyRealNameInfoParams jsVerifyRealNameInfoParams =
            JsonUtil.fromJson(uca2Token, JsVerifyRealNameInfoParams.class);
        if (jsVerifyRealNameInfoParams == null || jsVerifyRealNameInfoParams.mInputData == null
            || jsVerifyRealNameInfoParams.mInputData.mKSFaceInfo == null) {
            FaceLogger.logError("DefaultOnFaceRecognitionListener, kwai onCloudFaceVerify error : "
                + "jsVerifyRealNameInfoParams or its face info = null");
            return;
        }
        // The four KSFaceInfo fields map positionally onto VerifyParams as biz name, verify id,
        // verify token and server domain, so their order must match that constructor.
        JsVerifyRealNameInfoParams.InputData.KSFaceInfo ksFaceInfo = jsVerifyRealNameInfoParams.mInputData.mKSFaceInfo;
        VerifyParams verifyParams = new VerifyParams(ksFaceInfo.bizName, ksFaceInfo.verifyId,
            ksFaceInfo.verifyToken, ksFaceInfo.serverDomain);
        startKwaiFaceVerify(activity, verifyParams, onCloudFaceVerifyResultListener);
    }

    @Override
    public String onAliyunGetMetaInfo(Activity activity) {
        // Returns whatever the Aliyun ZIM SDK reports as device meta info for this activity; no
        // finishing or null check is done first.
        return ZIMFacade.getMetaInfos(activity);
    }

    @Override
    public void onNFCStarted(@NonNull OnNFCResultListener listener) {
        // The NFC result listener is registered here, in a separate call from the verify listener
        // that startNFCVerify receives.
        NFCVerifyChecker.getInstance().setNFCResultListener(listener);
    }

    @Override
    public void startNFCVerify(@NonNull Activity activity, @NonNull YodaBaseWebView webView, @NonNull String params,
                               @NonNull OnNFCVerifyListener listener) {
        // The raw params string is forwarded unparsed to the shared checker together with the
        // activity and verify listener.
        NFCVerifyChecker.getInstance().startVerify(activity, params, listener);
    }

    /**
     * Empty by default; subclasses can override onFailed and onValidated to react to outcomes.
     */
    @Override
    public void onFailed(int errorCode, String errorMessage) {
    }

    @Override
    public void onValidated(HashMap<String, String> result) {
    }

    /**
     * The start methods are final, so subclasses can change routing in the callbacks but not how a
     * verifier is launched; each call builds a fresh verifier bound to the given activity, with no
     * state kept between calls.
     */
    public final void startWebankFaceVerify(Activity activity, JsVerifyRealNameInfoParams jsVerifyRealNameInfoParams,
                                       OnCloudFaceVerifyResultListener onCloudFaceVerifyResultListener) {
        WebankFaceVerifier webankFaceVerifier = new WebankFaceVerifier(activity);
        webankFaceVerifier.verify(jsVerifyRealNameInfoParams.mInputData, onCloudFaceVerifyResultListener);
    }

    public final void startKwaiFaceVerify(Activity activity, VerifyParams verifyParams,
                                     OnCloudFaceVerifyResultListener onCloudFaceVerifyResultListener) {
        PlatformFaceVerifier platformFaceVerifier = new PlatformFaceVerifier(activity);
        platformFaceVerifier.verify(verifyParams, onCloudFaceVerifyResultListener);
    }

    public final void startAliyunFaceVerify(Activity activity, String certifyId, boolean useVideo,
                                       OnCloudFaceVerifyResultListener resultListener) {
        AliyunFaceVerifier aliyunFaceVerifier = new AliyunFaceVerifier(activity);
        aliyunFaceVerifier.startVerify(certifyId, useVideo, resultListener);
    }
}

/*
 * Implements RealNameVerifier by handing two kinds of verification to a face-recognition layer and
 * relaying the outcomes back. verifyFaceCloud converts the incoming params with convertInputData,
 * calls FaceVerifyHelper.startVerify, and forwards failure or success to the caller's listener
 * after logging. verifyIdentity builds a FaceVerifyConfig from the activity, bizName and a
 * relaying listener, then starts it with AntispamUtil.startFaceRecognition. Each entry point, each
 * callback and the converter first ask PatchProxy, and when it takes the call the local body is
 * skipped. Listeners may be null, in which case outcomes are only logged or dropped.
 */
package pay.verify2;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.faceverify.AntispamUtil;
import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sdk.pay.api.callback.OnCloudFaceVerifyResultListener;
import com.kwai.sdk.pay.api.callback.OnIdentityVerifyListener;
import com.kwai.sdk.pay.api.parmas.JsVerifyRealNameInfoParams;
import com.velbeno.utility.Log;

import app.facerecognition.FaceVerifyConfig;
import app.facerecognition.FaceVerifyHelper;
import app.log3.ShopCodebaseLog;

import pay.verify.RealNameVerifier;

public class FaceVerifyManager implements RealNameVerifier {

    /**
     * Tag passed to both Log.g and ShopCodebaseLog.info in the face-check callbacks.
     */
    public static final String LOG_TAG = "KwaiPaySdk";

    @Override
    public void verifyFaceCloud(Activity activity, JsVerifyRealNameInfoParams.InputData inputData,
            OnCloudFaceVerifyResultListener listener) {
        // If PatchProxy handles the call with these three arguments and returns true, the method
        // returns before any verification starts. The string key differs per method in this class:
        // "2" for verifyIdentity and "3" for the converter.
        if (PatchProxy.applyVoidThreeRefs(activity, inputData, listener, this, FaceVerifyManager.class, "1")) {
            return;
        }
        // The pay SDK listener is not the type FaceVerifyHelper expects, so an anonymous
        // middleware listener relays each result. It captures listener, which works because that
        // parameter is effectively final.
        FaceVerifyHelper.startVerify(activity,
                convertInputData(inputData), new com.kwai.middleware.facerecognition.listener.OnCloudFaceVerifyResultListener() {
                    @Override
                    public void onCheckFailure(int errorCode, String errorMsg) {
                        // isSupport is checked first and && short-circuits, so applyVoidTwoRefs
                        // runs only when isSupport returns true; onCheckSuccess below calls
                        // applyVoid directly instead.
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(errorCode, errorMsg, this, getClass(), "2")) {
                            return;
                        }
                        Log.g(LOG_TAG, "faceverify failed, errorCode=" + errorCode + ", errorMsgId="
                                + errorMsg);
                        // The null check lets callers pass no listener, in which case the failure
                        // is only logged.
                        if (listener != null) {
                            listener.onCheckFailure(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onCheckSuccess() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                            return;
                        }
                        ShopCodebaseLog.info(LOG_TAG, "faceverify success");
                        if (listener != null) {
                            listener.onCheckSuccess();
                        }
                    }
                });
    }

    @Override
    public void verifyIdentity(Activity activity, String bizName, final @Nullable OnIdentityVerifyListener listener) {
        // This is the same PatchProxy guard as in verifyFaceCloud, with "2" as its key.
        if (PatchProxy.applyVoidThreeRefs(activity, bizName, listener, this, FaceVerifyManager.class, "2")) {
            return;
        }
        // The builder gathers the activity, bizName and the relaying listener, and build() is
        // called only when recognition is started.
        FaceVerifyConfig.Builder builder = new FaceVerifyConfig.Builder()
                .activity(activity)
                .bizName(bizName)
                .listener(new OnFaceRecognitionListener() {
                    @Override
                    public void onValidated(String openId, String idCard) {
                        if (PatchProxy.applyVoidTwoRefs(openId, idCard, this, getClass(), "1")) {
                            return;
                        }
                        // Forwards openId and idCard unchanged; with a null listener the result is
                        // dropped.
                        if (listener != null) {
                            listener.onValidated(openId, idCard);
                        }
                    }

                    @Override
                    public void onFailed(int msgId, String msg) {
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(msgId, msg, this, getClass(), "2")) {
                            return;
                        }
                        // Only msgId reaches the caller's listener, and msg is not passed on here.
                        if (listener != null) {
                            listener.onFailed(msgId);
                        }
                    }
                });
        // Unlike verifyFaceCloud, this path starts through AntispamUtil rather than
        // FaceVerifyHelper, and it logs nothing.
        AntispamUtil.startFaceRecognition(builder.build());
    }

    // Copies the pay SDK's verify params into the face-recognition model.
    public final com.kwai.middleware.facerecognition.model.JsVerifyRealNameInfoParams.InputData convertInputData(
            JsVerifyRealNameInfoParams.InputData inputData) {
        // PatchProxyResult.class marks "not handled". Any other returned object is cast and used
        // as the converted data.
        Object applyOneRefs = PatchProxy.applyOneRefs(inputData, this, FaceVerifyManager.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return (com.kwai.middleware.facerecognition.model.JsVerifyRealNameInfoParams.InputData) applyOneRefs;
        }
        // The twelve fields below are copied one assignment each, so a field added to either model
        // is not carried over unless a line is added here. inputData is dereferenced with no null
        // check, so a null argument throws NullPointerException.
        com.kwai.middleware.facerecognition.model.JsVerifyRealNameInfoParams.InputData inputData2 = new com.kwai.middleware.facerecognition.model.JsVerifyRealNameInfoParams.InputData();
        inputData2.mOpenApiAppVersion = inputData.mOpenApiAppVersion;
        inputData2.mIdType = inputData.mIdType;
        inputData2.mOrderNo = inputData.mOrderNo;
        inputData2.mOpenApiSign = inputData.mOpenApiSign;
        inputData2.mOpenApiUserId = inputData.mOpenApiUserId;
        inputData2.mUserName = inputData.mUserName;
        inputData2.mIdentity = inputData.mIdentity;
        inputData2.mResult = inputData.mResult;
        inputData2.mClientIp = inputData.mClientIp;
        inputData2.mOpenApiNonce = inputData.mOpenApiNonce;
        inputData2.mKeyLicence = inputData.mKeyLicence;
        inputData2.mOpenApiAppId = inputData.mOpenApiAppId;
        return inputData2;
    }

}

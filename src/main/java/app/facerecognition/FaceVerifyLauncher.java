/*
 * Starts two kinds of verification: startWebView turns a FaceVerifyConfig into a LaunchModel and
 * opens FaceRecognitionActivity's web view along with the config field, and the biometric methods
 * route by type to BiometricAuth. getInstance creates a fresh launcher on each call, so config
 * assigned on one instance is not seen by another; assign it on the same instance before calling
 * startWebView.
 */
package app.facerecognition;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.biometric.BiometricAuth;
import app.facerecognition.webview.FaceWebViewConfig;

import com.kwai.middleware.facerecognition.FaceRecognitionActivity;
import com.kwai.middleware.facerecognition.listener.OnBiometricBaseListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.Yoda;
import com.kwai.yoda.model.LaunchModel;

import java.util.UUID;

public class FaceVerifyLauncher {

    public static final String SCHEME_KWAI = "kwai";
    public static final String PATH_VERIFY = "verify";
    public static final String PATH_BIOMETRY = "/biometry";
    /**
     * Resolves to "/biometry/bind".
     */
    public static final String PATH_BIOMETRY_BIND = PATH_BIOMETRY + "/bind";
    public static final String KEY_TICKET = "ticket";
    public static final String KEY_REPORT_TICKET = "reportTicket";
    public static final String KEY_BIZ_NAME = "bizName";
    public static final String KEY_DISABLE_LOADING_VIEW = "disableLoadingView";
    public static final String KEY_CANCEL_TITLE = "cancelTitle";
    public static final String KEY_ZT_VERIFY_UUID = "zt_verify_uuid";
    public static final String VALUE_TRUE = "true";

    /**
     * A new object on each call unless PatchProxy supplies one; no instance is cached.
     */
    public static FaceVerifyLauncher getInstance() {
        Object proxyResult = PatchProxy.apply((Object) null, (Object) null, FaceVerifyLauncher.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (FaceVerifyLauncher) proxyResult;
        }
        return new FaceVerifyLauncher();
    }


    public void startWebView(@NonNull final FaceVerifyConfig verifyConfig) {
        if (PatchProxy.applyVoidOneRefs(verifyConfig, this, FaceVerifyLauncher.class, "2")) {
            return;
        }

        // Without a global Yoda config nothing is launched; the call only logs and returns.
        if (Yoda.get().getConfig() == null) {
            FaceLogger.logInfo("Yoda.get().getConfig() is null, so return");
        } else {
            // Loading is always enabled and bounce style set to none; the config's business name
            // goes to the builder constructor.
            LaunchModel.a_2 launchModel = (new LaunchModel.a_2(verifyConfig.getBizName())).setEnableLoading(true).setBounceStyle("none");
            // Zero timeout, retry count and theme are left to LaunchModel's own defaults, in line
            // with the Builder skipping zeros.
            if (verifyConfig.getTimeout() != 0) {
                launchModel.setLoadingTimeout(verifyConfig.getTimeout());
            }

            if (verifyConfig.getRetryCount() != 0) {
                launchModel.setRetryCount(verifyConfig.getRetryCount());
            }

            if (verifyConfig.getLoadingTheme() != 0) {
                launchModel.setLoadingType(verifyConfig.getLoadingTheme());
            }

            LaunchModel model = launchModel.B();
            // A null activity ends the call silently after the model is built.
            if (verifyConfig.getActivity() != null) {
                // Each launch gets its own result listener, started with a random UUID and the
                // business name before the activity opens.
                OnVerifyResultListener resultListener = new OnVerifyResultListener();
                resultListener.onStart(UUID.randomUUID().toString(), verifyConfig.getBizName());
                FaceRecognitionActivity.startWebViewActivity(verifyConfig.getActivity(), this.config, model, verifyConfig.getListener(), resultListener);
            }

        }
    }

    /**
     * Passed as is to startWebViewActivity; null unless a caller assigns it.
     */
    public FaceWebViewConfig config;

    public void startBiometric(final String action, final String biz, final int type, @NonNull final FragmentActivity activity, final OnBiometricBaseListener listener) {
        if (PatchProxy.isSupport(FaceVerifyLauncher.class) && PatchProxy.applyVoid((new Object[]{action, biz, type, activity, listener}), this, FaceVerifyLauncher.class, "3")) {
        } else {
            // Same as startBiometricWithParams with no params and no report ticket.
            this.startBiometricWithParams(action, biz, type, activity, (String) null, (String) null, listener);
        }
    }

    public void startBiometricWithParams(final String action, final String biz, final int type, @NonNull final FragmentActivity activity, @Nullable final String params, @Nullable final String reportTicket, final OnBiometricBaseListener listener) {
        if (PatchProxy.isSupport(FaceVerifyLauncher.class) && PatchProxy.applyVoid((new Object[]{action, biz, type, activity, params, reportTicket, listener}), this, FaceVerifyLauncher.class, "4")) {
        } else {
            FaceLogger.logInfo("start biometric check");
            // Type 2 evaluates, 1 enables with reportTicket, and any other value, 0 included,
            // disables; params is used only for evaluation and reportTicket only for enabling.
            if (type == 2) {
                BiometricAuth.evaluateLocalAuth(action, biz, activity, params, listener);
            } else if (type == 1) {
                BiometricAuth.enableLocalAuth(activity, biz, reportTicket, listener);
            } else {
                BiometricAuth.disableLocalAuth(biz, listener);
            }

        }
    }


}

/*
 * Bridge handler that reads bizName, starts the launcher's biometric flow of type 0 with the
 * page's optional action, params and report ticket, and maps the flow's three outcomes onto the
 * call. No face-recognition listener is used, so the parent gets null for it.
 */
package jsbridge;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.kwai.middleware.facerecognition.function.FaceBridgeFunction;
import com.kwai.middleware.facerecognition.listener.OnBiometricBaseListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;

import java.util.HashMap;

import app.facerecognition.FaceVerifyConstants;
import app.facerecognition.FaceVerifyLauncher;

/** Kwai.DisableLocalBiometry: turns off local biometric sign-in for the page's key (bizName). */
public class DisableLocalBiometryFunction extends FaceBridgeFunction {

    public DisableLocalBiometryFunction(FragmentActivity activity, @Nullable OnVerifyResultListener verifyResultListener) {
        super(activity, null, verifyResultListener);
    }

    @Override
    protected void handle(@Nullable Activity activity, Call call) {
        String biometricKey = call.require(FaceVerifyConstants.BIZ_NAME);
        // require yields null when bizName is missing; the handler then stops without starting the
        // flow.
        if (biometricKey == null) {
            return;
        }
        // The cast expects the activity passed to handle to be a FragmentActivity, as the
        // constructor requires.
        FaceVerifyLauncher.getInstance().startBiometricWithParams(call.optional("action"), biometricKey, 0,
                (FragmentActivity) activity, call.optional("params"), call.optional(FaceVerifyConstants.REPORT_TICKET),
                new OnBiometricBaseListener() {
                    @Override
                    public void onCheckSuccess() {
                        // A plain success answers the page with no data.
                        call.success(null);
                    }

                    @Override
                    public void onValidated(HashMap<String, String> checkIdentityToken) {
                        // A validation answers with the identity token map from the flow.
                        call.success(checkIdentityToken);
                    }

                    @Override
                    public void onCheckFailure(int errorCode, String errorMessage) {
                        // Failures pass the flow's own code and message to the page unchanged.
                        call.fail(errorCode, errorMessage);
                    }
                });
    }
}

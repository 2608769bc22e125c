/*
 * Bridge handler that reads bizName and starts the launcher's biometric flow with TYPE_TWO,
 * forwarding the page's optional action, params and report ticket. Validation and failure are
 * answered through finish with an explicit code, message and data, while a bare success still uses
 * success.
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

/** Kwai.EvaluateBiometry: the biometric check of the page's key (bizName) for its action; its result ends the session. */
public class EvaluateBiometryFunction extends FaceBridgeFunction {

    public EvaluateBiometryFunction(FragmentActivity activity, @Nullable OnVerifyResultListener verifyResultListener) {
        super(activity, null, verifyResultListener);
    }

    @Override
    protected void handle(@Nullable Activity activity, Call call) {
        String biometricKey = call.require(FaceVerifyConstants.BIZ_NAME);
        // A missing bizName stops the handler before the flow starts.
        if (biometricKey == null) {
            return;
        }
        // TYPE_TWO selects evaluation; the cast needs the activity passed to handle to be a
        // FragmentActivity.
        FaceVerifyLauncher.getInstance().startBiometricWithParams(call.optional("action"), biometricKey, FaceVerifyConstants.TYPE_TWO,
                (FragmentActivity) activity, call.optional("params"), call.optional(FaceVerifyConstants.REPORT_TICKET),
                new OnBiometricBaseListener() {
                    @Override
                    public void onCheckSuccess() {
                        // A check that succeeds without a token answers with no data.
                        call.success(null);
                    }

                    @Override
                    public void onValidated(HashMap<String, String> checkIdentityToken) {
                        // Validation finishes with RESULT_OK, an empty message and the identity
                        // token map.
                        call.finish(RESULT_OK, "", checkIdentityToken);
                    }

                    @Override
                    public void onCheckFailure(int errorCode, String errorMessage) {
                        // Failure finishes with the flow's code and message and no data.
                        call.finish(errorCode, errorMessage, null);
                    }
                });
    }
}

/*
 * Bridge handler that reads bizName, asks BiometricAuth for the biometric sign-in state of that
 * key and answers the page with the status number or the error it reports.
 */
package jsbridge;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwai.middleware.facerecognition.function.FaceBridgeFunction;
import com.kwai.middleware.facerecognition.listener.OnBiometricStateCheckListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;

import java.util.Collections;

import app.biometric.BiometricAuth;
import app.facerecognition.FaceVerifyConstants;

/** Kwai.IsBiometryEnabled: the server's state of local biometric sign-in for the page's key (bizName). */
public class IsBiometryEnabledFunction extends FaceBridgeFunction {

    public IsBiometryEnabledFunction(@Nullable OnVerifyResultListener verifyResultListener) {
        // The query needs neither an activity nor a face-recognition listener, so both are passed
        // as null.
        super(null, null, verifyResultListener);
    }

    @Override
    protected void handle(@Nullable Activity activity, Call call) {
        String biometricKey = call.require(FaceVerifyConstants.BIZ_NAME);
        // Without a bizName no query is made.
        if (biometricKey == null) {
            return;
        }
        // BiometricAuth answers through this listener rather than by a return value, so the call
        // is answered from inside its callbacks.
        BiometricAuth.getBiometricState(biometricKey, new OnBiometricStateCheckListener() {
            @Override
            public void onCheckSuccess(int status) {
                // The status number goes back to the page as {status: n}.
                call.success(Collections.singletonMap("status", status));
            }

            @Override
            public void onCheckFailure(int errorCode, String errorMessage) {
                // The query's error code and message are passed to fail unchanged.
                call.fail(errorCode, errorMessage);
            }
        });
    }
}

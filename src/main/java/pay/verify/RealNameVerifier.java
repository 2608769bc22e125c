/*
 * Declares two verification flows started from an Activity. verifyIdentity takes a string and an
 * optional listener, and verifyFaceCloud takes request input data and a result listener.
 */
package pay.verify;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwai.sdk.pay.api.callback.OnCloudFaceVerifyResultListener;
import com.kwai.sdk.pay.api.callback.OnIdentityVerifyListener;
import com.kwai.sdk.pay.api.parmas.JsVerifyRealNameInfoParams;

public interface RealNameVerifier {
    void verifyIdentity(Activity activity, String input, @Nullable OnIdentityVerifyListener callback);

    void verifyFaceCloud(Activity activity, JsVerifyRealNameInfoParams.InputData inputData, OnCloudFaceVerifyResultListener callback);
}

package pay.verify;

import android.app.Activity;

import com.kwai.sdk.pay.api.callback.OnIdentityVerifyListener;

/**
 * Default identity verification: reports failure code 404 to the listener.
 */
public final class IdentityVerifyHelper {

    /**
     * Verifier, activity and input are ignored; a null listener gets nothing.
     */
    public static void reportNotFound(RealNameVerifier verifier, Activity activity, String input, OnIdentityVerifyListener listener) {
        if (listener != null) {
            listener.onFailed(404);
        }
    }
}

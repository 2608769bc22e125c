/*
 * Bridge handler that reports the device's NFC state to the page as one number and always answers
 * with success.
 */
package jsbridge;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.function.FaceBridgeFunction;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.yoda.bridge.YodaBaseWebView;
import android.nfc.NfcAdapter;

import java.util.Collections;

import app.facerecognition.FaceVerifyConstants;

/** Kwai.getNFCInfo: whether the device can read an ID card by NFC: nfcState 0 (no NFC), 1 (off) or 2 (on). */
public class GetNFCInfoFunction extends FaceBridgeFunction {

    public GetNFCInfoFunction(Activity activity, YodaBaseWebView webView, @Nullable OnFaceRecognitionListener listener,
            @Nullable OnVerifyResultListener verifyResultListener) {
        super(activity, listener, verifyResultListener);
    }

    @Override
    protected void handle(@Nullable Activity activity, Call call) {
        // getDefaultAdapter returns null on devices without NFC hardware.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        // No adapter gives 0; otherwise the enabled flag picks NFC_STATE_TWO when NFC is on or
        // NFC_STATE_ONE when it is off.
        int state = adapter == null ? 0
                : adapter.isEnabled() ? FaceVerifyConstants.NFC_STATE_TWO : FaceVerifyConstants.NFC_STATE_ONE;
        // The state goes back under the key nfcState.
        call.success(Collections.singletonMap("nfcState", state));
    }
}

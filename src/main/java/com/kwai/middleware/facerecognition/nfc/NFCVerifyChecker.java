package com.kwai.middleware.facerecognition.nfc;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwai.middleware.facerecognition.listener.OnNFCResultListener;
import com.kwai.middleware.facerecognition.listener.OnNFCVerifyListener;

/**
 * Holds the listener of the running NFC identity check. The app has no NFC reader SDK, so a
 * verify request is answered at once with "not available".
 */
public class NFCVerifyChecker {

    public static final int CODE_NOT_AVAILABLE = -1;

    private static final NFCVerifyChecker INSTANCE = new NFCVerifyChecker();

    @Nullable
    private OnNFCResultListener mResultListener;

    public static NFCVerifyChecker getInstance() {
        return INSTANCE;
    }

    public void setNFCResultListener(@Nullable OnNFCResultListener listener) {
        mResultListener = listener;
    }

    public void startVerify(Activity activity, String params, OnNFCVerifyListener listener) {
        if (listener != null) {
            listener.onVerifyResult(CODE_NOT_AVAILABLE, "nfc verify not available");
        }
        if (mResultListener != null) {
            mResultListener.onNFCResult(null);
        }
    }
}

package com.kwai.middleware.facerecognition;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.kuaishou.webkit.ValueCallback;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.yoda.bridge.YodaBaseWebView;

import java.util.HashMap;

import app.facerecognition.FaceLogger;
import app.timing.PageActionManager;

/**
 * Page actions of the face check page. Closing the page answers the business's listener with the
 * result of the check: the data of a check a bridge function reported as passed, else a failure.
 * A business that has its own picture page (its page action manager intent) picks the pictures
 * the page asks for there; its result comes back through the controller (request code 200).
 */
public class FaceRecognitionPageActionManager extends PageActionManager {

    public static final int REQUEST_CODE_PICK_PICTURE = 200;
    /** The failure code the listener gets when the page closes before a check ended. */
    public static final int CODE_CLOSED = -1;

    @Nullable
    public final OnFaceRecognitionListener faceRecognitionListener;
    @Nullable
    public final OnVerifyResultListener verifyResultListener;
    @Nullable
    public Intent pageActionManagerIntent;
    public boolean answered;

    public FaceRecognitionPageActionManager(Activity activity, YodaBaseWebView webView,
            @Nullable OnFaceRecognitionListener faceRecognitionListener, @Nullable OnVerifyResultListener verifyResultListener) {
        super(activity, webView);
        this.faceRecognitionListener = faceRecognitionListener;
        this.verifyResultListener = verifyResultListener;
    }

    public void setPageActionManagerIntent(Intent intent) {
        this.pageActionManagerIntent = intent;
    }

    /** Opens the business's picture page for the page's picture request; false when it has none. */
    public boolean pickPicture(ValueCallback<Uri[]> callback) {
        if (pageActionManagerIntent == null || mActivity == null) {
            return false;
        }
        pictureCallback = callback;
        mActivity.startActivityForResult(pageActionManagerIntent, REQUEST_CODE_PICK_PICTURE);
        return true;
    }

    @Override
    public void close() {
        answerListener();
        super.close();
    }

    /** Answers the listener once: a passed check with its data, anything else as failed. */
    public final void answerListener() {
        if (answered || faceRecognitionListener == null) {
            return;
        }
        answered = true;
        OnVerifyResultListener result = verifyResultListener;
        if (result != null && result.isBridgeFinish() && result.getResultCode() == 1) {
            HashMap<String, String> data = result.getResultData();
            faceRecognitionListener.onValidated(data != null ? data : new HashMap<>());
        } else if (result != null && result.isBridgeFinish()) {
            faceRecognitionListener.onFailed(result.getResultCode(), result.getResultMessage());
        } else {
            FaceLogger.logInfo("face check page closed before a result");
            faceRecognitionListener.onFailed(CODE_CLOSED, "face check closed");
        }
    }
}

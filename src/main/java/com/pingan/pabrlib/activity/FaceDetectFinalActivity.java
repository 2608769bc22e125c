package com.pingan.pabrlib.activity;

import android.content.Intent;

import com.pingan.pabrlib.FaceDetectActivity;

/**
 * The detection page that {@link FaceDetectImp#start} opens. When the page cannot run, the failure
 * goes back to the page that opened it as a cancelled result carrying the error.
 */
public class FaceDetectFinalActivity extends FaceDetectActivity {
    public static final String ERROR = "error";

    public void setResult(Throwable throwable) {
        if (throwable == null) {
            setResult(RESULT_OK);
            return;
        }
        Intent data = new Intent();
        data.putExtra(ERROR, throwable.toString());
        setResult(RESULT_CANCELED, data);
    }
}

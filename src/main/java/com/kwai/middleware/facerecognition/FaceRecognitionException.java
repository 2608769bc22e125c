/*
 * Checked exception carrying a numeric error code and a message as public final fields, readable
 * directly or through the two getters.
 */
package com.kwai.middleware.facerecognition;

public class FaceRecognitionException extends Exception {

    public final int mErrCode;
    public final String mErrorMsg;

    public FaceRecognitionException(int errCode, String errorMsg) {
        mErrCode = errCode;
        mErrorMsg = errorMsg;
    }

    public int getErrCode() {
        return mErrCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}

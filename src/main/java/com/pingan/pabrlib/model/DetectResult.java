/*
 * Serializable result record. The three-argument constructor marks a success. The empty
 * constructor leaves success false and every string null, for the caller to fill in.
 */
package com.pingan.pabrlib.model;

import java.io.Serializable;

/** Outcome of a detection run as it is handed to the host. */
public class DetectResult implements Serializable {
    public String faceRet;
    public String faceCode;
    public int authMode;
    public boolean success;
    public String errorCode;
    public String errorMsg;

    public DetectResult() {
    }

    public DetectResult(String faceRet, String faceCode, int authMode) {
        this.faceRet = faceRet;
        this.faceCode = faceCode;
        this.authMode = authMode;
        this.success = true;
    }

    @Override
    public String toString() {
        // faceRet and errorMsg are left out of this text.
        return "DetectResult{success=" + success + ", faceCode=" + faceCode + ", authMode=" + authMode
                + ", errorCode=" + errorCode + "}";
    }
}

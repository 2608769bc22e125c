package com.kwai.camerasdk;

/** Errors of the camera layer. */
public class KSCameraSDKException extends RuntimeException {
    public KSCameraSDKException(String message) {
        super(message);
    }

    /** The camera is not in a state that allows the call (e.g. no parameters, no preview sizes). */
    public static class IllegalStateException extends KSCameraSDKException {
        public IllegalStateException(String message) {
            super(message);
        }
    }
}

/*
 * Unchecked IllegalStateException that carries a message together with its underlying cause.
 */
package com.kwai.middleware.facerecognition;

public class FaceRecognitionCaughtException extends IllegalStateException {
    public FaceRecognitionCaughtException(String message, Throwable cause) {
        super(message, cause);
    }
}

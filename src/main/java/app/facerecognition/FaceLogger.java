/*
 * Static logging helpers for the face check flow: info and error messages go to KLogger under the
 * face_recognition tag, and caught exceptions are handed by reflection to a handler class named as
 * a string. reportIfNotFinished combines both for a listener whose bridge has not finished.
 */
package app.facerecognition;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.reflect.ReflectUtils;

import com.kwai.middleware.facerecognition.FaceRecognitionCaughtException;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.KLogger;

public class FaceLogger {

    public static final String LOG_TAG = "face_recognition";

    public static void logInfo(String message) {
        if (PatchProxy.applyVoidOneRefs(message, (Object)null, FaceLogger.class, "1")) {
        } else {
            // Uses the same tag value as LOG_TAG.
            KLogger.f("face_recognition", message);
        }
    }

    /** Logs a step of the face check page. */
    public static void log(String message) {
        logInfo(message);
    }

    /** Logs an error that carries no throwable. */
    public static void logError(String message) {
        logError(message, null);
    }

    public static void logError(String message, Throwable throwable) {
        if (PatchProxy.applyVoidTwoRefs(message, throwable, (Object)null, FaceLogger.class, "2")) {
        } else {
            KLogger.g("face_recognition", message, throwable);
        }
    }

    /**
     * The handler is looked up and called through ReflectUtils by class and method name; any
     * Throwable from that is printed rather than rethrown.
     */
    public static void reportCaughtException(Exception e) {
        if (PatchProxy.applyVoidOneRefs(e, (Object)null, FaceLogger.class, "3")) {
        } else {
            try {
                ReflectUtils.invokeStaticByName("com.velbeno.gifshow.log.utils.ExceptionHandler", "handleCaughtException", e);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        }
    }

    /**
     * Acts only when listener is non-null and its bridge has not finished; otherwise it does
     * nothing. The built exception is both logged at error level and reported.
     */
    public static void reportIfNotFinished(@NonNull String errMsg, @Nullable OnVerifyResultListener listener) {
        if (PatchProxy.applyVoidTwoRefs(errMsg, listener, (Object)null, FaceLogger.class, "4")) {
        } else {
            if (listener != null && !listener.isBridgeFinish()) {
                FaceRecognitionCaughtException exception = new FaceRecognitionCaughtException(errMsg, null);
                logError(errMsg, exception);
                reportCaughtException(exception);
            }

        }
    }

    public FaceLogger() {
    }
}

// Stand-in for the shared crash/error reporting helper: logs caught errors and shows their message.
package com.velbeno.gifshow.log.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

public class ExceptionHandler {
    private static final String TAG = "ExceptionHandler";

    /** Records an error that was caught and handled by the caller. */
    public static void handleCaughtException(@Nullable Throwable error) {
        if (error != null) {
            Log.w(TAG, "caught exception", error);
        }
    }

    /** Logs the error and shows the server's message for a business error. */
    public static void handleException(@Nullable Context context, @Nullable Throwable error) {
        if (error == null) {
            return;
        }
        Log.w(TAG, "exception", error);
        String message = serverMessage(error);
        if (context != null && message != null && !message.isEmpty()) {
            Context app = context.getApplicationContext();
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, message, Toast.LENGTH_SHORT).show());
        }
    }

    /** The server's message carried by a business error (its mErrorMessage field), if any. */
    @Nullable
    private static String serverMessage(Throwable error) {
        try {
            Object value = error.getClass().getField("mErrorMessage").get(error);
            return value instanceof String ? (String) value : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** A not-logged-in error shown in a tips view: only logged here, the view already shows it. */
    public static void handleUserNotLoginFirstTimeAlert(@Nullable Throwable error, @Nullable View tipsView) {
        handleCaughtException(error);
    }
}

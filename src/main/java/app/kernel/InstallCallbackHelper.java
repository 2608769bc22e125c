package app.kernel;

import androidx.annotation.Nullable;

import com.kuaishou.webkit.extension.KwSdk;

/** Finish notices of kernel install callbacks that handle every result in onFinishWithError. */
public final class InstallCallbackHelper {
    private InstallCallbackHelper() {
    }

    /** Passes a finish without an error text on to onFinishWithError. */
    public static void notifyFinish(@Nullable KwSdk.InstallCallback callback, boolean success,
            boolean alreadyExists) {
        if (callback != null) {
            callback.onFinishWithError(success, alreadyExists, null);
        }
    }
}

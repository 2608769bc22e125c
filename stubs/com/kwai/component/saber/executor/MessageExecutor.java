// Stand-in for the debug-tool message channel SDK: there is no debug server connection in this build, so sends report "not available".
package com.kwai.component.saber.executor;

import androidx.annotation.Nullable;

public class MessageExecutor {

    /** Told how a send ended. */
    public interface Callback {
        void onSuccess(@Nullable String response);

        void onFailure(int code, String message);
    }

    public static final String SDK_VERSION = "0";
    public static final int ERROR_NOT_AVAILABLE = -1;

    private static final MessageExecutor INSTANCE = new MessageExecutor();

    public static MessageExecutor getInstance() {
        return INSTANCE;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    /** Sends a request over the channel; without a connection the callback is told it failed. */
    public void send(Object request, @Nullable Callback callback) {
        if (callback != null) {
            callback.onFailure(ERROR_NOT_AVAILABLE, "message channel not available");
        }
    }
}

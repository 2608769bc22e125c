/*
 * Contract for a native action handler, with a callback-based invoke, a synchronous invokeSync and
 * a canHandle support check.
 */
package app.zalnedex;

import androidx.annotation.Nullable;

import jsbridge.ContinuationCallback;

public interface NativeBridge {
    Object invoke(String action, @Nullable String data, ContinuationCallback continuationCallback);

    Object invokeSync(String action, @Nullable String data);

    boolean canHandle(String action);
}

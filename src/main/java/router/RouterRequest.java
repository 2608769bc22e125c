/*
 * Mutable request record holding an optional URL, a status code, retry counters and an optional
 * error callback.
 */
package router;

import org.jetbrains.annotations.Nullable;

import router2.ActivityResultCallback2;

public final class RouterRequest {
    @Nullable
    public String url;
    public int statusCode;
    /**
     * 默认为-1
     */
    public int retryCount = -1;
    /**
     * 默认为-1
     */
    public int maxRetry = -1;
    @Nullable
    public ActivityResultCallback2 error;
}

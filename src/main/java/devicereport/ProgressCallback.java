/*
 * Callback for a task that reports progress, then failure or a possibly null result.
 */
package devicereport;

import androidx.annotation.Nullable;

public interface ProgressCallback {
    void onFailure(Throwable throwable);

    void onSuccess(@Nullable Object result);

    void onProgress(long current, long total);
}

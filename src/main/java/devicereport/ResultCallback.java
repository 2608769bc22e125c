/*
 * Callback for a task that ends in failure or a possibly null result.
 */
package devicereport;

import androidx.annotation.Nullable;

public interface ResultCallback {
    void onFailure(Throwable throwable);

    void onSuccess(@Nullable Object result);
}

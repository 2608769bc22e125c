/*
 * Receives touch-decision messages split into five kinds: intercept, no intercept, handle, no
 * handle, and general info.
 */
package swipe.touch;

import androidx.annotation.NonNull;

public interface TouchLogger {
    void logIntercept(@NonNull String desc);

    void logNotIntercept(@NonNull String desc);

    void logHandle(@NonNull String desc);

    void logNotHandle(@NonNull String desc);

    void logInfo(@NonNull String desc);
}

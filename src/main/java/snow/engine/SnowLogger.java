/*
 * Defines the sink SnowLog writes through, kept in a shared AtomicReference so the active logger
 * can be swapped at runtime with set.
 */
package snow.engine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicReference;

public interface SnowLogger {
    AtomicReference<SnowLogger> loggerRef = new AtomicReference<>(new StackTraceLogger());

    void log(@NonNull String tag, @NonNull String event, @Nullable Throwable error);

    /**
     * Default logger held by loggerRef; it ignores tag and event and only prints the stack trace
     * of a non-null throwable.
     */
    class StackTraceLogger implements SnowLogger {
        @Override
        public void log(@NonNull String tag, @NonNull String event, @Nullable Throwable error) {
            // Skipped when a hot patch has handled the call.
            if ((!PatchProxy.applyVoidThreeRefs(tag, event, error, this, StackTraceLogger.class, "1")) &&
                    error != null) {
                error.printStackTrace();
            }
        }
    }
}

/*
 * Holds one process-wide EventLogger slot. Callers get the shared manager through getInstance,
 * install an implementation with setLogger, then read it back with getLogger. The manager itself
 * only stores the logger.
 */
package com.kwai.video.logging;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class EventLoggerManager {

    public static EventLoggerManager getInstance() {
        // Hot-patch hook: a patched implementation's result takes precedence
        Object apply = PatchProxy.apply(null, null, EventLoggerManager.class, "1");
        if (apply != PatchProxyResult.class) return (EventLoggerManager) apply;

        return Holder.getInstance();
    }

    // Lazily initialized singleton holder
    public static final class Holder {

        /**
         * Created when Holder is first initialized, which the JVM does once.
         */
        public static final EventLoggerManager INSTANCE = new EventLoggerManager();

        public static EventLoggerManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Stays null until setLogger or a direct assignment runs.
     */
    public EventLogger logger;

    @NonNull
    public EventLogger getLogger() {
        // Returns whatever was last stored, by setLogger or a direct field write.
        return logger;
    }

    public void setLogger(@NonNull EventLogger logger) {
        this.logger = logger;
    }
}

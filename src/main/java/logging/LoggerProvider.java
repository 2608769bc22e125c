/*
 * Supplies one process-wide LoggerProvider created through double-checked locking. That provider
 * creates a DefaultLogger on the first getLogger call and returns it afterwards.
 */
package logging;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Lazily creates and holds the shared {@link Logger2}.
 */
public class LoggerProvider {

    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully constructed
     * provider written by another thread.
     */
    public static volatile LoggerProvider instance;
    public Logger2 logger;

    public static LoggerProvider getInstance() {
        Object result = PatchProxy.apply(null, null, LoggerProvider.class, "1");
        if (result != PatchProxyResult.class) {
            return (LoggerProvider) result;
        }

        if (instance == null) {
            synchronized (LoggerProvider.class) {
                // The second check inside the lock stops a thread that waited on the lock from
                // replacing an instance another thread just created.
                if (instance == null) {
                    instance = new LoggerProvider();
                }
            }
        }

        return instance;
    }

    public Logger2 getLogger() {
        Object result = PatchProxy.apply(null, this, LoggerProvider.class, "2");
        if (result != PatchProxyResult.class) {
            return (Logger2) result;
        }

        // The logger is created only once per provider; later calls reuse the stored
        // DefaultLogger.
        if (this.logger == null) {
            this.logger = new DefaultLogger();
        }

        return logger;
    }

}

/*
 * Forwards log calls at five levels to ShopCodebaseLog through one shared instance from
 * InstanceHolder; for debug, info and warn, a null throwable picks the plain call and a non-null
 * one the WithThrowable call.
 */
package app.logging;

import app.log3.ShopCodebaseLog;

/** Routes the KRN runtime's log lines, with their throwable, into the shop's codebase log. */
public final class LogRouter {

    LogRouter() {
    }

    /**
     * The JVM creates INSTANCE once, when InstanceHolder is first used, so getInstance needs no
     * locking.
     */
    public static final class InstanceHolder {
        private static final LogRouter INSTANCE = new LogRouter();

        private InstanceHolder() {
        }

        public static LogRouter getInstance() {
            return INSTANCE;
        }
    }

    public void debug(String tag, String message, Throwable th) {
        if (th == null) {
            ShopCodebaseLog.debug(tag, message);
        } else {
            ShopCodebaseLog.debugWithThrowable(tag, message, th);
        }
    }

    /**
     * error passes th through as it is, null included, to a single ShopCodebaseLog call.
     */
    public void error(String tag, String message, Throwable th) {
        ShopCodebaseLog.error(tag, message, th);
    }

    public void info(String tag, String message, Throwable th) {
        if (th == null) {
            ShopCodebaseLog.info(tag, message);
        } else {
            ShopCodebaseLog.infoWithThrowable(tag, message, th);
        }
    }

    /**
     * verbose has no level of its own and logs at debug.
     */
    public void verbose(String tag, String message, Throwable th) {
        debug(tag, message, th);
    }

    public void warn(String tag, String message, Throwable th) {
        if (th == null) {
            ShopCodebaseLog.warn(tag, message);
        } else {
            ShopCodebaseLog.warnWithThrowable(tag, message, th);
        }
    }
}

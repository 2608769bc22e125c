/*
 * Every default method ends in one of the four level methods, which do nothing unless a host
 * overrides them. The error forms that take extras all lead to errorFull. errorFull appends the
 * extras map to the message and calls the two- or three-argument e depending on whether a
 * throwable is given. logWithData writes through i instead.
 */
package app.bowl.log;

import java.util.Map;

/**
 * Logger the bowl (page dynamic component) framework writes to. Every method has a default, so a
 * host implements only the levels it keeps; the richer error forms fall back to the plain ones.
 */
public interface BowlLog {

    default void i(String tag, String message) {
    }

    default void d(String tag, String message) {
    }

    default void w(String tag, String message) {
    }

    default void e(String tag, String message) {
    }

    default void e(String tag, String message, Throwable e) {
        e(tag, message);
    }

    default void logWithData(String tag, String message, Map<String, Object> data) {
        i(tag, message + " " + data);
    }

    default void report(String tag, String message, Throwable e, Map<String, Object> data) {
        errorFull(tag, message, e, data);
    }

    default void reportError(String tag, String message, Throwable e, Map params) {
        errorFull(tag, message, e, params);
    }

    /**
     * The map is not written; only the message and throwable reach e.
     */
    default void logWithThrowable(String tag, String message, Throwable throwable, Map map) {
        e(tag, message, throwable);
    }

    default void errorWithMap(String tag, String message, Throwable throwable, Map<String, Object> params) {
        errorFull(tag, message, throwable, params);
    }

    default void errorWithParams(String tag, String message, Map<String, Object> params) {
        errorWithExtras(tag, message, params);
    }

    default void errorFull(String tag, String message, Throwable throwable, Map<String, Object> extras) {
        // With a throwable and extras {k=v}, the message "load failed" is passed to the
        // three-argument e as "load failed {k=v}". Null extras leave the message unchanged.
        if (throwable != null) {
            e(tag, extras == null ? message : message + " " + extras, throwable);
        } else {
            e(tag, extras == null ? message : message + " " + extras);
        }
    }

    default void errorWithExtras(String tag, String message, Map<String, Object> extras) {
        errorFull(tag, message, null, extras);
    }
}

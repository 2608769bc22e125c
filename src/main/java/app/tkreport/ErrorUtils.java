package app.tkreport;

import android.util.Log;

/** Stack texts for error reports. */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    /** The Java stack trace of the throwable, causes included. */
    public static String getStack(Throwable throwable) {
        return throwable == null ? "" : Log.getStackTraceString(throwable);
    }

    /** The stack of a script exception: its message and the trace it carries. */
    public static String getJsStack(Throwable jsException) {
        if (jsException == null) {
            return "";
        }
        String message = jsException.getMessage();
        return (message == null ? "" : message + "\n") + Log.getStackTraceString(jsException);
    }
}

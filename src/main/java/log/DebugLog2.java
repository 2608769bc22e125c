/*
 * Sends rendering debug lines to the Android log, tagging each with its category and module joined
 * by a slash; log and logMessage write the same debug line, and error and logError the same error
 * line.
 */
package log;

import android.util.Log;

import androidx.annotation.Nullable;

/**
 * Debug logging of the rendering components. Lines are tagged "category/module" and go to the
 * Android log.
 */
public final class DebugLog2 {

    private DebugLog2() {
    }

    /**
     * For category "render" and module "list" the tag is "render/list"; a null part prints as
     * "null".
     */
    private static String tag(String category, String module) {
        return category + "/" + module;
    }

    public static void info(String category, String module, String message) {
        Log.i(tag(category, module), message);
    }

    public static void log(String category, String module, String message) {
        Log.d(tag(category, module), message);
    }

    public static void logMessage(String category, String module, String message) {
        Log.d(tag(category, module), message);
    }

    /**
     * The throwable is optional, and when present it goes to Log.e with the message.
     */
    public static void error(String category, String module, String message, @Nullable Throwable error) {
        Log.e(tag(category, module), message, error);
    }

    public static void logError(String category, String module, String message, @Nullable Throwable error) {
        Log.e(tag(category, module), message, error);
    }
}

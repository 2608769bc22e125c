/*
 * Each level method puts "DevicePersona_" in front of the tag, so the tag "Bench" logs as
 * "DevicePersona_Bench". The message goes through String.valueOf, so a null message logs as
 * "null".
 */
package com.kwai.video.devicepersona;

import android.util.Log;

/** Log of the device persona module (device level, benchmark and config reading), written to logcat. */
public final class DevicePersonaLog {
    private static final String PREFIX = "DevicePersona_";

    private DevicePersonaLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }

    /**
     * Passing the throwable lets logcat print its stack trace.
     */
    public static void e(String tag, String msg, Throwable t) {
        Log.e(PREFIX + tag, String.valueOf(msg), t);
    }
}

// Stand-in for the Aegon network stack (Cronet based): no native stack is loaded here, so it never reports itself initialised and callers keep their plain HTTP client.
package com.kuaishou.aegon;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import java.util.Map;

import app.network2.LogSink;
import app.network2.NetworkEventListener;

public final class Aegon {

    /** Loads the stack's native libraries. */
    public abstract static class a_2 {
        public abstract void loadLibrary(@Nullable String lib);
    }

    @Nullable private static volatile LogSink sLogSink;
    @Nullable private static volatile NetworkEventListener sNetworkEventListener;

    private Aegon() {
    }

    /** Init with per-channel configs; the native stack is not available, so nothing starts. */
    public static void E(Context context, String config, Map<Integer, String> channelConfigs, String storageDir,
            a_2 libraryLoader, boolean lazy) {
    }

    /** Init with one config; the native stack is not available, so nothing starts. */
    public static void D(Context context, String config, String storageDir, a_2 libraryLoader) {
    }

    /** Finishes init. */
    public static void w() {
    }

    /** Whether the stack is up; never here. */
    public static boolean H() {
        return false;
    }

    public static boolean isInitialized() {
        return false;
    }

    public static void d0(boolean verbose) {
    }

    public static void e0(@Nullable LogSink logSink, boolean enable) {
        sLogSink = enable ? logSink : null;
    }

    /** The sink set with e0, or null. */
    @Nullable
    static LogSink logSink() {
        return sLogSink;
    }

    public static void f0(int level, boolean enable) {
    }

    /** The device brand the stack reports. */
    public static String B() {
        return Build.BRAND;
    }

    /** Whether IPv6 is usable; unknown without the stack, so no. */
    public static boolean G() {
        return false;
    }

    /** Pre-connects to hosts; nothing to connect with here. */
    public static void h0(String tag, String[] hosts, String[] ips, boolean force) {
    }

    public static void u(@Nullable NetworkEventListener listener) {
        sNetworkEventListener = listener;
    }
}

// Script-view engine's console object (outside code): what a card script's console.log and friends write to, here the Android log.
package com.zalnedex.core.utility;

import android.util.Log;

import androidx.annotation.Nullable;

import bridge.LookupKey;

/** The console of one script object; each call writes its arguments, space-separated, to the log. */
public class Console {
    public static final String TAG = "TKConsole";

    @Nullable
    private final LookupKey key;

    public Console(@Nullable LookupKey key) {
        this.key = key;
    }

    public void debug(@Nullable Object[] args) {
        Log.d(TAG, format(args));
    }

    public void error(@Nullable Object[] args) {
        Log.e(TAG, format(args));
    }

    public void info(@Nullable Object[] args) {
        Log.i(TAG, format(args));
    }

    public void log(@Nullable Object[] args) {
        Log.i(TAG, format(args));
    }

    /** Writes the arguments with the stack of the call. */
    public void trace(@Nullable Object[] args) {
        Log.d(TAG, format(args), new Throwable("console.trace"));
    }

    public void warn(@Nullable Object[] args) {
        Log.w(TAG, format(args));
    }

    private String format(@Nullable Object[] args) {
        StringBuilder sb = new StringBuilder();
        if (key != null && key.name != null) {
            sb.append('[').append(key.name).append("] ");
        }
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    sb.append(' ');
                }
                sb.append(args[i]);
            }
        }
        return sb.toString();
    }
}

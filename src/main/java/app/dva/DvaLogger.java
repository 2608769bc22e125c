/*
 * Log sink that writes each message under the fixed tag DvaLoggerImpl: info and error go to
 * KLogger, while warn and debug go to Log. Every method first offers the call to PatchProxy with
 * its own key, "1" to "4", and logs only when that call reports it was not handled.
 */
package app.dva;

import com.kwai.robust.PatchProxy;
import com.velbeno.utility.KLogger;
import com.velbeno.utility.Log;

import app.dva.plugin.DvaLogSink;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DvaLogger implements DvaLogSink {
    @NotNull
    public static final Companion INSTANCE = new Companion(null);
    @NotNull
    public static final String TAG = "DvaLoggerImpl";

    public DvaLogger() {
    }

    @Override
    public void info(@Nullable String str) {
        if (!PatchProxy.applyVoidOneRefs(str, this, DvaLogger.class, "1")) {
            KLogger.info(TAG, str);
        }
    }

    @Override
    public void warn(@Nullable String str) {
        if (!PatchProxy.applyVoidOneRefs(str, this, DvaLogger.class, "2")) {
            Log.warn(TAG, str);
        }
    }

    @Override
    public void error(@Nullable String str, @Nullable Throwable th) {
        if (!PatchProxy.applyVoidTwoRefs(str, th, this, DvaLogger.class, "3")) {
            KLogger.error(TAG, str, th);
        }
    }

    @Override
    public void debug(@Nullable String str) {
        if (!PatchProxy.applyVoidOneRefs(str, this, DvaLogger.class, "4")) {
            Log.debug(TAG, str);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

package com.kwai.evmero;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.evmero.api.PageTag;

import com.kwai.evmero.interfaces.CustomStatEvent;
import com.kwai.evmero.interfaces.ElementShowEvent2;
import com.kwai.evmero.interfaces.ExceptionEvent;
import com.kwai.evmero.interfaces.TaskEvent2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The event logger of the log library. Events are written to logcat only: this build has no
 * uploader, so nothing leaves the device. Before {@link #init} has run, events are dropped.
 */
public final class EventLogger {
    private static final String TAG = "Evmero";
    private static final EventLogger INSTANCE = new EventLogger();

    private final Map<String, String> tags = new ConcurrentHashMap<>();
    @Nullable private volatile Application application;
    @Nullable private volatile Object config;
    private volatile boolean started;

    private EventLogger() {
    }

    public static EventLogger get() {
        return INSTANCE;
    }

    /** Sets the library up with the application and its config. */
    public void init(Application app, @Nullable Object evmeroConfig) {
        this.application = app;
        this.config = evmeroConfig;
        this.started = true;
    }

    /** Marks the app as launched; events logged after this are no longer held for the launch. */
    public void markLaunched() {
        started = application != null;
    }

    /** The config given to {@link #init}; null before that. */
    @Nullable
    public com.kwai.evmero.interfaces.EvmeroInitConfig getConfig() {
        return (com.kwai.evmero.interfaces.EvmeroInitConfig) config;
    }

    public boolean isInitialized() {
        return application != null;
    }

    /** Custom statistics event. */
    public void logCustomStatEvent(@Nullable CustomStatEvent event) {
        if (event == null || application == null) {
            return;
        }
        Log.d(TAG, "stat " + event.key() + "=" + event.value() + " " + event.commonParams());
    }

    /** Exception event. */
    public void logExceptionEvent(@Nullable ExceptionEvent event) {
        if (event == null || application == null) {
            return;
        }
        Log.w(TAG, "exception type " + event.type() + ": " + event.message());
    }

    /** Exception event raised in safe mode; it is logged even before setup. */
    public void logSafeModeExceptionEvent(@Nullable ExceptionEvent event) {
        if (event == null) {
            return;
        }
        Log.w(TAG, "safe-mode exception type " + event.type() + ": " + event.message());
    }

    /** Element event of the page named by the tag. */
    public void logElementShowEvent(@NonNull ElementShowEvent2 event, @Nullable PageTag pageTag) {
        if (application == null) {
            return;
        }
        Log.d(TAG, "element " + event.getEventId() + " page " + (pageTag == null ? null : pageTag.getPageName())
                + " " + event.getExtraParams());
    }

    /** Task event of the page named by the tag. */
    public void logTaskEvent(@Nullable TaskEvent2 event, @Nullable PageTag pageTag) {
        if (event == null || application == null) {
            return;
        }
        Log.d(TAG, "task " + event.getEventId() + " page " + (pageTag == null ? null : pageTag.getPageName())
                + " " + event.extra);
    }

    /** Tag attached to later events; a null tag removes it. */
    public void setTag(String key, @Nullable String tag) {
        if (key == null) {
            return;
        }
        if (tag == null) {
            tags.remove(key);
        } else {
            tags.put(key, tag);
        }
    }

    @Nullable
    public String getTag(String key) {
        return key == null ? null : tags.get(key);
    }
}

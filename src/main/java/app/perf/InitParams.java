/*
 * Immutable bundle of performance start-up settings: application, identity strings, flags for
 * memory, thread, network and IO checks, sampling and reporting values, upload options and a crash
 * listener. A caller fills the public fields of Builder and passes it to the constructor, which
 * copies each value into a final field. Only extras stays mutable, as a non-final HashMap.
 */
package app.perf;

import android.app.Application;

import java.util.HashMap;

import kuaishou.perf.sdk.crash.CrashListener;

import app.perf.sdk.RatioProvider;

public class InitParams {

    public static final String TAG = "InitParams";

    public final boolean enabled;
    public final Application application;
    public final boolean crashReportEnabled;
    public final String processName;
    public final String versionName;
    public final String channelName;
    public final String deviceId;
    public final String userId;
    public final String sessionId;
    public final boolean debugEnabled;

    public final boolean memoryEnabled;
    public final boolean threadEnabled;
    public final boolean networkEnabled;
    public final boolean ioEnabled;
    public final float sampleRate;
    public final RatioProvider reporter;
    public final float threshold;
    public final float interval;
    public final boolean uploadEnabled;
    public final String endpoint;
    public final boolean compressEnabled;
    public final CrashListener crashListener;
    public final String extraTag;
    public final int maxRecords;

    public HashMap<String, Float> extras;

    /**
     * Field values are copied, but extras is the same HashMap object as builder.extras, so later
     * puts through either side are visible to both.
     */
    public InitParams(Builder builder) {
        enabled = builder.enabled;
        application = builder.application;
        crashReportEnabled = builder.debugMode;
        processName = builder.processName;
        versionName = builder.versionName;
        channelName = builder.channelName;
        deviceId = builder.deviceId;
        userId = builder.userId;
        sessionId = builder.sessionId;
        debugEnabled = builder.debugEnabled;
        memoryEnabled = builder.memoryEnabled;
        threadEnabled = builder.threadEnabled;
        networkEnabled = builder.networkEnabled;
        ioEnabled = builder.ioEnabled;
        sampleRate = builder.sampleRate;
        reporter = builder.reporter;
        threshold = builder.threshold;
        interval = builder.interval;
        uploadEnabled = builder.uploadEnabled;
        endpoint = builder.endpoint;
        compressEnabled = builder.compressEnabled;
        crashListener = builder.crashListener;
        extraTag = builder.extraTag;
        extras = builder.extras;
        maxRecords = builder.maxRecords;
    }

    public static class Builder {

        public static final String TAG = "Builder";

        /**
         * enabled and debugMode default to false, reporter to null and extras to an empty map;
         * every other field keeps the Java default of false, 0 or null, so a Builder used as-is
         * yields enabled false and a null application.
         */
        public boolean enabled = false;
        public boolean memoryEnabled;
        public boolean threadEnabled;
        public boolean networkEnabled;
        public boolean ioEnabled;
        public float sampleRate;
        public Application application;
        public boolean debugMode = false;
        public RatioProvider reporter = null;
        public String processName;
        public String versionName;
        public String channelName;
        public String deviceId;
        public String userId;
        public String sessionId;
        public boolean debugEnabled;
        public float threshold;
        public float interval;
        public boolean uploadEnabled;
        public String endpoint;
        public boolean compressEnabled;
        public CrashListener crashListener;
        /**
         * A non-null empty map by default, so InitParams.extras is non-null unless a caller
         * assigns null to this field.
         */
        public HashMap<String, Float> extras = new HashMap<>();
        public String extraTag;
        public int maxRecords;

        public Builder() {

        }
    }
}

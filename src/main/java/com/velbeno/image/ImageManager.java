/*
 * Holds the image library's process-wide state in static fields and hands it to the rest of the
 * library. init stores the host's Application and parameters once, parses the config JSON into a
 * MediaSourceBinder and starts the image pipeline. Every switch getter then reads that parsed
 * config through flag, number or decimal, and falls back to a coded default while no config
 * exists. Shared thread pools, a bounded log of recent requests, a map of cache records and a
 * lazily built disk-properties cache also live here. Any method can be called before init, but
 * getters then answer with defaults and the Application-backed parts return null.
 */
package com.velbeno.image;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.velbeno.image.cache.CacheKeyOptions;
import com.velbeno.image.common.log.Log;
import com.velbeno.image.metrics.DiskIndexStrategyEnum;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.cache3.KeyValueCache;
import app.cache3.SharedPrefsCache;

/**
 * Entry point of the image library. {@link #init} starts the image pipeline and keeps the
 * host's parameters; every switch below is read from the startup config JSON the host passed
 * (key = the switch's name), with the default shown in each getter until init has run.
 */
public final class ImageManager {
    public static final String TAG = "ImageManager";

    /** Receives error messages the library wants the host to see, e.g. pool cap violations. */
    public interface ErrorReporter {
        void report(String error);
    }

    /** Keeps the last requests made, newest first, for diagnosis. */
    public static final class RecentRequestRecorder {
        public static final int MAX_RECORDS = 50;
        /**
         * Holds the newest entry at the head; both methods are synchronized, so the instance lock
         * guards it.
         */
        private final Deque<String> records = new ArrayDeque<>();

        public synchronized void record(@Nullable ImageRequest request, @Nullable Object callerContext) {
            if (request == null) {
                return;
            }
            // Each entry is the source URI, followed by " <- " and the caller context when a
            // context is given; a null request leaves the log unchanged.
            records.addFirst(request.getSourceUri() + (callerContext != null ? " <- " + callerContext : ""));
            // Trims from the oldest end, so the 51st record pushes out the first one and exactly
            // MAX_RECORDS remain.
            while (records.size() > MAX_RECORDS) {
                records.removeLast();
            }
        }

        @NonNull
        public synchronized List<String> getRecords() {
            // Returns a copy taken under the lock, so callers can iterate over it while other
            // threads keep recording.
            return new ArrayList<>(records);
        }
    }

    /** The library's thread pools. */
    public static final class ThreadPools {
        /**
         * Both pools use daemon threads from namedFactory: background has 2 threads named
         * image-background-N and io has 4 named image-io-N.
         */
        private final ExecutorService background = Executors.newFixedThreadPool(2, namedFactory("image-background"));
        private final ExecutorService io = Executors.newFixedThreadPool(4, namedFactory("image-io"));
        /**
         * Runs each command later on the main thread by posting it to a Handler on the main
         * Looper, even when execute is called from the main thread.
         */
        private final Executor main = new Executor() {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };

        /**
         * getBackgroundExecutor, background and getMetricsExecutor all hand out the same
         * two-thread pool, so metrics work shares threads with background work.
         */
        public Executor getBackgroundExecutor() {
            return background;
        }

        /**
         * getIoExecutor and io return the same four-thread pool.
         */
        public Executor getIoExecutor() {
            return io;
        }

        public Executor background() {
            return background;
        }

        public Executor io() {
            return io;
        }

        public Executor main() {
            return main;
        }

        public Executor getMetricsExecutor() {
            return background;
        }
    }

    /**
     * The instance carries no state; its only member, getExecutor, reads the shared static pools.
     */
    private static final ImageManager INSTANCE = new ImageManager();
    private static final ThreadPools THREAD_POOLS = new ThreadPools();
    private static final RecentRequestRecorder RECENT_REQUESTS = new RecentRequestRecorder();
    /**
     * A shared map that is safe for concurrent use and that any caller may read and write; nothing
     * in this class adds entries to it.
     */
    private static final Map<String, String> CACHE_RECORDS = new ConcurrentHashMap<>();

    /**
     * Volatile, so values written by init under the class lock are seen by readers that take no
     * lock; a non-null sApplication is the marker that init has run.
     */
    @Nullable private static volatile Application sApplication;
    @Nullable private static volatile ImageInitParams sParams;
    @Nullable private static volatile MediaSourceBinder sStartupConfig;
    @Nullable private static volatile ErrorReporter sErrorReporter;
    @Nullable private static volatile KeyValueCache<String, String> sDiskEntryPropertiesCache;

    private ImageManager() {}

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the parameters and starts the image pipeline; later calls are ignored. */
    public static synchronized void init(@NonNull Application application, @NonNull ImageInitParams params) {
        // Checks sApplication because init sets it before anything else; a second call, even with
        // other parameters, keeps the first ones.
        if (sApplication != null) {
            return;
        }
        sApplication = application;
        sParams = params;
        // Parsing does not throw on bad JSON: a malformed or empty string yields a config in which
        // every getter returns its default.
        sStartupConfig = new MediaSourceBinder(params.getConfigJson());
        // If the pipeline fails to start, the failure is logged and passed to the host's exception
        // handler, but init still counts as done, so isInitialized returns true and a second call
        // returns early.
        try {
            // Skips pipeline startup when the host has already initialized the pipeline itself.
            if (!Fresco.hasBeenInitialized()) {
                Fresco.initialize(application);
            }
        } catch (Throwable t) {
            Log.error(TAG, "image pipeline init failed", t);
            if (params.getExceptionHandler() != null) {
                params.getExceptionHandler().report(t);
            }
        }
        Log.print(TAG, "init, startupConfig=" + sStartupConfig);
    }

    public static boolean isInitialized() {
        return sApplication != null;
    }

    @Nullable
    public static Application getApplication() {
        return sApplication;
    }

    @Nullable
    public static ImageInitParams getInitParams() {
        return sParams;
    }

    @Nullable
    public static MediaSourceBinder getStartupConfig() {
        return sStartupConfig;
    }

    public static void setErrorReporter(@Nullable ErrorReporter reporter) {
        sErrorReporter = reporter;
    }

    @Nullable
    public static ErrorReporter getErrorReporter() {
        return sErrorReporter;
    }

    public Executor getExecutor() {
        return THREAD_POOLS.getBackgroundExecutor();
    }

    public static ThreadPools getExecutors() {
        return THREAD_POOLS;
    }

    public static ThreadPools getExecutorProvider() {
        return THREAD_POOLS;
    }

    public static ThreadPools getConfig() {
        return THREAD_POOLS;
    }

    public static RecentRequestRecorder getRecentRequestRecorder() {
        return RECENT_REQUESTS;
    }

    public static Map<String, String> getCacheRecords() {
        return CACHE_RECORDS;
    }

    /** Per-entry disk properties, kept only when the switch turns them on. */
    @Nullable
    public static KeyValueCache<String, String> getDiskEntryPropertiesCache() {
        // Reads the volatile field into a local once, so the null check and the later use see the
        // same value.
        Application app = sApplication;
        // Returns null before init or while the switch is off; if the switch is off later on, a
        // cache that was already built stays in the field but is no longer handed out.
        if (app == null || !isDiskEntryPropertiesEnabled()) {
            return null;
        }
        // Double-checked creation: the volatile field lets the first check run without a lock, and
        // the second check under the class lock stops two racing threads from each building a
        // SharedPrefsCache.
        if (sDiskEntryPropertiesCache == null) {
            synchronized (ImageManager.class) {
                if (sDiskEntryPropertiesCache == null) {
                    sDiskEntryPropertiesCache = new SharedPrefsCache(app);
                }
            }
        }
        return sDiskEntryPropertiesCache;
    }

    // ---- host flags ----

    public static boolean isDebug() {
        // Copies the volatile field into a local so the null check and the read use the same
        // object.
        ImageInitParams params = sParams;
        return params != null && params.isDebugMode();
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static boolean isTestMode() {
        // The host's init parameters carry no test mode, so only debug mode turns the checks on.
        return false;
    }

    public static boolean isLowMemoryMode() {
        ImageInitParams params = sParams;
        return params != null && params.isLowMemoryMode();
    }

    public static String getRomVersion() {
        // Joins the two Build values with an underscore; a manufacturer "maker" and incremental
        // "42" give "maker_42".
        return Build.MANUFACTURER + "_" + Build.VERSION.INCREMENTAL;
    }

    // ---- switches from the startup config ----

    private static boolean flag(String key, boolean defaultValue) {
        // All switch reads go through these three helpers; before init sStartupConfig is null and
        // the coded default is returned, and a missing or mistyped key also yields the default.
        MediaSourceBinder config = sStartupConfig;
        return config != null ? config.getBoolean(key, defaultValue) : defaultValue;
    }

    private static int number(String key, int defaultValue) {
        MediaSourceBinder config = sStartupConfig;
        return config != null ? config.getInt(key, defaultValue) : defaultValue;
    }

    private static float decimal(String key, float defaultValue) {
        MediaSourceBinder config = sStartupConfig;
        return config != null ? config.getFloat(key, defaultValue) : defaultValue;
    }

    public static boolean isHodorEnabled() {
        return flag("hodorEnabled", false);
    }

    public static boolean isHodorCdnUrlsEnabled() {
        return flag("hodorCdnUrlsEnabled", false);
    }

    public static boolean isHodorPreloadHeaderEnabled() {
        return flag("hodorPreloadHeaderEnabled", false);
    }

    public static boolean isNotifyOnCancelEnabled() {
        return flag("notifyOnCancelEnabled", false);
    }

    public static boolean isCronetEnabled() {
        return flag("cronetEnabled", false);
    }

    public static boolean isThreadCheckEnabled() {
        return flag("threadCheckEnabled", false);
    }

    public static boolean isOrientationEnabled() {
        return flag("orientationEnabled", true);
    }

    public static boolean isResetConnectTimingEnabled() {
        return flag("resetConnectTimingEnabled", false);
    }

    public static boolean isRequestParamsLogEnabled() {
        return flag("requestParamsLogEnabled", false);
    }

    public static boolean isNetworkStatusTrusted() {
        return flag("networkStatusTrusted", true);
    }

    public static boolean isIgnoreFilterEnabled() {
        return flag("ignoreFilterEnabled", false);
    }

    public static boolean isDiskEntryPropertiesEnabled() {
        return flag("diskEntryPropertiesEnabled", false);
    }

    public static boolean isCacheRecordEnabled() {
        return flag("cacheRecordEnabled", false);
    }

    public static boolean isBigImageCheckEnabled() {
        return flag("bigImageCheckEnabled", false);
    }

    public static boolean isAigcInfoEnabled() {
        return flag("aigcInfoEnabled", false);
    }

    public static boolean isAigcMetaReadEnabled() {
        return flag("aigcMetaReadEnabled", false);
    }

    public static boolean isRgb565Enabled() {
        // Defaults to the host's low-memory mode, so a low-memory host with no rgb565Enabled key
        // gets true; an explicit key overrides it either way.
        return flag("rgb565Enabled", isLowMemoryMode());
    }

    public static boolean useRgb565() {
        return isRgb565Enabled();
    }

    /** Whether the image flag handed to the React Native host is on. */
    public static boolean isKrnImageEnabled() {
        return flag("krnImageEnabled", false);
    }

    public static int getMaxBitmapPixels() {
        return number("maxBitmapPixels", 0);
    }

    public static int getFadeDuration() {
        return number("fadeDuration", 300);
    }

    public static int getMaxRetryCount() {
        return number("maxRetryCount", 2);
    }

    public static int getConnectTimeout() {
        // Returns 15_000 when the key is missing or its value cannot be read as a number.
        return number("connectTimeout", 15_000);
    }

    public static int getReadTimeout() {
        return number("readTimeout", 15_000);
    }

    public static int getHodorConnectTimeout() {
        // Falls back to the general timeout, which is itself read from the config: with
        // {"connectTimeout":10000} and no hodorConnectTimeout key the result is 10000, and with
        // neither key it is 15000.
        return number("hodorConnectTimeout", getConnectTimeout());
    }

    public static int getHodorReadTimeout() {
        return number("hodorReadTimeout", getReadTimeout());
    }

    public static int getMaxRequestsPerHost() {
        return number("maxRequestsPerHost", 5);
    }

    public static int getMaxEncodedMemoryCacheSizeLimit() {
        return number("maxEncodedMemoryCacheSizeLimit", 0);
    }

    public static int getCustomWebpDecoderSdkThreshold() {
        return number("customWebpDecoderSdkThreshold", 0);
    }

    public static int getBigImageWidthThreshold() {
        return number("bigImageWidthThreshold", 1080);
    }

    public static int getBigImageHeightThreshold() {
        return number("bigImageHeightThreshold", 1920);
    }

    public static float getBigImageFactor() {
        // Read as a float; a value that cannot be read as a number returns 2.
        return decimal("bigImageFactor", 2f);
    }

    /** Cap, in bytes, of the bitmap memory cache; zero or less means no cap from the config. */
    public static int getMaxBitmapMemoryCacheSize() {
        return number("maxBitmapMemoryCacheSize", 0);
    }

    /** Size (width x height) above which an image goes to the main disk cache, not the small one. */
    public static int getSmallDiskCacheSizeThreshold() {
        return number("smallDiskCacheSizeThreshold", 0);
    }

    /** Directory of the library's own files: the app's files dir, or the temp dir before init. */
    public static String getImageFilesDir() {
        Application app = sApplication;
        // A path taken before init points under java.io.tmpdir, so it differs from the one
        // returned after init.
        File dir = app != null ? new File(app.getFilesDir(), "kwai_image") : new File(System.getProperty("java.io.tmpdir"), "kwai_image");
        // Creates the directory and any missing parents the first time it is absent.
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static DiskIndexStrategyEnum getDiskIndexStrategy() {
        MediaSourceBinder config = sStartupConfig;
        // fromName turns a missing name, or any name before init, into INDEX_LAZILY.
        return DiskIndexStrategyEnum.fromName(config != null ? config.getString("diskIndexStrategy", null) : null);
    }

    public static CacheKeyOptions getDefaultCacheKeyOptions() {
        MediaSourceBinder config = sStartupConfig;
        // Names match ignoring case; an absent or unrecognized name falls back to FULL_URL.
        return CacheKeyOptions.fromName(config != null ? config.getString("defaultCacheKeyOptions", null) : null);
    }

    /**
     * Sample ratio for metrics of one stage: a "sampleRatio_<stage>" entry in the config, else
     * "sampleRatio", else 1%. Host, path and business are accepted for per-request rules.
     */
    public static double getSampleRatio(@Nullable String stage, @Nullable String host, @Nullable String path,
            @Nullable String biz, @Nullable String subBiz) {
        MediaSourceBinder config = sStartupConfig;
        // Before init the ratio is a fixed 1%.
        if (config == null) {
            return 0.01;
        }
        // With {"sampleRatio":0.1,"sampleRatio_decode":0.5}, stage "decode" gives 0.5, stage
        // "fetch" gives 0.1 and a null stage gives 0.1; the float is widened to double, so 0.1f
        // arrives as about 0.10000000149.
        float all = config.getFloat("sampleRatio", 0.01f);
        return stage != null ? config.getFloat("sampleRatio_" + stage, all) : all;
    }

    private static ThreadFactory namedFactory(final String prefix) {
        // Each factory has its own counter, so thread numbers start at 1 in each pool and never
        // repeat within it; daemon threads do not keep the JVM from exiting.
        final AtomicInteger count = new AtomicInteger();
        return r -> {
            Thread thread = new Thread(r, prefix + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }
}

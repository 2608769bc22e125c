/*
 * Holds process-wide static switches for the rendering runtime: plain fields with hard-coded
 * defaults, fields that RemoteConfigInitializer overwrites from remote config, and lazily
 * evaluated Provider fields. Each Provider wraps a static loader that reads one key through
 * RemoteSwitchManager, so no remote lookup happens when the class loads, only on the first get().
 * The caching wrappers keep that first result for the life of the process and drop the loader, so
 * a later remote change never reaches a provider that has already been read. A provider read
 * before RemoteSwitchManager.setDelegate runs therefore keeps the loader's default value.
 */
package app.remoteconfig;

import com.facebook.react.config.KrnSnapshotExJsModel;
import com.facebook.react.config.RctOnlineProfileConfig;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Provider;

import app.log6.Logger2;
import reflect.TypeReference;

public class RemoteFlags {
    public static final String LOG_TAG = "ReactFeatureFlags";
    public static boolean enableBridgeBatching = true;
    public static boolean enableLayoutAnimationFix = true;
    public static boolean enableLegacyLayout = false;
    public static boolean enableViewPreallocation = true;
    public static boolean enableImageFastPath = true;
    public static AtomicBoolean initialized = new AtomicBoolean(false);
    public static boolean enableTextMeasureCache = false;
    /**
     * Volatile, unlike most flags here, so a write from one thread is seen by readers on other
     * threads without extra locking.
     */
    public static volatile boolean enableEventThrottle = false;
    public static boolean enableAsyncRender = true;
    public static boolean enableStrictMode = false;
    /**
     * Starts true, matching the default RemoteConfigInitializer uses for KrnNativeModuleOptimize,
     * so the flag reads true both before initAll runs and whenever the fetch falls back to its
     * default.
     */
    public static boolean nativeModuleOptimizeEnabled = true;
    /**
     * The only provider here built with RecursionCheckedProvider, so concurrent first reads are
     * serialized and the loader runs once; the others use CachedProvider, whose first reads take
     * no lock.
     */
    public static Provider<Boolean> separateCacheProvider = RecursionCheckedProvider.of(new Provider() {
        @Override
        public final Object get() {
            Boolean isSeparateCachePerEngineEnabled;
            isSeparateCachePerEngineEnabled = RemoteFlags.isSeparateCachePerEngineEnabled();
            return isSeparateCachePerEngineEnabled;
        }
    });
    /**
     * The loader defaults to true, so a first get() made before a delegate is set caches
     * Boolean.TRUE for good.
     */
    public static Provider<Boolean> hostLifecycleProvider = CachedProvider.of(new Provider() {
        @Override
        public final Object get() {
            return RemoteFlags.isHostLifecycleExceptionEnabled();
        }
    });
    public static boolean enableTurboModuleCache = false;
    /**
     * Created eagerly during class initialization, unlike the Provider fields, which defer their
     * work until first read.
     */
    public static KrnSnapshotExJsModel snapshotExJsModel = new KrnSnapshotExJsModel();
    /**
     * The anonymous class uses raw Provider, so the element type goes unchecked: the list is
     * whatever the delegate returns for the List<String> type.
     */
    public static Provider<List<String>> offlineFontListProvider = CachedProvider.of(new Provider() {
        @Override
        public final Object get() {
            return RemoteFlags.loadOfflineFontConfig();
        }
    });
    public static boolean enableSplitLayoutTask = false;
    public static boolean enableLazyInit = false;
    public static boolean enableRenderQueue = true;
    public static boolean enableShadowCacheFix = false;
    public static boolean enableImageDecodeFix = false;
    public static boolean enableTouchCancelFix = false;
    public static boolean enableAccessibilityFix = false;
    public static boolean enableFinishSmoothScroll = true;
    public static boolean enableMultiInstance = true;
    public static boolean enableBackgroundPrefetch = false;
    public static boolean enableOfflineFontCache = false;
    public static boolean enableFlexPatch = false;
    public static boolean enableYogaFix = false;
    public static boolean enableHitTestOpt = false;
    public static volatile boolean enableDeferredMount = false;
    public static boolean enableNodeReuse = false;
    public static boolean enableCollapsableRoot = false;
    public static boolean enableDirtyCheck = false;
    public static boolean enableMeasureCache = false;
    public static boolean enableLayoutCache = false;
    public static boolean enableScrollFix = false;
    public static boolean enableSafeRemove = false;
    public static boolean enableDrawOrderFix = false;
    public static boolean enableFontFallback = true;
    public static boolean enableGestureFix = false;
    public static boolean enableTextEllipsisFix = true;
    public static boolean enableMountFix = true;
    public static boolean enableInputFix = true;
    public static boolean enableSurfaceReuse = false;
    public static boolean enableFrameCallback = false;
    public static boolean enableTraceLogging = false;
    public static boolean enableHighRefresh = true;
    public static boolean enableSyncDraw = false;
    public static boolean enableLowMemory = false;
    public static boolean enableCrashGuard = false;
    /**
     * Overwritten by RemoteConfigInitializer at init and again by its change observer, so it
     * follows remote updates, unlike the cached providers.
     */
    public static boolean useSnapshotWhenCreating = false;
    public static boolean enableBundleCache = false;
    public static Provider<Boolean> horizontalFlingProvider = CachedProvider.of(new Provider() {
        @Override
        public final Object get() {
            return RemoteFlags.isHorizontalFlingFixEnabled();
        }
    });
    public static Provider<Boolean> scaledFontSizeProvider = CachedProvider.of(new Provider() {
        @Override
        public final Object get() {
            Boolean isScaledFontSizeFixEnabled;
            isScaledFontSizeFixEnabled = RemoteFlags.isScaledFontSizeFixEnabled();
            return isScaledFontSizeFixEnabled;
        }
    });
    public static Provider<Boolean> baselineProvider = CachedProvider.of(new Provider() {
        @Override
        public final Object get() {
            Boolean isBaselineFixEnabled;
            isBaselineFixEnabled = RemoteFlags.isBaselineFixEnabled();
            return isBaselineFixEnabled;
        }
    });
    public static Provider<RctOnlineProfileConfig> onlineProfileProvider = CachedProvider.of(new Provider() {
        @Override
        public final Object get() {
            return RemoteFlags.loadOnlineProfileConfig();
        }
    });
    /**
     * The value comes from loadThreadPoolSize; if no delegate is set at the first read, 0 is
     * cached.
     */
    public static Provider<Long> threadPoolSizeProvider = CachedProvider.of(new Provider() {
        @Override
        public final Object get() {
            return RemoteFlags.loadThreadPoolSize();
        }
    });
    public static Provider<Boolean> drawingOrderProvider = CachedProvider.of(new Provider() {
        @Override
        public final Object get() {
            return RemoteFlags.isDrawingOrderResetEnabled();
        }
    });
    /**
     * Overwritten by RemoteConfigInitializer from kdsComponentNameMap at init and on each change;
     * defaults to false.
     */
    public static boolean componentNameMapEnabled = false;
    public static boolean enableWarmStart = false;
    public static boolean enableEarlyRoot = true;
    public static boolean enableBatchedUpdates = true;
    public static String defaultRequestUrl = "";
    public static String defaultBundleName = "";
    public static boolean enableJsCrashReport = false;
    public static boolean enableJsBundleVerify = false;
    public static String fallbackScheme = "";
    /**
     * Kept current by RemoteConfigInitializer from KDSEnableJSQueueMonitor, starting false.
     */
    public static boolean jsQueueMonitorEnabled = false;
    public static Provider<Boolean> nsrMatchProvider = CachedProvider.of(new Provider() {
        @Override
        public final Object get() {
            return RemoteFlags.isNsrMatchExceptionEnabled();
        }
    });
    public static Provider<Boolean> cppLogProvider = CachedProvider.of(new Provider() {
        @Override
        public final Object get() {
            return RemoteFlags.isCppLogEnabled();
        }
    });
    public static Provider<Boolean> measureWarningProvider = CachedProvider.of(new Provider() {
        @Override
        public final Object get() {
            return RemoteFlags.isMeasureDebugWarningEnabled();
        }
    });
    public static Provider<Boolean> reportNoSuchViewProvider = CachedProvider.of(new Provider() {
        @Override
        public final Object get() {
            return RemoteFlags.isReportNoSuchViewEnabled();
        }
    });
    public static Provider<Boolean> measureFixProvider = CachedProvider.of(new Provider() {
        @Override
        public final Object get() {
            return RemoteFlags.isMeasureFixEnabled();
        }
    });
    public static Provider<Boolean> snapshotDiskCacheProvider = CachedProvider.of(new Provider() {
        @Override
        public final Object get() {
            return RemoteFlags.isSnapshotDefaultDiskCacheEnabled();
        }
    });
    public static String overrideBundlePath = null;
    public static Provider<Boolean> smoothScrollProvider = CachedProvider.of(new Provider() {
        @Override
        public final Object get() {
            return RemoteFlags.isFinishSmoothScrollEnabled();
        }
    });
    public static Provider<Boolean> multiInstanceProvider = CachedProvider.of(new Provider() {
        @Override
        public final Object get() {
            return RemoteFlags.isMultiInstanceEnabled();
        }
    });

    /**
     * An anonymous TypeReference subclass supplies the List<String> type to the fetch; the
     * Collections.emptyList() default is immutable, so with no delegate, callers get an empty list
     * they cannot add to.
     */
    public static List loadOfflineFontConfig() {
        return (List) RemoteSwitchManager.getInstance().getValue("krnOfflineFontEarliestLoadConfig", new TypeReference<List<String>>() {
        }.getType(), Collections.emptyList());
    }

    /**
     * Logs the fetched value at warn level under LOG_TAG before boxing it; when reached only
     * through horizontalFlingProvider, the log line appears once, on the first get().
     */
    public static Boolean isHorizontalFlingFixEnabled() {
        boolean enabled = RemoteSwitchManager.getInstance().getBoolean("KrnEnableFixHorizontalFling", false);
        Logger2.warn(LOG_TAG, "key=KrnEnableFixHorizontalFling, value=" + enabled);
        return Boolean.valueOf(enabled);
    }

    public static Boolean isScaledFontSizeFixEnabled() {
        boolean enabled = RemoteSwitchManager.getInstance().getBoolean("KrnEnableFixScaledFontSize", true);
        Logger2.warn(LOG_TAG, "Key=KrnEnableFixScaledFontSize, value=" + enabled);
        return Boolean.valueOf(enabled);
    }

    public static Boolean isBaselineFixEnabled() {
        boolean enabled = RemoteSwitchManager.getInstance().getBoolean("KrnEnableBaselineFix", true);
        // Logs under the ReactTextShadowNode tag rather than LOG_TAG; the default is true.
        Logger2.warn("ReactTextShadowNode", "Key=KrnEnableBaselineFix, value=" + enabled);
        return Boolean.valueOf(enabled);
    }

    /**
     * The default is a new RctOnlineProfileConfig built on each call, so a missing delegate still
     * yields a non-null config.
     */
    public static RctOnlineProfileConfig loadOnlineProfileConfig() {
        return RemoteSwitchManager.getInstance().getValue("kdsOnlineProfileConfig", new TypeReference<RctOnlineProfileConfig>() {
        }.getType(), new RctOnlineProfileConfig(false, null, 8));
    }

    /**
     * getLong unboxes the result with a default of 0L, and it is boxed again so the Provider can
     * return it as an Object; with no delegate the value is 0.
     */
    public static Long loadThreadPoolSize() {
        return Long.valueOf(RemoteSwitchManager.getInstance().getLong("kdsNativeModulesThreadPoolSize", 0L));
    }

    /**
     * Each loader from here down reads one boolean key with no logging; only
     * isNsrMatchExceptionEnabled, isHostLifecycleExceptionEnabled and isFinishSmoothScrollEnabled
     * default to true.
     */
    public static Boolean isDrawingOrderResetEnabled() {
        return Boolean.valueOf(RemoteSwitchManager.getInstance().getBoolean("kdsDrawingOrderResetOpt", false));
    }

    public static Boolean isNsrMatchExceptionEnabled() {
        return Boolean.valueOf(RemoteSwitchManager.getInstance().getBoolean("KdsEnableNsrMatchException", true));
    }

    /**
     * Reached through separateCacheProvider, whose lock means the key is read once even when first
     * reads happen concurrently.
     */
    public static Boolean isSeparateCachePerEngineEnabled() {
        return Boolean.valueOf(RemoteSwitchManager.getInstance().getBoolean("KdsEnableSeperateCacheForEachJSEngine", false));
    }

    public static Boolean isHostLifecycleExceptionEnabled() {
        return Boolean.valueOf(RemoteSwitchManager.getInstance().getBoolean("KdsEnableHostLifecycleException", true));
    }

    public static Boolean isCppLogEnabled() {
        return Boolean.valueOf(RemoteSwitchManager.getInstance().getBoolean("KdsEnableCppLog", false));
    }

    public static Boolean isMeasureDebugWarningEnabled() {
        return Boolean.valueOf(RemoteSwitchManager.getInstance().getBoolean("KdsTempEnableMeasureDebugWarning", false));
    }

    public static Boolean isReportNoSuchViewEnabled() {
        return Boolean.valueOf(RemoteSwitchManager.getInstance().getBoolean("KdsTempEnableReportNoSuchView", false));
    }

    public static Boolean isMeasureFixEnabled() {
        return Boolean.valueOf(RemoteSwitchManager.getInstance().getBoolean("KdsTempFixMeasure", false));
    }

    public static Boolean isSnapshotDefaultDiskCacheEnabled() {
        return Boolean.valueOf(RemoteSwitchManager.getInstance().getBoolean("KdsTempEnableSnapshotUsingDefaultDiskCache", false));
    }

    /**
     * Feeds smoothScrollProvider; the separate enableFinishSmoothScroll field is not derived from
     * it.
     */
    public static Boolean isFinishSmoothScrollEnabled() {
        return Boolean.valueOf(RemoteSwitchManager.getInstance().getBoolean("kdsEnableFinishSmoothScrollWhenScroll", true));
    }

    /**
     * Through multiInstanceProvider the first result is kept, so a later change to the key has no
     * effect in the running process.
     */
    public static Boolean isMultiInstanceEnabled() {
        return Boolean.valueOf(RemoteSwitchManager.getInstance().getBoolean("KdsEnableReactInstanceMultiActifity", false));
    }
}

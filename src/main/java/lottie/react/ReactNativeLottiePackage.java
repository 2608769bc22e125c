/*
 * Registers a single view manager, LottieAnimationViewManager, under the name LottieAnimationView,
 * and holds static switches read elsewhere. Among them, bitmapPoolEnabled gates the reflective
 * autoplay write in LottieViewProps, and profilingConfig decides whether views are forced to
 * software rendering. The switches are plain mutable statics with default values and simple
 * getters.
 */
package lottie.react;

import androidx.annotation.Nullable;

import com.airbnb.android.react.lottie.LottieAnimationViewManager;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rn.base.ReactPackageBase;

public class ReactNativeLottiePackage extends ReactPackageBase {
    public static final String TAG = "ReactNativeLottiePackage";

    public static boolean memoryCacheEnabled = true;//default true
    public static boolean bitmapPoolEnabled = true;//default true
    /**
     * Boxed, so an unset value is null, which isDebugLogging treats as false.
     */
    public static Boolean debugLogging;//default false
    public static boolean sharedCacheEnabled = true;//default true
    public static boolean asyncLoadEnabled = true;
    public static int frameCacheLimit = 10;
    /**
     * Null when no profiling config is set, in which case LottieViewProps applies the requested
     * render mode.
     */
    public static LottieBundleConfig profilingConfig;

    public static boolean isMemoryCacheEnabled() {
        return memoryCacheEnabled;
    }

    public static boolean isBitmapPoolEnabled() {
        return bitmapPoolEnabled;
    }

    public static boolean isDebugLogging() {
        return debugLogging != null && debugLogging.booleanValue();
    }

    public static boolean isSharedCacheEnabled() {
        return sharedCacheEnabled;
    }

    public static boolean isAsyncLoadEnabled() {
        return asyncLoadEnabled;
    }

    public static int getFrameCacheLimit() {
        return frameCacheLimit;
    }

    @Nullable
    public static LottieBundleConfig getProfilingConfig() {
        return profilingConfig;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Builds the manager eagerly, whereas getViewManagers registers a factory; both use the
        // same manager type.
        return Collections.singletonList(new LottieAnimationViewManager());
    }

    @Override
    @Nullable
    public List<String> getViewManagerNames(ReactApplicationContext reactContext) {
        // The single name here matches the one registered in getViewManagers.
        return Arrays.asList(
                "LottieAnimationView"
        );
    }

    @Override
    public List<ModuleSpec> getViewManagers(ReactApplicationContext reactContext) {
        // The manager is created through the constructor reference only when the spec's factory is
        // invoked.
        ModuleSpec moduleSpec = ModuleSpec.viewManagerSpec(LottieAnimationViewManager::new, "LottieAnimationView");
        return Collections.singletonList(moduleSpec);
    }

    @Override
    public List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext) {
        // The package adds no native modules and no module infos, only the view manager.
        return Collections.emptyList();
    }

    @Override
    public Map<String, ReactModuleInfo> getReactModuleInfos() {
        return Collections.emptyMap();
    }
}

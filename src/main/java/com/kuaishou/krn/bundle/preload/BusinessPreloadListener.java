/*
 * Preloads code-cache bundles when the app enters the background. onBackground calls
 * preloadBusinessBundles, which posts tryPreloadBusinessBundles to the main thread executor. That
 * method keeps only configs whose type is GENERATE_CODE_CACHE, narrows them to one bundle id if a
 * bundle is given, and passes the result to KrnManager.preloadBundles.
 */
package com.kuaishou.krn.bundle.preload;

import bundle.CachedBundle;

import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.lifecycle.AppLifecycleManager;

import java.util.ArrayList;
import java.util.List;

import log.KrnLog;

import preloadconfig.PreloadConfig;

import thread.MainThreadExecutor;

public class BusinessPreloadListener implements AppLifecycleManager.LifecycleListener {
    @Override
    public void onForeground() {

    }

    @Override
    public void onBackground() {
        // A null bundle means every code-cache config is preloaded, not just one bundle's.
        preloadBusinessBundles(KrnReactRootPreloadManager.SceneType.ENTER_BACKGROUND, null);
    }

    public static void preloadBusinessBundles(KrnReactRootPreloadManager.SceneType sceneType, CachedBundle info) {
        MainThreadExecutor.execute(() -> tryPreloadBusinessBundles(info, sceneType));
    }

    public static void tryPreloadBusinessBundles(CachedBundle info, KrnReactRootPreloadManager.SceneType sceneType) {
        try {
            List<PreloadConfig> preloadableConfigs =
                    filterCodeCacheConfigs(KrnManager.getInstance().getKrnConfig().getPreloadConfigs());

            if (info == null) {
                KrnManager.getInstance().preloadBundles(sceneType, preloadableConfigs);
                return;
            }
            List<PreloadConfig> matchedConfigs = new ArrayList<>();
            for (PreloadConfig config : preloadableConfigs) {
                // A config with a null bundle id does not match. If nothing matches, an empty list
                // is still passed on.
                if (info.getBundleId().equals(config.getBundleId())) {
                    matchedConfigs.add(config);
                }
            }
            KrnManager.getInstance().preloadBundles(sceneType, matchedConfigs);
        } catch (Exception e) {
            KrnLog.warn("tryPreloadBusinessBundles：", e);
        }
    }

    public static List<PreloadConfig> filterCodeCacheConfigs(List<PreloadConfig> candidates) {
        List<PreloadConfig> result = new ArrayList<>();
        for (PreloadConfig candidate : candidates) {
            // preloadType holds an ordinal, so reordering PreloadType's constants changes which
            // configs match.
            if (candidate.preloadType == PreloadType.GENERATE_CODE_CACHE.ordinal()) {
                result.add(candidate);
            }
        }
        return result;
    }
}

/*
 * Manages the ImLoader extensions kept in KwaiIMConfig.mLoaders. ensureDefaultLoader makes sure a
 * DownloadLoader is present, and initLoaders calls init(context) on each non-null loader. The find
 * methods return the first loader that implements the wanted interface. ensureDefaultLoader should
 * run before initLoaders, otherwise a default loader it adds is not initialized by that pass. Each
 * method first lets a patch hook take over.
 */
package app.im.download;

import android.content.Context;

import com.kwai.imsdk.KwaiIMConfig;
import com.kwai.imsdk.extra.DefaultDownloadLoaderImpl;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Set;

import logging.Logger;

public class ExtensionInitHelper {
    public static final String TAG = "ExtensionInitHelper";

    public static void ensureDefaultLoader(KwaiIMConfig config) {
        // A null config is left untouched, and a patch hook that returns true also skips the work.
        if (PatchProxy.applyVoidOneRefs(config, null, ExtensionInitHelper.class, "1") || config == null) {
            return;
        }
        // With no set yet, a new HashSet holding only the default loader is installed, so no
        // search is needed.
        if (config.mLoaders == null) {
            Set<ImLoader> set = new HashSet<>();
            config.mLoaders = set;
            set.add(new DefaultDownloadLoaderImpl());
            return;
        }
        // Add the default download loader only when none is registered yet
        DownloadLoader downloadLoader = findDownloadLoader(config);
        if (downloadLoader == null) {
            config.mLoaders.add(new DefaultDownloadLoaderImpl());
        }
    }

    public static void initLoaders(Context context, KwaiIMConfig config) {
        // A null config or loader set ends the call without initializing anything, and null
        // entries in the set are skipped.
        if (PatchProxy.applyVoidTwoRefs(context, config, null, ExtensionInitHelper.class, "2") || config == null || config.mLoaders == null) {
            return;
        }
        for (ImLoader loader : config.mLoaders) {
            if (loader != null) {
                loader.init(context);
            }
        }
    }

    public static DownloadLoader findDownloadLoader(KwaiIMConfig config) {
        Object apply = PatchProxy.applyOneRefs(config, null, ExtensionInitHelper.class, "3");
        if (apply != PatchProxyResult.class) {
            return (DownloadLoader) apply;
        }
        if (config == null) {
            return null;
        }
        // When mLoaders is a HashSet, as ensureDefaultLoader creates, iteration order is
        // unspecified, so with several DownloadLoaders the one returned is not fixed.
        if (config.mLoaders != null) {
            for (ImLoader imLoader : config.mLoaders) {
                if (imLoader instanceof DownloadLoader) {
                    return (DownloadLoader) imLoader;
                }
            }
        }
        return null;
    }

    public static ConfigLoader findConfigLoader(KwaiIMConfig config) {
        Object apply = PatchProxy.applyOneRefs(config, null, ExtensionInitHelper.class, "5");
        if (apply != PatchProxyResult.class) {
            return (ConfigLoader) apply;
        }
        if (config != null) {
            if (config.mLoaders != null) {
                for (ImLoader imLoader : config.mLoaders) {
                    if (imLoader instanceof ConfigLoader) {
                        return (ConfigLoader) imLoader;
                    }
                }
                return null;
            }
            return null;
        }
        // Only the null-config path logs; a missing set or a set with no ConfigLoader returns null
        // without logging.
        Logger.d(TAG, "kwaiIMConfig is null");
        return null;
    }
}

/*
 * Starts preloading when the app moves to the background, and gives a second entry point,
 * tryPreloadBusinessBundles, that takes an optional updated bundle record. Only tasks whose type
 * is GENERATE_CODE_CACHE are passed on to KrnRuntime.preloadBundles. With no record, all such
 * tasks are preloaded; with a record, only tasks for that bundle id are preloaded. An experiment
 * switch decides whether filtering happens on the caller's thread or entirely on a background
 * thread.
 */
package com.kuaishou.krn.bundle.preload;

import com.kuaishou.krn.KrnRuntime;
import com.kuaishou.krn.experiment.ExpConfigKt;
import com.kuaishou.krn.lifecycle.AppLifecycleManager;

import bundlemeta.BundleRecord;

import errorlog.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import preloadmodel.PreloadTask;

import threading.ThreadUtils;

public class PreloadLifecycleListener implements AppLifecycleManager.LifecycleListener {
    @Override
    public void onForeground() {

    }

    @Override
    public void onBackground() {
        // Passing no record means every code-cache task from the config is preloaded.
        tryPreloadBusinessBundles(KrnReactRootPreloadManager.SceneType.ENTER_BACKGROUND.name(), null);
    }

    /**
     * 尝试后台预加载
     */
    public static void tryPreloadBusinessBundles(String enterBackground, final BundleRecord newBundleInfo) {

        // When the prefilter experiment is off, all filtering and the preload call move to a
        // background thread.
        if (!ExpConfigKt.isPreloadTaskPrefilterEnabled()) {
            ThreadUtils.runOnBackground(() -> preloadBusinessBundles(newBundleInfo, enterBackground));
            return;
        }

        try {
            // Filtering here runs on the caller's thread; only the matching step below is moved to
            // the background.
            final List<PreloadTask> allBusinessBundles = filterCodecacheBundles(KrnRuntime.getInstance()
                    .getConfig()
                    .getPreloadTasks());
            // With no record, a non-empty list is preloaded at once from this thread, and an empty
            // list does nothing.
            if (newBundleInfo == null && allBusinessBundles.size() > 0) {
                KrnRuntime
                        .getInstance()
                        .preloadBundles(enterBackground, allBusinessBundles);
                return;
            }
            if (newBundleInfo == null) {
                return;
            }
            ThreadUtils.runOnBackground(() -> preloadMatchingBundles(allBusinessBundles, newBundleInfo, enterBackground));
        } catch (Exception e) {
            // A failure while reading or filtering is logged, and no preload starts.
            ErrorLogger.exception("tryPreloadBusinessBundles：", e);
        }
    }

    /**
     * Keeps only tasks whose type is exactly GENERATE_CODE_CACHE and returns them in their
     * original order.
     */
    public static List<PreloadTask> filterCodecacheBundles(List<PreloadTask> allBusinessBundles) {
        final List<PreloadTask> tasks = new ArrayList<>();
        for (PreloadTask task : allBusinessBundles) {
            if (task.preloadType == PreloadType.GENERATE_CODE_CACHE.ordinal()) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    public static void preloadMatchingBundles(List<PreloadTask> allBusinessBundles, BundleRecord newBundleInfo, String enterBackground) {
        // 找到对应的bundleId的预加载任务
        final List<PreloadTask> tasks = new ArrayList<>();
        String updatedBundleId = newBundleInfo.getBundleId();

        for (PreloadTask task : allBusinessBundles) {
            final String preloadBundleId = task.getBundleId();
            // Matches on bundle id alone; the version in the record is not compared here.
            if (updatedBundleId.equals(preloadBundleId)) {
                tasks.add(task);
            }
        }
        // 进行预加载
        if (tasks.size() > 0) {
            KrnRuntime.getInstance().preloadBundles(enterBackground, tasks);
        }
    }

    public static void preloadBusinessBundles(final BundleRecord newBundleInfo, String enterBackground) {
        try {
            final List<PreloadTask> allBusinessBundles = filterCodecacheBundles(KrnRuntime.getInstance().getConfig().getPreloadTasks());
            // Unlike the prefiltered path, preloadBundles is called here even when the list is
            // empty, and also when no task matches the record.
            if (newBundleInfo == null) {
                KrnRuntime
                        .getInstance()
                        .preloadBundles(enterBackground, allBusinessBundles);
                return;
            }
            // 找到对应的bundleId的预加载任务
            final List<PreloadTask> tasks = new ArrayList<>();
            String updatedBundleId = newBundleInfo.getBundleId();

            for (PreloadTask task : allBusinessBundles) {
                final String preloadBundleId = task.getBundleId();
                if (updatedBundleId.equals(preloadBundleId)) {
                    tasks.add(task);
                }
            }
            // 进行预加载
            KrnRuntime
                    .getInstance()
                    .preloadBundles(enterBackground, tasks);

        } catch (Exception e) {
            ErrorLogger.exception("tryPreloadBusinessBundles：", e);
        }
    }
}

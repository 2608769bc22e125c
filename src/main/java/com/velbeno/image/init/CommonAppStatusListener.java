/*
 * Runs one-time startup work when the app reports that launch has finished. It may switch
 * PictureController into its launch option mode, may refresh the Fresco disk cache size and index,
 * and then logs the startup, cache and network settings in effect. Foreground and background
 * changes are ignored. The launch option comes from the config passed in, while the log reads
 * ImageManager's startup config, which may be null.
 */
package com.velbeno.image.init;

import android.content.Context;

import androidx.annotation.NonNull;

import picture.PictureController;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.kwai.robust.PatchProxy;
import com.velbeno.image.ImageManager;
import com.velbeno.image.MediaSourceBinder;
import com.velbeno.image.common.log.Log;
import com.velbeno.image.common.utils.AppUtils;
import com.velbeno.image.metrics.DiskIndexStrategyEnum;

import app.image.fetch.NetworkOptimizationConfigs;

import app.image.cache.IndependentBitmapCacheRegistry;
import app.image.cache.IndependentDiskCacheRegistry;

/**
 * 启动完成后做一些初始化，并打印一些关键配置信息
 */
public class CommonAppStatusListener implements AppUtils.AppStatusListener {
    public static final String TAG = "CommonAppStatusListener";

    public final Context mContext;
    public final MediaSourceBinder mConfig;

    public CommonAppStatusListener(@NonNull Context context, @NonNull MediaSourceBinder config) {
        mContext = context;
        mConfig = config;
    }

    @Override
    public void onLaunchFinished() {
        if (PatchProxy.applyVoid(null, this, CommonAppStatusListener.class, "1")) {
            return;
        }
        // Only turns the option on; nothing here turns it off when the config has it disabled.
        if (mConfig.isLaunchOptionEnabled()) {
            PictureController.setLaunchOption(true);
        }

        // Disk cache indexing happens here only under the strategy that holds it back until launch
        // finishes.
        if (ImageManager.getDiskIndexStrategy() == DiskIndexStrategyEnum.INDEX_WHEN_LAUNCH_FINISHED) {
            Fresco.getImagePipeline().updateDiskCacheSizeAndIndex();
            Log.print(TAG, "updateDiskCacheSizeAndIndex after launch finished");
        }

        printSomeImportantConfigInfo();
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    public final void printSomeImportantConfigInfo() {
        if (PatchProxy.applyVoid(null, this, CommonAppStatusListener.class, "2")) {
            return;
        }
        // Null means no startup config was set, and the log then reports that default settings are
        // in use.
        MediaSourceBinder config = ImageManager.getStartupConfig();
        if (config != null) {
            Log.print(TAG, "StartupConfig: " + config);
        } else {
            Log.print(TAG, "StartupConfig is null, default config working now...");
        }
        Log.print(TAG, "IndependentDiskCacheConfigs: " + IndependentDiskCacheRegistry.getSizes());
        Log.print(TAG, "IndependentMemoryCacheConfigs: " + IndependentBitmapCacheRegistry.getConfigs());
        Log.print(TAG, "NetworkOptimizationConfigs: " + NetworkOptimizationConfigs.describe());
    }
}

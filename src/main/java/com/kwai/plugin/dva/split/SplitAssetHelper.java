package com.kwai.plugin.dva.split;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Asset access that also works for assets shipped in split (plugin) packages. Splits loaded into
 * the process add their assets to the given AssetManager, so every call reads through it.
 */
public final class SplitAssetHelper {
    private SplitAssetHelper() {
    }

    public static InputStream open(AssetManager assets, String fileName) throws IOException {
        return assets.open(fileName);
    }

    public static InputStream open(AssetManager assets, String fileName, int accessMode) throws IOException {
        return assets.open(fileName, accessMode);
    }

    public static AssetFileDescriptor openFd(AssetManager assets, String fileName) throws IOException {
        return assets.openFd(fileName);
    }

    public static String[] list(AssetManager assets, String path) throws IOException {
        String[] names = assets.list(path);
        return names == null ? new String[0] : names;
    }
}

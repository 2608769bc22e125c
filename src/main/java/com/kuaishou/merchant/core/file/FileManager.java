/*
 * Hands out directories under the app's files and cache directories, creating each one on request.
 * One eager singleton is reachable through both getInstance() and get(). Every named-directory
 * getter funnels into getRootDir(name) or getCacheDir(name), which resolve a child of the base and
 * pass it through ensure(). The stored app description is only held and returned.
 */
package com.kuaishou.merchant.core.file;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import app.resource2.ResourceUtils;
import reactive.Describable;

/**
 * The app's storage layout. Everything lives under the app's private files directory (root) and
 * its cache directory; each getter creates the directory it returns.
 */
public final class FileManager {
    private static final FileManager INSTANCE = new FileManager();

    @Nullable
    private Describable appInfo;

    private FileManager() {
    }

    @NonNull
    public static FileManager getInstance() {
        return INSTANCE;
    }

    @NonNull
    public static FileManager get() {
        return INSTANCE;
    }

    /** The app description used for folder naming and logs. */
    public void setAppInfo(@Nullable Describable appInfo) {
        this.appInfo = appInfo;
    }

    public Describable getAppInfo() {
        return appInfo;
    }

    private static Context context() {
        return ResourceUtils.getContext();
    }

    @NonNull
    private static File ensure(@NonNull File dir) {
        // mkdirs also creates missing parents, so a name like "a/b" yields nested directories; its
        // result is not checked, and the File is returned either way.
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        return dir;
    }

    /** The app's own files directory. */
    @NonNull
    public File getAppDir() {
        return ensure(context().getFilesDir());
    }

    @NonNull
    public File getRootDir() {
        return getAppDir();
    }

    @NonNull
    public File getRootDir(@NonNull String name) {
        return ensure(new File(getRootDir(), name));
    }

    /**
     * getDirInRoot, getSubDir, getChildDir, getDirectory and getDir all return the same directory
     * as getRootDir(name).
     */
    @NonNull
    public File getDirInRoot(@NonNull String path) {
        return getRootDir(path);
    }

    @NonNull
    public File getSubDir(@NonNull String name) {
        return getRootDir(name);
    }

    @NonNull
    public File getChildDir(@NonNull String name) {
        return getRootDir(name);
    }

    @NonNull
    public File getDirectory(@NonNull String name) {
        return getRootDir(name);
    }

    @NonNull
    public File getDir(@NonNull String name) {
        return getRootDir(name);
    }

    @NonNull
    public String getDirPath(@NonNull String name) {
        // Creates the directory first, then gives its absolute path.
        return getRootDir(name).getAbsolutePath();
    }

    @NonNull
    public File getCacheDir() {
        return ensure(context().getCacheDir());
    }

    @NonNull
    public File getCacheDir(@NonNull String name) {
        return ensure(new File(getCacheDir(), name));
    }

    /** Where compressed media is written before upload. */
    @NonNull
    public File getCompressDir() {
        // Lives under the cache directory, which the system may clear when space runs low.
        return getCacheDir("compress");
    }
}

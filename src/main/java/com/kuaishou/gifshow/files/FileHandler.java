package com.kuaishou.gifshow.files;

import java.io.File;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The app's directories and the resolving of files under them, as FileManager serves them. Each
 * resolve call names a mode ("READ", "CREATE", "WRITE", "DELETE" or "NO_OP"), which tells the disk
 * cache records what happens to the file.
 */
public abstract class FileHandler {

    /** The file subPath under rootPath; a null subPath gives rootPath itself. */
    @NonNull
    public abstract File resolvePath(@NonNull String rootPath, @Nullable String subPath, @NonNull String mode, boolean beFileSystem);

    /** The file key under rootDirFile. */
    @NonNull
    public abstract File resolveFile(@NonNull File rootDirFile, @NonNull String key, @NonNull String mode, boolean beFileSystem);

    @NonNull
    public abstract File getPhotoDir();

    @NonNull
    public abstract File getRootDir();

    @NonNull
    public abstract File getCacheRootDir();

    @NonNull
    public abstract File getCacheDir();

    @NonNull
    public abstract File getTmpDir();

    @NonNull
    public abstract File getPrivateCacheDir();

    @NonNull
    public abstract File getPrivateRootDir();

    /** The directory subPath under the root directory, made if missing. */
    @NonNull
    public abstract File getDirInRoot(@NonNull String subPath, boolean beFileSystem);

    /** The directory subPath under the cache root, made if missing. */
    @NonNull
    public abstract File getDirInCache(@NonNull String subPath);

    /** The directory subPath under the tmp directory, made if missing. */
    @NonNull
    public abstract File getDirInTmp(@NonNull String subPath);

    /** The directory subPath under the photo directory, made if missing. */
    @Deprecated
    @NonNull
    public abstract File getDirInPhoto(@NonNull String subPath, boolean beFileSystem);

    public abstract void addFilePathResetListener(@NonNull FilePathResetListener fileResetListener);

    public abstract void removeFilePathResetListener(@NonNull FilePathResetListener fileResetListener);

    /** Drops the directories worked out so far, so the next reads work them out again. */
    public abstract void reset();
}

/*
 * Supplies non-null File locations for an app's files, log, cache, root and download directories;
 * getFilesDir is deprecated.
 */
package app.files2;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public interface AppFileProvider {
    @kotlin.Deprecated(message = "use createFilesRootDir()")
    @NotNull
    File getFilesDir();

    @NotNull
    File getLogDir();

    @NotNull
    File getCacheDir();

    @NotNull
    File getRootDir();

    @NotNull
    File getDownloadDir();
}

/*
 * Strategy through which NativeLoader loads native libraries; it also reports a version and
 * library paths.
 */
package nativeloader;

import java.io.IOException;

public interface LoaderDelegate {
    int defaultFlag = 1;

    boolean loadLibrary(String libraryName, int flag);

    int getVersion();

    String getLibraryPath(String libraryName) throws IOException;
}

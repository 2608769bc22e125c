/*
 * Loads through System.loadLibrary and ignores the flags. A failure throws UnsatisfiedLinkError
 * rather than returning false. The version is 0 and every path is null.
 */
package nativeloader;

public class SystemLoaderDelegate implements LoaderDelegate {

    @Override
    public boolean loadLibrary(String libraryName, int flag) {
        System.loadLibrary(libraryName);
        return true;
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public String getLibraryPath(String libraryName) {
        return null;
    }
}

/*
 * Pluggable strategy for loading a native library by name, used by NativeLibLoader.
 */
package lib.loader;

public interface LibraryLoader {

    void loadLibrary(String name);
}

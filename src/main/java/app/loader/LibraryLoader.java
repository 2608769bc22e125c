package app.loader;

/**
 * The interface used to load a native library.
 *
 */
public interface LibraryLoader {
    /**
     * Implementations decide how the name is resolved and loaded.
     */
    void loadLibrary(String libraryName);
}

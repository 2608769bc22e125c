/*
 * Declares one operation that loads a library identified by name.
 */
package app.library;

public interface LibraryLoader {
    void loadLibrary(String libraryName);
}

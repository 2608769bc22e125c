/*
 * Declares one operation: load a library given only its name.
 */
package app.loader;

public interface BackupLibraryLoader {
    void loadLibrary(String libraryName);
}

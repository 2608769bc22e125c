// Dynamic-UI engine's installed bundle (outside code): a bundle the installer has put on disk, with its id, version and directory.
package loader;

import java.io.File;

/** A bundle ready to run. */
public class LoadedBundle {
    public final String bundleId;
    public final int versionCode;
    public final File directory;

    public LoadedBundle(String bundleId, int versionCode, File directory) {
        this.bundleId = bundleId;
        this.versionCode = versionCode;
        this.directory = directory;
    }
}

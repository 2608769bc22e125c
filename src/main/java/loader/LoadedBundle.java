package loader;

import java.io.File;

/** A script bundle the installer has put on disk and that is ready to run: its id, version and directory. */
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

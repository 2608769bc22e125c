// Stand-in for the hot-patch engine's patch-file reader: no patch engine in this build, so a patch file names no entry class and no build id, and never matches the running build.
package com.kwai.robust;

import java.io.File;
import java.io.FileNotFoundException;

public final class PatchFile {
    private final File file;

    private PatchFile(File file) {
        this.file = file;
    }

    /** Opens the patch file at the path; fails if there is no such file. */
    public static PatchFile getOrCreate(String path) throws FileNotFoundException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        return new PatchFile(file);
    }

    /** The patch's entry class; none without the engine. */
    public String getPatchInfoClassname() {
        return "";
    }

    /** The build the patch was made for; none without the engine. */
    public String getRobustId() {
        return "";
    }
}

// Stand-in for the hot-patch info store: records the ids of patches kept as backups; no patch is downloaded or applied here, so the list starts empty.
package patchinfo;

import java.util.ArrayList;
import java.util.List;

public final class PatchInfoManager {
    private static final PatchInfoManager INSTANCE = new PatchInfoManager();

    private final List<String> patchIds = new ArrayList<>();

    private PatchInfoManager() {
    }

    public static PatchInfoManager getInstance() {
        return INSTANCE;
    }

    /** Ids of the backup patches on the device, oldest first (a copy). */
    public synchronized List<String> getPatchIds() {
        return new ArrayList<>(patchIds);
    }
}

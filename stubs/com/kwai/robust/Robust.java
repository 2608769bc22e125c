// Stand-in for the hot-patch engine: no patch engine in this build, so no patch is ever applied.
package com.kwai.robust;

import android.content.Context;

public final class Robust {
    private static final Robust INSTANCE = new Robust();

    private Robust() {
    }

    public static Robust get() {
        return INSTANCE;
    }

    /** The id patches are built against; empty, as no patch engine is present. */
    public String getRobustId(Context context) {
        return "";
    }

    /** Not available: the patch stays unapplied. */
    public void applyPatch(Context context, Object patch) {
    }

    /** Not available: nothing was applied, so nothing is rolled back. */
    public void rollbackPatch(Context context, String patchId) {
    }
}

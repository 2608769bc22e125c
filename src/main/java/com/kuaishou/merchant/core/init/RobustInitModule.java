package com.kuaishou.merchant.core.init;

import android.app.Application;
import android.content.Context;

/**
 * Hot-patch setup. The patch SDK here is a stand-in that never loads a patch, so setting up its
 * manager only records that it was set up.
 */
public class RobustInitModule {
    private static Context patchContext;

    /** Called while the application attaches, when no patch is present yet. */
    public static void initPatchManager(Context base) {
        patchContext = base;
    }

    /** Called by RobustInitTask once startup runs. */
    public void init(Application application) {
        if (patchContext == null) {
            initPatchManager(application);
        }
    }
}

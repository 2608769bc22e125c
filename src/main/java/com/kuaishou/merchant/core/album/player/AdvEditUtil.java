package com.kuaishou.merchant.core.album.player;

import com.kuaishou.merchant.core.App;
import com.kwai.video.editorsdk2.EditorSdk2Utils;

/**
 * Starts the video editor engine once per process, with the engine config of
 * {@link MediaSourceManager}; players and exports call this before they use the engine.
 */
public final class AdvEditUtil {
    private static volatile boolean initialized;

    private AdvEditUtil() {
    }

    public static void init() {
        initEditorSdk();
    }

    public static synchronized void initEditorSdk() {
        if (initialized) {
            return;
        }
        EditorSdk2Utils.initJni(App.Companion.getInstance().getApplication(), MediaSourceManager.config, null);
        initialized = true;
    }
}

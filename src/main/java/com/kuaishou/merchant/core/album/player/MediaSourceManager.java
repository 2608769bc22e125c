package com.kuaishou.merchant.core.album.player;

import androidx.annotation.Nullable;

/**
 * Where the video editor engine finds its native libraries and resources: the config handed to the
 * engine when it is initialised. Null until the app sets one; the engine then uses its defaults.
 */
public final class MediaSourceManager {

    @Nullable
    public static volatile Object config;

    private MediaSourceManager() {
    }
}

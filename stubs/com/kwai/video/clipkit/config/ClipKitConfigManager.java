// Stand-in for the clip kit's config manager (configs the editing SDK downloads from its server):
// no config has been downloaded here, so the MV config and the other configs are null.
package com.kwai.video.clipkit.config;

public final class ClipKitConfigManager {
    private static final ClipKitConfigManager INSTANCE = new ClipKitConfigManager();

    private volatile String mvConfig;

    private ClipKitConfigManager() {
    }

    public static ClipKitConfigManager getInstance() {
        return INSTANCE;
    }

    /** The MV (template video) config as JSON text, or null while none is loaded. */
    public String getMVConfig() {
        return mvConfig;
    }

    /** The video quality inspection config, or null while none is loaded (the task then stays off). */
    public static VideoQualityInspectConfig getVideoQualityInspectConfig() {
        return null;
    }

    /** The frame extraction (cover recognition) config, or null while none is loaded. */
    public static FrameExtractionConfig getFrameExtractionConfig() {
        return null;
    }
}

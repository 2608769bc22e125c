package share2;

import app.share5.ShareChannelRegistrar;

/** Registers the share channels once the share kit is configured. */
public final class ShareKitSetup {

    private static volatile boolean initialized;

    private ShareKitSetup() {
    }

    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        ShareChannelRegistrar.registerChannels();
    }
}

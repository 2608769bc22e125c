package share2;

import app.share5.ShareChannelRegistrar;

import com.kwai.kwaishare.system.SystemShareApi;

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
        // The system share sheet serves "more"; the QQ and Weibo share APIs are not in the build, so
        // their system-mode channels are served by it straight.
        SystemShareApi systemShareApi = new SystemShareApi();
        ShareSdk.getInstance().registerHandler(SystemShareApi.MORE, systemShareApi);
        ShareSdk.getInstance().registerHandler("qq", systemShareApi);
        ShareSdk.getInstance().registerHandler("weibo", systemShareApi);
    }
}

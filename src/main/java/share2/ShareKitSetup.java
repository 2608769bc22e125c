package share2;

import app.share5.ShareChannelRegistrar;

import com.kwai.kwaishare.kit.ShareKitConfig;
import com.kwai.kwaishare.system.SystemShareApi;
import com.kwai.kwaishare.weibo.WeiboShareApi;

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
        // The system share sheet serves "more"; the QQ share API is not in the build, so QQ's
        // system-mode channels are served by it straight. Weibo has its API, whose SDK is set up
        // here so that the Weibo channel is offered once it is ready.
        SystemShareApi systemShareApi = new SystemShareApi();
        ShareSdk.getInstance().registerHandler(SystemShareApi.MORE, systemShareApi);
        ShareSdk.getInstance().registerHandler("qq", systemShareApi);
        ShareSdk.getInstance().registerHandler(WeiboShareApi.PLATFORM_NAME, new WeiboShareApi());
        WeiboShareApi.init(ShareKitConfig.INSTANCE.getContext(), null);
    }
}

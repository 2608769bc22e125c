package share2;

import app.share5.ShareChannelRegistrar;

import com.kwai.kwaishare.kit.ShareKitConfig;
import com.kwai.kwaishare.qq.QQShareApi;
import com.kwai.kwaishare.qq.QzoneShareApi;
import com.kwai.kwaishare.system.SystemShareApi;
import com.kwai.kwaishare.weibo.WeiboShareApi;

import shareapi.ShareApiRegistry;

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
        // The system share sheet serves "more" and QQ's system-mode channels; QQ's in-app shares
        // go to the QQ share API and Qzone's to the Qzone one. Weibo has its API, whose SDK is set
        // up here so that the Weibo channel is offered once it is ready.
        SystemShareApi systemShareApi = new SystemShareApi();
        ShareSdk.getInstance().registerHandler(SystemShareApi.MORE, systemShareApi);
        ShareSdk.getInstance().registerHandler("qq", systemShareApi);
        ShareApiRegistry.getInstance().register("qq", new QQShareApi());
        ShareSdk.getInstance().registerHandler("qzone", new QzoneShareApi());
        ShareSdk.getInstance().registerHandler(WeiboShareApi.PLATFORM_NAME, new WeiboShareApi());
        WeiboShareApi.init(ShareKitConfig.INSTANCE.getContext(), null);
    }
}

/*
 * Registers three share handlers with the ShareSdk singleton under three string keys, logging
 * after each registration. If PatchProxy.applyVoid reports the call as handled, nothing is
 * registered.
 */
package app.share5;

import com.kwai.robust.PatchProxy;
import com.velbeno.utility.Log;

import share2.ShareSdk;

public class ShareChannelRegistrar {
    public static void registerChannels() {
        if (PatchProxy.applyVoid(null, null, ShareChannelRegistrar.class, "1")) return;

        ShareSdk.getInstance().registerHandler("wechat", new WechatChannel());
        Log.b("newShare", "WECHAT_CHANNEL");

        ShareSdk.getInstance().registerHandler("wechatMoments", new ShareCapability());
        Log.b("newShare", "WECHAT_MOMENTS_CHANNEL");

        ShareSdk.getInstance().registerHandler("wechatWow", new WechatWowShare());
        Log.b("newShare", "WECHAT_WOW_CHANNEL");
    }
}

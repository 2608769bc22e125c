/*
 * Single static entry point that passes the SocialShareBridge interface and a new
 * KsShareClipboardBridge to BridgeCenter.n, unless PatchProxy reports the call as handled; each
 * call creates a new instance.
 */
package app.webview.functions;

import com.kuaishou.merchant.core.webview.bridge.KsShareClipboardBridge;
import com.kwai.bridge.BridgeCenter;
import com.kwai.robust.PatchProxy;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class SocialBridgeRegistrar {
    @NotNull
    public static final SocialBridgeRegistrar INSTANCE = new SocialBridgeRegistrar();

    @JvmStatic
    public static final void register() {
        if (PatchProxy.applyVoid(null, null, SocialBridgeRegistrar.class, "1")) {
            return;
        }
        BridgeCenter.n(SocialShareBridge.class, new KsShareClipboardBridge());
    }
}

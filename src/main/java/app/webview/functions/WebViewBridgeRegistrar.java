/*
 * Single static entry point that passes the WebViewBridge interface and a new
 * WebViewBridgeModuleImpl to BridgeCenter.n, unless PatchProxy reports the call as handled; each
 * call creates a new instance.
 */
package app.webview.functions;

import com.kuaishou.merchant.core.webview.bridge.WebViewBridgeModuleImpl;
import com.kwai.bridge.BridgeCenter;
import com.kwai.robust.PatchProxy;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class WebViewBridgeRegistrar {
    @NotNull
    public static final WebViewBridgeRegistrar INSTANCE = new WebViewBridgeRegistrar();

    @JvmStatic
    public static final void register() {
        if (PatchProxy.applyVoid(null, null, WebViewBridgeRegistrar.class, "1")) {
            return;
        }
        BridgeCenter.n(WebViewBridge.class, new WebViewBridgeModuleImpl());
    }
}

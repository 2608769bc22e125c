/*
 * Single static entry point that passes the ClipboardBridge interface and a new Tracker2 instance
 * to BridgeCenter.n, unless PatchProxy reports the call as handled.
 */
package app.webview.functions;

import com.kwai.bridge.BridgeCenter;
import com.kwai.robust.PatchProxy;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class ClipboardBridgeInstaller {
    @NotNull
    public static final ClipboardBridgeInstaller INSTANCE = new ClipboardBridgeInstaller();

    @JvmStatic
    public static final void register() {
        if (PatchProxy.applyVoid(null, null, ClipboardBridgeInstaller.class, "1")) {
            return;
        }
        BridgeCenter.n(ClipboardBridge.class, new Tracker2());
    }
}

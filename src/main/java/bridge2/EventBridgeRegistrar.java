/*
 * Registers a new EventBridgeImpl with BridgeCenter under EventBridge.class unless
 * PatchProxy.applyVoid returns true. MerchantBridgeRegistry.registerAll calls it along with its
 * other registrations.
 */
package bridge2;

import com.kwai.bridge.BridgeCenter;
import com.kwai.robust.PatchProxy;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class EventBridgeRegistrar {
    @NotNull
    public static final EventBridgeRegistrar INSTANCE = new EventBridgeRegistrar();

    private EventBridgeRegistrar() {
    }

    @JvmStatic
    public static final void registerEventBridge() {
        if (!PatchProxy.applyVoid(null, null, EventBridgeRegistrar.class, "1")) {
            BridgeCenter.registerBridgeModule(EventBridge.class, new EventBridgeImpl());
        }
    }
}

/*
 * Sends one global event to up to four receivers. PlatformBridge.dispatchJsEvent gets it when
 * supportOldWeb is set and that module is registered, GlobalEventDispatcher gets it every time the
 * body runs, and BridgeEventManager and KrnBridge2 get it when the type is non-null.
 */
package bridge2;

import com.kuaishou.krn.KrnBridge2;
import com.kuaishou.krn.bridges.kds.event.BridgeEventManager;
import com.kwai.bridge.BridgeCenter;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.event.GlobalEventDispatcher;

import org.jetbrains.annotations.Nullable;

public final class EventBridgeImpl implements EventBridge {
    @Override
    public void dispatchGlobalEvent(@Nullable String type, @Nullable String data, boolean supportOldWeb, @Nullable String callback) {
        // The body runs only when PatchProxy is unsupported for this class or applyVoidFourRefs
        // returns false.
        if (!PatchProxy.isSupport(EventBridgeImpl.class) || !PatchProxy.applyVoidFourRefs(type, data, supportOldWeb, callback, this, EventBridgeImpl.class, "1")) {
            if (supportOldWeb) {
                PlatformBridge platformBridge = BridgeCenter.getBridgeModule(PlatformBridge.class);
                if (platformBridge != null) {
                    platformBridge.dispatchJsEvent(type, data, callback);
                }
            }

            GlobalEventDispatcher eventDispatcher = GlobalEventDispatcher.getInstance();
            eventDispatcher.dispatchEvent(null, type, data);
            // A null type still reaches GlobalEventDispatcher above but skips these two receivers.
            if (type != null) {
                BridgeEventManager.INSTANCE.sendEvent(type, data);
                KrnBridge2.getInstance().emitEvent(type, data);
            }

        }
    }

    @Override
    public String getName() {
        return EventModuleName.getModuleName(this);
    }
}

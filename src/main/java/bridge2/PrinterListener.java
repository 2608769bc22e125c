/*
 * Adapts a ResultCallback to IListener. Each call forwards the JSON string, together with the
 * stored callback, to PrinterBridgeModuleImpl.dispatchConnectResult, and destroy removes this
 * listener from ListenerRegistry.
 */
package bridge2;

import com.kuaishou.merchant.core.api.bridge.PrinterBridgeModuleImpl;
import com.kuaishou.render.engine.communication.interfaces.IListener;

import app.bridge4.ResultCallback;
import listener.ListenerRegistry;

public final class PrinterListener implements IListener {
    public final ResultCallback callback;

    public PrinterListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void call(String json) {
        PrinterBridgeModuleImpl.dispatchConnectResult(this.callback, json);
    }

    @Override
    public void destroy() {
        // Only unregisters this listener; the callback field stays referenced.
        ListenerRegistry.unregister(this);
    }
}

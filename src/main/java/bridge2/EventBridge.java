/*
 * Bridge module contract named "event" whose dispatchGlobalEvent takes an event type, a data
 * string, a supportOldWeb flag and a callback name.
 */
package bridge2;

import com.kwai.bridge.annotation.Bridge;
import com.kwai.bridge.annotation.Param;

import app.bridge4.BridgeModule;

public interface EventBridge extends BridgeModule {
    String MODULE_NAME = "event";

    @Bridge("dispatchGlobalEvent")
    void dispatchGlobalEvent(@Param("type") String type, @Param("data") String data, @Param("supportOldWeb") boolean supportOldWeb, @Param("callback") String callback);

    @Override
    String getName();
}

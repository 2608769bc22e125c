// JS bridge framework's module names (outside code): the name under which the UI bridge module is registered.
package bridgeapi;

import bridge2.MerchantUiBridge;
import bridge2.UiModule2;

public final class UiModule {
    private UiModule() {
    }

    /** The UI module's name, whichever implementation asks. */
    public static String moduleName(MerchantUiBridge bridge) {
        return UiModule2.moduleName(bridge);
    }
}

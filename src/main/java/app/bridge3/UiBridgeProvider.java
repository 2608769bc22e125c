package app.bridge3;

import app.bridge4.BridgeModule;

/** Bridge module of native UI pieces (toasts, dialogs, loading) a page can show. */
public interface UiBridgeProvider extends BridgeModule {
    String getBridgeName();

    @Override
    default String getName() {
        return getBridgeName();
    }
}

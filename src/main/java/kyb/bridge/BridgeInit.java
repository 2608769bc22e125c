package kyb.bridge;

import android.app.Application;

/**
 * Startup setup of the kyb bridge: keeps the application for the bridge functions.
 */
public final class BridgeInit {

    private static volatile Application application;

    private BridgeInit() {
    }

    public static void init(Application app) {
        if (app != null) {
            application = app;
        }
    }

    public static Application getApplication() {
        return application;
    }
}

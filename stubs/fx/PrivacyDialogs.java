// Stand-in for the privacy-dialog module setup: keeps the application for later dialogs.
package fx;

import android.app.Application;

public final class PrivacyDialogs {

    private static volatile Application application;

    private PrivacyDialogs() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}

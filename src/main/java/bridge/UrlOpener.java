package bridge;

import app.util.UrlRouter;

/** Opens a url found by the token SDK through the app's router. */
public final class UrlOpener {

    private UrlOpener() {
    }

    public static void openUrl(String url) {
        UrlRouter.openUrl(url);
    }
}

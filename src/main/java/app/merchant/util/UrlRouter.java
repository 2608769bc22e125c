package app.merchant.util;

/** Opens in-app links (scheme URLs, pages) from the main screen; forwards to {@link app.util.UrlRouter}. */
public final class UrlRouter {

    private UrlRouter() {
    }

    /** Opens the URL; an empty URL is ignored. */
    public static void route(String url) {
        app.util.UrlRouter.openUrl(url);
    }
}

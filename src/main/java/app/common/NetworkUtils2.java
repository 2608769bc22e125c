package app.common;

/** Url helpers used by the domain checks. */
public final class NetworkUtils2 {
    private NetworkUtils2() {
    }

    /** The host of url, or null when it has none; throws for a url that cannot be parsed. */
    public static String extractHost(String url) {
        return app.util.NetworkUtils2.extractHost(url);
    }
}

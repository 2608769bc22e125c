package com.kuaishou.webkit;

/** URL checks of the web kit. */
public final class URLUtil {
    private URLUtil() {
    }

    /** Whether the URL is http: or https: (case-insensitive). */
    public static boolean isNetworkUrl(String url) {
        return isHttpUrl(url) || isHttpsUrl(url);
    }

    public static boolean isHttpUrl(String url) {
        return url != null && url.length() > 6 && url.substring(0, 7).equalsIgnoreCase("http://");
    }

    public static boolean isHttpsUrl(String url) {
        return url != null && url.length() > 7 && url.substring(0, 8).equalsIgnoreCase("https://");
    }
}

// Smart-DNS library's URL helpers: host of a URL and IP-literal checks.
package com.kwai.video.smartdns.util;

import android.net.Uri;

import java.util.regex.Pattern;

public final class UrlUtils {
    private static final Pattern IPV4 =
            Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    private UrlUtils() {
    }

    /** The host of a URL, or null when it has none. */
    public static String getHost(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        try {
            return Uri.parse(url).getHost();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** True for an IPv4 literal or an IPv6 literal (with or without brackets). */
    public static boolean isIpAddress(String host) {
        if (host == null || host.isEmpty()) {
            return false;
        }
        if (IPV4.matcher(host).matches()) {
            return true;
        }
        String h = host.startsWith("[") && host.endsWith("]") ? host.substring(1, host.length() - 1) : host;
        return h.indexOf(':') >= 0 && h.matches("[0-9a-fA-F:.]+");
    }
}

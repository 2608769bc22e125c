/*
 * Wraps Uri query lookups so that null arguments, opaque uris and runtime failures give null or an
 * empty set instead of an exception.
 */
package app.common;

import android.net.Uri;

import java.util.Collections;
import java.util.Set;

/**
 * Query-string lookups that never throw: null and opaque uris have no parameters.
 */
public final class UriQueryUtils {

    private UriQueryUtils() {
    }

    public static String getQueryParameter(Uri uri, String key) {
        // Opaque uris such as mailto:x make getQueryParameter throw, so they are turned away
        // first.
        if (uri == null || key == null || uri.isOpaque()) {
            return null;
        }
        try {
            return uri.getQueryParameter(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getQueryParameterOrDefault(Uri uri, String key, String fallback) {
        String value = getQueryParameter(uri, key);
        // Only a missing key uses the fallback; a present but empty value such as a= returns the
        // empty string.
        return value == null ? fallback : value;
    }

    public static Set<String> getQueryParameterNames(Uri uri) {
        if (uri == null || uri.isOpaque()) {
            return Collections.emptySet();
        }
        try {
            return uri.getQueryParameterNames();
        } catch (RuntimeException e) {
            return Collections.emptySet();
        }
    }
}

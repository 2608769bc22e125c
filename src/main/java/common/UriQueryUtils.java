package common;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Set;

/** Null-safe reads of a uri's query parameters. */
public final class UriQueryUtils {

    private UriQueryUtils() {
    }

    /** Names of the query parameters; empty for an opaque or null uri. */
    @NonNull
    public static Set<String> queryKeys(@Nullable Uri uri) {
        if (uri == null || uri.isOpaque()) {
            return Collections.emptySet();
        }
        return uri.getQueryParameterNames();
    }

    /** The parameter's value, or "" when it is missing. */
    @NonNull
    public static String queryValue(@Nullable Uri uri, String key) {
        String value = getQueryParameter(uri, key);
        return value != null ? value : "";
    }

    @Nullable
    public static String getQueryParameter(@Nullable Uri uri, String key) {
        if (uri == null || uri.isOpaque()) {
            return null;
        }
        try {
            return uri.getQueryParameter(key);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

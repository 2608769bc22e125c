package krn;

import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * Reads the parts of a KRN page key. A key is the page's KRN link, which names its bundle and
 * component in the "bundleId" and "componentName" query parameters.
 */
public final class KrnKeys {
    public static final String BUNDLE_ID = "bundleId";
    public static final String COMPONENT_NAME = "componentName";

    private KrnKeys() {
    }

    @Nullable
    public static String getBundleId(@Nullable String krnKey) {
        return query(krnKey, BUNDLE_ID);
    }

    @Nullable
    public static String getComponentName(@Nullable String krnKey) {
        return query(krnKey, COMPONENT_NAME);
    }

    @Nullable
    private static String query(@Nullable String krnKey, String name) {
        if (krnKey == null || krnKey.isEmpty()) {
            return null;
        }
        try {
            return Uri.parse(krnKey).getQueryParameter(name);
        } catch (UnsupportedOperationException e) {
            // not a hierarchical link
            return null;
        }
    }
}

// Script-view SDK helper (outside code): the bundle id a bundle URL names.
package tkutil;

import android.net.Uri;
import android.text.TextUtils;

public final class BundleIdHelper {
    private BundleIdHelper() {
    }

    /** The URL's "bundleId" query parameter; "" when the URL is empty, opaque or has none. */
    public static String getBundleId(String bundleUrl) {
        if (TextUtils.isEmpty(bundleUrl)) {
            return "";
        }
        try {
            String id = Uri.parse(bundleUrl).getQueryParameter("bundleId");
            return id == null ? "" : id;
        } catch (UnsupportedOperationException e) {
            return "";
        }
    }
}

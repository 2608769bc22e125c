// Uri parameter helper (outside code): reads typed query parameters; its instance tells the app
// version and screen the dynamic-UI metrics report with.
package params;

import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;

public final class ChatParams {
    private static final ChatParams INSTANCE = new ChatParams();

    private volatile String appVersion = "";

    private ChatParams() {
    }

    public static ChatParams getInstance() {
        return INSTANCE;
    }

    /** The host app's version name, as the host set it; empty until then. */
    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion == null ? "" : appVersion;
    }

    /** Screen width in px. */
    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    /** Screen height in px. */
    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public float getDensity() {
        return metrics().density;
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** The query parameter as an int, or the default when it is missing or not a number. */
    public static int getIntParam(Uri uri, String key, int defaultValue) {
        if (uri == null || key == null) {
            return defaultValue;
        }
        String value;
        try {
            value = uri.getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            return defaultValue;
        }
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}

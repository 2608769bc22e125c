// Face-verify SDK (outside code): texts of the SDK's pages: the session may send its own dialog
// and wish texts by key; otherwise the app's string resource is used.
package helpers;

import android.content.Context;
import android.text.TextUtils;

import core.Companion;

import java.util.Locale;
import java.util.Map;

public final class StringHelper {
    private static volatile Context context;

    private StringHelper() {
    }

    /** The language code the pages use, e.g. "zh". */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** Uses {@code ctx}'s resources (and language) for the SDK's texts. */
    public static void applyLanguage(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    private static String text(Map<String, String> custom, int resId, String key) {
        if (custom != null && !TextUtils.isEmpty(custom.get(key))) {
            return custom.get(key);
        }
        Context ctx = context;
        return ctx == null ? key : ctx.getString(resId);
    }

    public static String getDialogString(int resId, String key) {
        return text(Companion.instance().getDialogTexts(), resId, key);
    }

    public static String getWishString(int resId, String key) {
        return text(Companion.instance().getWishTexts(), resId, key);
    }
}

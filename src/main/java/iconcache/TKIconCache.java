package iconcache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/** Cache of theme-icon JSON (TKIcon) keyed by the icon's CDN URL, kept in shared preferences. */
public final class TKIconCache {

    private static final String PREFS_NAME = "tk_icon_cache";
    private static final TKIconCache INSTANCE = new TKIconCache();

    private TKIconCache() {
    }

    public static TKIconCache getInstance() {
        return INSTANCE;
    }

    /** The cached icon JSON for cdnUrl, or null when none is cached. */
    public String getIconJson(Context context, String cdnUrl) {
        if (context == null || TextUtils.isEmpty(cdnUrl)) {
            return null;
        }
        return prefs(context).getString(cdnUrl, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}

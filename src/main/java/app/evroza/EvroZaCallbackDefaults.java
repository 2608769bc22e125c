package app.evroza;

import android.util.Log;
import android.view.View;

import com.google.gson.JsonElement;

import java.util.Map;

/** What an {@link EvroZaCallback} does for the events a page does not handle itself: it logs the errors and nothing else. */
public final class EvroZaCallbackDefaults {
    private static final String TAG = "EvroZaCallback";

    private EvroZaCallbackDefaults() {
    }

    public static void onPageParams(EvroZaCallback callback, Map<String, Object> params) {
    }

    public static void onPageTrack(EvroZaCallback callback, Map<String, Object> params, String experimentGroup) {
    }

    public static void onComponentVisible(EvroZaCallback callback, View view, boolean visible, boolean firstRendered) {
    }

    public static void onComponentError(EvroZaCallback callback, View view, int code, Throwable error) {
        Log.w(TAG, "component error " + code, error);
    }

    public static void onRefresh(EvroZaCallback callback) {
    }

    public static void onDataLoaded(EvroZaCallback callback, JsonElement root) {
    }
}

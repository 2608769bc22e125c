// Network middleware (outside code): builds the common parameters sent with every API request; subclasses add or drop entries.
package params;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ParamsProcessor {

    @Nullable private volatile String userId;

    /** The signed-in user the requests are made for; null when signed out. */
    public void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    /** A new map of the common parameters. */
    @NonNull
    public Map<String, String> getCommonParams() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId == null ? "" : userId);
        map.put("countryCode", Locale.getDefault().getCountry());
        map.put("language", Locale.getDefault().toString());
        map.put("sys", "ANDROID_" + Build.VERSION.RELEASE);
        map.put("mod", Build.MANUFACTURER + "(" + Build.MODEL + ")");
        return map;
    }

    /** Adds request-specific entries to [map]; nothing by default. */
    public void appendParams(@NonNull Map<String, String> map) {
    }

    /** The common parameters with the appended entries. */
    @NonNull
    public Map<String, String> buildParams() {
        Map<String, String> map = getCommonParams();
        appendParams(map);
        return map;
    }
}

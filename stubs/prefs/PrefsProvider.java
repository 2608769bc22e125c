// Stand-in for the preference library's provider of the host router's store: the application's
// SharedPreferences file for saved hosts, a persistent one (kept across host-config resets) or the
// regular one.
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsProvider {

    private static final String NAME = "idc_hosts";
    private static final String PERSISTENT_NAME = "idc_hosts_persistent";

    private PrefsProvider() {
    }

    public static SharedPreferences get(Context context, boolean persistent) {
        return context.getApplicationContext()
                .getSharedPreferences(persistent ? PERSISTENT_NAME : NAME, Context.MODE_PRIVATE);
    }
}

// Stand-in for the payment SDK's terminal-id store: keeps the terminal id and its key that the payment pages hand over, in the app's preferences when a context is known, else for this process only.
package pay.tid;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

public final class TidStore {

    private static final String PREFS = "pay_tid_store";
    private static final String KEY_TID = "tid";
    private static final String KEY_TID_SEED = "tid_seed";

    private static volatile TidStore instance;

    @Nullable
    private final SharedPreferences prefs;
    private String tid;
    private String key;

    private TidStore(@Nullable Context context) {
        prefs = context == null ? null : context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs != null) {
            tid = prefs.getString(KEY_TID, null);
            key = prefs.getString(KEY_TID_SEED, null);
        }
    }

    public static TidStore getInstance(@Nullable Context context) {
        if (instance == null || (instance.prefs == null && context != null)) {
            synchronized (TidStore.class) {
                if (instance == null || (instance.prefs == null && context != null)) {
                    instance = new TidStore(context);
                }
            }
        }
        return instance;
    }

    /** Keeps the terminal id together with its key, replacing the ones saved before. */
    public synchronized void save(String tid, String key) {
        this.tid = tid;
        this.key = key;
        if (prefs != null) {
            prefs.edit().putString(KEY_TID, tid).putString(KEY_TID_SEED, key).apply();
        }
    }
}

/*
 * Keeps one process-wide RiskPrefs over a shared preferences file opened in multi-process mode,
 * and writes int values through a single reused editor.
 */
package risk.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class RiskPrefs {

    public Context context;

    public static RiskPrefs instance;

    public SharedPreferences.Editor editor;

    public SharedPreferences prefs;

    /**
     * Only the first caller's context creates the instance; contexts passed on later calls are
     * ignored.
     */
    public static RiskPrefs getInstance(Context context) {
        RiskPrefs result;
        synchronized (RiskPrefs.class) {
            if (instance == null) {
                synchronized (RiskPrefs.class) {
                    if (instance == null) {
                        instance = new RiskPrefs(context);
                    }
                }
            }
            result = instance;
        }
        return result;
    }

    public RiskPrefs(Context context) {
        // Any Throwable during setup is caught and discarded, so the constructor itself never
        // throws.
        try {
            this.context = context;
            this.prefs = this.context.getSharedPreferences("w_s_p_risk", Context.MODE_MULTI_PROCESS);
            this.editor = this.prefs.edit();
        } catch (Throwable e) {
        }
    }

    public void saveInt(String key, int value) {
        this.editor.putInt(key, value);
        // apply() updates the in-memory values at once and writes to disk asynchronously,
        // reporting no failure.
        this.editor.apply();
    }
}

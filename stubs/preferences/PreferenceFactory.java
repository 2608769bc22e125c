// Outside code (preferences kit): named preference stores under this package's name; the stores are prefs.PreferenceFactory's.
package preferences;

import android.content.SharedPreferences;

public final class PreferenceFactory {
    private PreferenceFactory() {
    }

    public static SharedPreferences get(String name, int mode) {
        return prefs.PreferenceFactory.getSharedPreferences(name, mode);
    }
}

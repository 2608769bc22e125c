// Stand-in for the preference library's factory: hands out the application's SharedPreferences
// files by name, and the name prefix of a preference scope.
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.kuaishou.merchant.core.App;

public final class PreferenceFactory {
    private PreferenceFactory() {}

    public static SharedPreferences getSharedPreferences(String name, int mode) {
        return App.Companion.requireInstance().getApplication().getSharedPreferences(name, mode);
    }

    public static SharedPreferences getPreferences(String name) {
        return getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The prefix that keeps the files of one scope ("user", ...) apart from the others. */
    public static String getPrefix(String scope) {
        return scope + "_";
    }
}

package app.prefs;

import android.content.SharedPreferences;

/** The app's SharedPreferences files by name; the files come from the preference library's factory. */
public final class PreferenceFactory {

    private PreferenceFactory() {
    }

    /** The named preferences file, opened privately. */
    public static SharedPreferences getNamed(String name) {
        return preference.PreferenceFactory.getPreferences(name);
    }

    public static SharedPreferences create(String name, int mode) {
        return preference.PreferenceFactory.getPreferences(name, mode);
    }
}

package storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/** Opens the app's SharedPreferences files by name. */
public final class PreferenceFactory {
    private PreferenceFactory() {
    }

    /** The private preferences file of this name; null before the application exists. */
    public static SharedPreferences obtain(String name) {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Application ? ((Application) app).getSharedPreferences(name, Context.MODE_PRIVATE) : null;
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}

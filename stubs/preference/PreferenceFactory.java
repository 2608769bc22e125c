// Stand-in for the preference helper library: hands out SharedPreferences and scoped key prefixes through the provider the app sets.
package preference;

import android.content.SharedPreferences;

import java.lang.reflect.Type;

/**
 * Entry point of the preference helpers. The app sets a {@link PreferenceProvider} at start-up;
 * the factory asks it for the SharedPreferences files, the id of a key scope (e.g. the logged-in
 * user) and the JSON conversion of stored objects.
 */
public final class PreferenceFactory {
    private static volatile PreferenceProvider sProvider;

    private PreferenceFactory() {
    }

    public static void setProvider(PreferenceProvider provider) {
        sProvider = provider;
    }

    private static PreferenceProvider provider() {
        PreferenceProvider provider = sProvider;
        if (provider == null) {
            throw new IllegalStateException("PreferenceFactory.setProvider() has not been called");
        }
        return provider;
    }

    /** The preferences the provider keeps for this name. */
    public static SharedPreferences getPreferences(String name) {
        return provider().getPreferences(name);
    }

    public static SharedPreferences get(String name) {
        return getPreferences(name);
    }

    /** The preferences file of this name, opened with the given mode. */
    public static SharedPreferences getPreferences(String name, int mode) {
        return provider().getSharedPreferences(name, mode);
    }

    public static SharedPreferences getPreferencesWithMode(String name, int mode) {
        return getPreferences(name, mode);
    }

    public static SharedPreferences create(String name, int mode) {
        return getPreferences(name, mode);
    }

    /** Prefix of keys in a scope: the scope's id and "_", or "" while the scope has no id. */
    public static String getPrefix(String scope) {
        String id = provider().getScopeId(scope);
        return id == null || id.isEmpty() ? "" : id + "_";
    }

    public static String getKeyPrefix(String scope) {
        return getPrefix(scope);
    }

    public static String prefix(String scope) {
        return getPrefix(scope);
    }

    public static String scopedName(String scope) {
        return getPrefix(scope);
    }

    public static String serialize(Object value) {
        return provider().toJson(value);
    }

    public static <T> T deserialize(String json, Type type) {
        return provider().<T>fromJson(json, type);
    }
}

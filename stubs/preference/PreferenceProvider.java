// Stand-in for the preference helper library's provider hook: what the app hands the factory (files, key scopes, JSON).
package preference;

import android.content.SharedPreferences;

import java.lang.reflect.Type;

/** Set once by the app through {@link PreferenceFactory#setProvider}. */
public interface PreferenceProvider {
    /** The preferences the app keeps for this name. */
    SharedPreferences getPreferences(String name);

    /** The preferences file of this name, opened with the given mode. */
    SharedPreferences getSharedPreferences(String name, int mode);

    /** Id of a key scope (e.g. "user"), or "" while the scope has none. */
    String getScopeId(String scope);

    <D> D fromJson(String json, Type type);

    String toJson(Object value);
}

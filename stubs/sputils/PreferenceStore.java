// Outside code (preferences helpers): the keys a preference store holds.
package sputils;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class PreferenceStore {
    private PreferenceStore() {
    }

    public static Set<String> getAllKeys(SharedPreferences preferences) {
        if (preferences == null) {
            return Collections.emptySet();
        }
        return new HashSet<>(preferences.getAll().keySet());
    }
}

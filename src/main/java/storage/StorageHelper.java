/*
 * Provides static group-and-key helpers over a KeyValueStore. As written, both getters return null
 * whatever the store holds and putString writes nothing, so callers must accept null.
 */
package storage;

import java.util.Map;

public final class StorageHelper {

    public static Map getMap(KeyValueStore keyValueStore, String group) {
        return null;
    }

    public static String getString(KeyValueStore keyValueStore, String group, String key) {
        return null;
    }

    public static void putString(KeyValueStore keyValueStore, String group, String key) {

    }
}

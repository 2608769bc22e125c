/*
 * Declares string writes, string reads with a default, and a per-group lookup that returns a map.
 */
package storage;

import java.util.Map;

public interface KeyValueStore {

    void putString(String key, String value);

    String getString(String key, String defaultVale);

    Map<String, Object> getMap(String group);
}

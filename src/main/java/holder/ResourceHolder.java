// TK runtime type: holds named resources shared by TK views.
package holder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceHolder {
    public static final ResourceHolder DEFAULT = new ResourceHolder();

    /**
     * ConcurrentHashMap lets threads put and get without extra locking, but it throws on null keys
     * or values.
     */
    private final Map<String, Object> resources = new ConcurrentHashMap<>();

    public void put(String key, Object value) {
        // So nulls are skipped instead of stored, and a null key on get returns null.
        if (key != null && value != null) {
            resources.put(key, value);
        }
    }

    public Object get(String key) {
        return key == null ? null : resources.get(key);
    }
}

package mlkit.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Models registered by name for reuse; {@link #reset()} forgets them all. */
public final class ModelCacheRegistry {
    private static final Map<String, Object> MODELS = new ConcurrentHashMap<>();

    private ModelCacheRegistry() {
    }

    public static void register(String name, Object model) {
        MODELS.put(name, model);
    }

    public static Object get(String name) {
        return MODELS.get(name);
    }

    public static void reset() {
        MODELS.clear();
    }
}

/*
 * Empties the static loaded-model cache, then resets ModelCacheRegistry.
 */
package mlkit.model;

public final class ModelCacheReset {
    public static void clearAll() {
        LoadedModelCache.clear();
        ModelCacheRegistry.reset();
    }
}

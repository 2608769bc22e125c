// Script-view container SDK's bundle cache setting (outside code): whether a page load may use the bundle already on disk.
package tkbundle;

public class CacheConfig {
    /** Whether a cached bundle may be used instead of fetching the latest. */
    public boolean useCache = true;
}

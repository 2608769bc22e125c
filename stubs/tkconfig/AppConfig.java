// Stand-in for the dynamic-UI engine's switch source: the engine reads its switches from it; without a config service every switch gives the caller's default.
package tkconfig;

public interface AppConfig {
    default int getIntValue(String key, int defaultValue) {
        return defaultValue;
    }

    default boolean getBooleanValue(String key, boolean defaultValue) {
        return defaultValue;
    }

    default String getStringValue(String key, String defaultValue) {
        return defaultValue;
    }
}

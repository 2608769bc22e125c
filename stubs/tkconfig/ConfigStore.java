// Configuration contract of the dynamic-UI engine (outside code): typed reads from the host's switch store.
package tkconfig;

import java.lang.reflect.Type;

public interface ConfigStore {
    <T> T getObject(String key, Type type, T defaultValue);

    long getLongValue(String key, long defaultValue);

    int getIntValue(String key, int defaultValue);

    boolean getBooleanValue(String key, boolean defaultValue);

    String getStringValue(String key, String defaultValue);
}

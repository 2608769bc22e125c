// Player-kit SDK's experiment config (outside code): typed lookup of experiment switches.
package gotham.api;

import java.lang.reflect.Type;

public interface ExperimentConfig {
    Object getObjectValue(String key, Type type, Object defValue);

    long getLongValue(String key, long defValue);

    boolean getBooleanValue(String key, boolean defValue);

    int getIntValue(String key, int defValue);

    String getStringValue(String key, String defValue);

    /** The value of key as a type; defValue when it is absent or of another type. */
    default <T> T getConfig(String key, Class<T> type, T defValue) {
        Object value = getObjectValue(key, type, defValue);
        return type.isInstance(value) ? type.cast(value) : defValue;
    }
}

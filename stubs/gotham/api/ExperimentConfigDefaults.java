// Player-kit SDK's experiment config defaults (outside code): the answers when no experiment is set, i.e. each default value.
package gotham.api;

import java.lang.reflect.Type;

public final class ExperimentConfigDefaults {
    private ExperimentConfigDefaults() {
    }

    public static Object getObjectValue(ExperimentConfig config, String key, Type type, Object defValue) {
        return defValue;
    }

    public static long getLongValue(ExperimentConfig config, String key, long defValue) {
        return defValue;
    }

    public static boolean getBooleanValue(ExperimentConfig config, String key, boolean defValue) {
        return defValue;
    }

    public static int getIntValue(ExperimentConfig config, String key, int defValue) {
        return defValue;
    }

    public static String getStringValue(ExperimentConfig config, String key, String defValue) {
        return defValue;
    }
}

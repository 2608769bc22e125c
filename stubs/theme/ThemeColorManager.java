// Theme color service of the dynamic-UI engine (outside code): keeps the color configs the host publishes, by key.
package theme;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A color config is either a plain color ("#FF0000") or a JSON object with "light" and "dark"
 * entries. Keys without a config give null.
 */
public final class ThemeColorManager {
    private static final ThemeColorManager INSTANCE = new ThemeColorManager();

    private final Map<String, String> colorConfigs = new ConcurrentHashMap<>();

    private ThemeColorManager() {
    }

    public static ThemeColorManager getInstance() {
        return INSTANCE;
    }

    @Nullable
    public String getColorConfig(String key) {
        return key == null ? null : colorConfigs.get(key);
    }
}

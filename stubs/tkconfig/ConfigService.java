// Configuration contract of the dynamic-UI engine (outside code): the host's settings, storage and theme colors.
package tkconfig;

import android.content.SharedPreferences;

import com.zalnedex.core.bridge.b_2;

public interface ConfigService {
    boolean isAbTestEnabled();

    boolean isWhitelisted(String key);

    String getStringOverride(String key, String defaultValue);

    String getResourceName(String key);

    ConfigStore createKvStore();

    /** The color for {@code key} in the light or dark theme, as "#AARRGGBB" text. */
    String getThemeColor(String key, boolean isDarkMode, b_2 jsContext);

    CommonParams getCommonParams();

    SharedPreferences getSharedPreferences(String name, int mode);
}

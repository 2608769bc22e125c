package app.config2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置
 */
public interface PreferencesProvider {
    /**
     * 获取偏好设置
     */
    SharedPreferences obtain(Context context, String name, int mode);
}

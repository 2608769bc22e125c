// Outside code (the utility library's MIUI checks): tells whether the device runs MIUI and which version, from system properties.
package com.velbeno.utility;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.Locale;

public final class FrameStore {

    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

    private FrameStore() {
    }

    /** True on Xiaomi-made devices, or wherever the MIUI version property is set. */
    public static boolean isMiui() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return "xiaomi".equals(maker) || !TextUtils.isEmpty(getMiuiVersionName());
    }

    /** The MIUI version name (for example "V12"), or "" when it is not MIUI or can't be read. */
    public static String getMiuiVersionName() {
        String value = systemProperty(KEY_MIUI_VERSION_NAME);
        return value == null ? "" : value;
    }

    @Nullable
    private static String systemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value instanceof String ? (String) value : null;
        } catch (Throwable e) {
            return null;
        }
    }
}

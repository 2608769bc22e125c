package common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads values the app declares in its manifest. */
public final class MainThreadHandler {
    private MainThreadHandler() {
    }

    /** The application meta-data value under key, as text; the default when it is missing. */
    public static String getMetaData(Context context, String key, String defaultValue) {
        if (context == null || key == null) {
            return defaultValue;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? defaultValue : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return defaultValue;
        }
    }
}

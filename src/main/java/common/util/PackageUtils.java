package common.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Collections;
import java.util.List;

/** Package queries. */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** The packages the app can see on the device; empty when unknown. */
    public static List<PackageInfo> getInstalledPackages(Context context) {
        if (context == null) {
            return Collections.emptyList();
        }
        try {
            return context.getPackageManager().getInstalledPackages(0);
        } catch (RuntimeException e) {
            return Collections.emptyList();
        }
    }
}

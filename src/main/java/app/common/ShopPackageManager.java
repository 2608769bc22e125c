package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Collections;
import java.util.List;

/** Package queries of the app. */
public final class ShopPackageManager {
    private ShopPackageManager() {
    }

    /** The packages installed on the device that the app can see; empty when unknown. */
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

/*
 * Answers whether the app holds either the fine or the coarse location permission.
 */
package app.webview5;

import android.content.Context;

import androidx.core.content.PermissionChecker;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class LocationPermissionUtil {

    public static boolean hasLocationPermission(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, LocationPermissionUtil.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // A null context counts as no permission instead of failing. A result of 0, which is
        // PermissionChecker's granted value, for either permission is enough.
        if (context == null) {
            return false;
        }
        return PermissionChecker.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0 || PermissionChecker.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
    }
}

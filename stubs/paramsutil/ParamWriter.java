// Request-parameter helper (outside code): writes common parameters into a request's parameter map and checks the location permission.
package paramsutil;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.annotation.Nullable;

import java.util.Map;

public final class ParamWriter {
    private ParamWriter() {
    }

    /** Puts the value under the key as text; a null value leaves the map as it is. */
    public static void write(Map<String, String> map, String key, @Nullable Object value) {
        if (map == null || key == null || value == null) {
            return;
        }
        map.put(key, String.valueOf(value));
    }

    /** Whether the app may read the fine or coarse location. */
    public static boolean hasLocationPermission(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        int pid = Process.myPid();
        int uid = Process.myUid();
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED;
    }
}

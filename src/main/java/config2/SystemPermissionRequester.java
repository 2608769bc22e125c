package config2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;

/**
 * The plain {@link PermissionRequester}: asks the system. A permission that is not held yet is
 * requested with the system dialog and reported as not granted for this call; the caller asks
 * again after the user answered.
 */
public final class SystemPermissionRequester implements PermissionRequester {

    public static final int REQUEST_CODE = 0x5e1;

    @Override
    public boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public Observable<ConfigFlags> request(@NonNull Activity activity, @NonNull String permission, boolean forceAsk) {
        return Observable.fromCallable(() -> {
            ConfigFlags flags = new ConfigFlags();
            flags.enabled = hasPermission(activity, permission);
            if (!flags.enabled
                    && (forceAsk || !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
            }
            flags.message = flags.enabled ? "granted" : "denied";
            return flags;
        });
    }
}

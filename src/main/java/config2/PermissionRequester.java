package config2;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

/**
 * Checks and asks for Android runtime permissions on behalf of the web bridges. The answer of a
 * request comes as a {@link ConfigFlags} whose {@code enabled} tells whether it was granted.
 */
public interface PermissionRequester {

    boolean hasPermission(@NonNull Context context, @NonNull String permission);

    /**
     * Asks for the permission. With forceAsk the system dialog is shown even when the user
     * declined before.
     */
    Observable<ConfigFlags> request(@NonNull Activity activity, @NonNull String permission, boolean forceAsk);
}

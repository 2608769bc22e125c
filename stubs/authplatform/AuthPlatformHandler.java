// Stand-in for the third-party sign-in SDK's per-platform handler: what the auth manager keeps for each platform.
package authplatform;

import android.app.Activity;

import auth.AuthRequest;
import com.kwai.middleware.authcore.api.AuthListener;

public interface AuthPlatformHandler {

    /** Whether the platform's app is installed and can authorize. */
    boolean isAvailable();

    /** Starts authorization from the activity; the result comes back through the auth manager. */
    void authorize(Activity activity);

    /** Whether an authorization is under way; a handler that keeps none in flight answers false. */
    default boolean isInProgress() {
        return false;
    }

    /** Whether the platform's app is installed; the same answer as {@link #isAvailable}. */
    default boolean isAppInstalled() {
        return isAvailable();
    }

    /**
     * Starts authorization for the request from its activity. A handler that reports results
     * only through the auth manager tells the listener the authorization failed.
     */
    default void authorize(AuthRequest request, AuthListener listener) {
        authorize(request.getActivity());
        listener.onFailed(request.getState(), -1, "authorization result not available");
    }
}

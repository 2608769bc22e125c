// Stand-in for the third-party sign-in SDK's per-platform handler: what the auth manager keeps for each platform.
package authplatform;

import android.app.Activity;

public interface AuthPlatformHandler {

    /** Whether the platform's app is installed and can authorize. */
    boolean isAvailable();

    /** Starts authorization from the activity; the result comes back through the auth manager. */
    void authorize(Activity activity);
}

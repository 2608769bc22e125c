// Stand-in for the sign-in SDK's entry: no app that could authorize is reachable in this build, so every login request fails at once as "authorizing app not installed".
package kwaiauth;

import android.app.Activity;

import com.kwai.auth.ILoginListener;
import com.kwai.auth.common.KwaiConstants;

import kwaiauth.request.KwaiAuthRequest;

public final class KwaiAuth {

    private static final KwaiAuth INSTANCE = new KwaiAuth();

    private KwaiAuth() {
    }

    public static KwaiAuth getInstance() {
        return INSTANCE;
    }

    /** Starts the authorization; the listener hears the outcome. */
    public void login(Activity activity, KwaiAuthRequest request, ILoginListener listener) {
        if (listener == null) {
            return;
        }
        String[] scope = request == null ? new String[0] : request.getScope();
        String platform = scope.length > 0 ? scope[0] : null;
        listener.onFailed(platform, KwaiConstants.ERROR_AUTH_APP_NOT_INSTALLED, "no authorizing app is available");
    }
}

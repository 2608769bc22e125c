// Stand-in for the share-token back-end: there is no token server here, so every request reports failure to its callback.
package api;

import callback.ResultCallback;

import com.velbeno.plugin.zendetec.model.ShowAnyResponse;
import com.velbeno.plugin.zendetec.model.StartUpResponse;

import java.io.IOException;

public final class TokenApi {

    private TokenApi() {
    }

    private static IOException unavailable() {
        return new IOException("share token service not available");
    }

    /** Token detection settings (patterns, limits). */
    public static void startUp(ResultCallback<StartUpResponse> callback) {
        callback.onFailure(unavailable());
    }

    /** Settings request for a passport tag and scene. */
    public static void startUp(ResultCallback<StartUpResponse> callback, String passportTag, String scene) {
        startUp(callback);
    }

    /** Same request as {@link #startUp}, made when the settings are refreshed. */
    public static void requestStartUp(ResultCallback<StartUpResponse> callback) {
        startUp(callback);
    }

    /** Asks which dialog to show for a detected token. */
    public static void showAny(ResultCallback<ShowAnyResponse> callback, String passportTag, String title,
            String token, String sdkVersion, String text, String sessionId, String reportVersion,
            String keyIndex, String launchType, boolean ready, String extParams) {
        callback.onFailure(unavailable());
    }

    /** Settings request of the token config store, for one passport tag and scene. */
    public static void requestStartUp(ResultCallback<StartUpResponse> callback, String requestKey, String scene) {
        startUp(callback);
    }
}

/*
 * Holds process-wide authentication state: the Application and app key stored by init, plus at
 * most one handler per AuthPlatform in an EnumMap. The single instance is reached through
 * getInstance, which defers to a nested holder class whose static field the JVM creates when the
 * holder is first used. Callers call init, register handlers per platform, then look them up.
 */
package auth;

import android.app.Application;

import androidx.annotation.Nullable;

import com.kwai.middleware.authcore.AuthPlatform;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.EnumMap;
import java.util.Map;

import authplatform.AuthPlatformHandler;

public class AuthManager {

    public String appKey;
    public Application application;

    public final Map<AuthPlatform, AuthPlatformHandler> platformHandlers =
            new EnumMap<>(AuthPlatform.class);

    public static AuthManager getInstance() {
        // A PatchProxy result other than the PatchProxyResult.class sentinel replaces the normal
        // body, and the same check opens the other patched methods.
        Object result = PatchProxy.apply(null, null, AuthManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (AuthManager) result;
        }
        return AuthManagerHolder.getInstance();
    }

    public Application getApplication() {
        return application;
    }

    public void init(Application application, String appKey) {
        this.application = application;
        this.appKey = appKey;
    }

    public void registerPlatform(AuthPlatform platform, AuthPlatformHandler handler) {
        if (PatchProxy.applyVoidTwoRefs(platform, handler, this, AuthManager.class, "2")) {
            return;
        }
        // A null handler is ignored, so any existing entry stays; a second non-null handler for
        // the same platform replaces the first.
        if (handler != null) {
            platformHandlers.put(platform, handler);
        }
    }

    @Nullable
    public AuthPlatformHandler getPlatformHandler(AuthPlatform platform) {
        Object result = PatchProxy.applyOneRefs(platform, this, AuthManager.class, "3");
        if (result != PatchProxyResult.class) {
            return (AuthPlatformHandler) result;
        }
        // Returns null for a platform with no registered handler.
        return platformHandlers.containsKey(platform) ? platformHandlers.get(platform) : null;
    }

    public static final class AuthManagerHolder {

        public static final AuthManager INSTANCE = new AuthManager();

        public AuthManagerHolder() {
        }

        public static AuthManager getInstance() {
            return INSTANCE;
        }
    }
}

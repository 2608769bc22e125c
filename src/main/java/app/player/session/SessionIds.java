/*
 * Produces a random UUID string for identifying a session, unless the PatchProxy call supplies the
 * value first.
 */
package app.player.session;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.UUID;

public final class SessionIds {

    public static String newUuid() {
        Object result = PatchProxy.apply(null, null, SessionIds.class, "1");
        // Any result other than the PatchProxyResult.class sentinel replaces the normal return
        // value.
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return UUID.randomUUID().toString();
    }
}

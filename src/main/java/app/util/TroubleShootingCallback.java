/*
 * Acts as the LogSink that routes TroubleShooting errors and info messages into ShopCodebaseLog
 * under the caller's tag. The module argument is not used.
 */
package app.util;

import com.kwai.robust.PatchProxy;

import java.util.Map;

import app.log3.ShopCodebaseLog;
import org.jetbrains.annotations.Nullable;
import troubleshoot.log.LogSink;

public final class TroubleShootingCallback implements LogSink {
    @Override
    public void logError(@Nullable String module, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable, @Nullable Map<String, ? extends Object> map) {
        // With five arguments, the hook takes them packed into an Object array.
        if (PatchProxy.isSupport(TroubleShootingCallback.class)
                && PatchProxy.applyVoid(new Object[]{module, tag, message, throwable, map}, this, TroubleShootingCallback.class, "1")) {
            return;
        }
        // The tag, message, throwable and extra map are all forwarded.
        ShopCodebaseLog.errorFormatted(tag, message, throwable, map);
    }

    @Override
    public void logInfo(@Nullable String module, @Nullable String tag, @Nullable String message, @Nullable Map<String, ? extends Object> map) {
        if (PatchProxy.applyVoidFourRefs(module, tag, message, map, this, TroubleShootingCallback.class, "2")) {
            return;
        }
        // Only the tag and message reach the log, with a null throwable, so the map is dropped.
        ShopCodebaseLog.infoWithThrowable(tag, message, null);
    }
}

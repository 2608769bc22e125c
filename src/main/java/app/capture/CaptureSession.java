/*
 * Plugin contract for reading and setting the proxy configuration to capture, and for asking
 * whether capturing is running.
 */
package app.capture;

import app.account.BasePlugin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CaptureSession extends BasePlugin {

    /**
     * Null when no capture target has been set.
     */
    @Nullable
    ProxyConfigInfo getCaptureTarget();

    void setCaptureTarget(@NotNull ProxyConfigInfo target);

    boolean isCapturing();
}

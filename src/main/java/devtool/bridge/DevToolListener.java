/*
 * Callback with a single hook, onSessionReady, which receives a possibly null BridgeMessageBase.
 */
package devtool.bridge;

import org.jetbrains.annotations.Nullable;

public abstract class DevToolListener {

    public abstract void onSessionReady(@Nullable BridgeMessageBase sessionInfo);
}

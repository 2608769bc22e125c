/*
 * Gives the bridge name by reading the interface's fixed namespace constant.
 */
package app.node;

import androidx.annotation.NonNull;

public final class BridgeNames {
    @NonNull
    public static String getNamespace(TroubleShootingBridge module) {
        return module.namespace;
    }
}

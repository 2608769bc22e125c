/*
 * Bridge message that passes id, name and description to BridgeMessageBase with its fourth
 * argument fixed to null, and exposes one extra nullable string as a field.
 */
package devtool.bridge;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

public final class DevToolSessionInfo extends BridgeMessageBase {

    @JvmField
    public final @Nullable String extraInfo;

    public DevToolSessionInfo(
        @Nullable String id,
        @Nullable String name,
        @Nullable String description,
        @Nullable String extraInfo
    ) {
        super(id, name, description, null);
        this.extraInfo = extraInfo;
    }
}

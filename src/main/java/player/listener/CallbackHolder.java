/*
 * Process-wide holder for two optional listeners. They are public static fields assigned from
 * outside and read through getters on the single instance that the static initializer creates.
 */
package player.listener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CallbackHolder {

    static {
        instance = new CallbackHolder();
    }

    @NotNull
    public static final CallbackHolder instance;

    @Nullable
    public static BaseListener secondaryListener;

    @Nullable
    public static ConfigListener listener;

    @Nullable
    public final BaseListener getSecondaryListener() {
        return secondaryListener;
    }

    @Nullable
    public final ConfigListener getListener() {
        return listener;
    }
}

/*
 * Empty final class whose only member is a shared instance.
 */
package app.contract2;

import org.jetbrains.annotations.NotNull;

public final class DefaultsHolder {
    @NotNull
    public static final DefaultsHolder instance = new DefaultsHolder();
}

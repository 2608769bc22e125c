/*
 * Holds mutable public settings: two flags defaulting to false and a non-null message defaulting
 * to empty.
 */
package config2;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class ConfigFlags {

    @JvmField
    public boolean enabled = false;

    @JvmField
    public boolean verbose = false;

    @NotNull
    @JvmField
    public String message = "";

}

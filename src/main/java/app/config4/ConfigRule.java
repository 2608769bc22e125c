/*
 * Holds three caller-supplied functions: a no-argument enabled check, a two-string boolean matcher
 * and a two-string scorer returning a double.
 */
package app.config4;

import kotlin.jvm.JvmField;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ConfigRule {
    @JvmField
    @NotNull
    public Function0<Boolean> enabled;
    @JvmField
    @NotNull
    public Function2<String, String, Boolean> matcher;
    @JvmField
    @NotNull
    public Function2<String, String, Double> scorer;
}

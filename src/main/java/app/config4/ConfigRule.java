package app.config4;

import kotlin.jvm.JvmField;

import kotlin.jvm.functions.Function0;
import on1.p_2;

import org.jetbrains.annotations.NotNull;

public final class ConfigRule {
    @JvmField
    @NotNull
    public Function0<Boolean> enabled;
    @JvmField
    @NotNull
    public p_2<String, String, Boolean> matcher;
    @JvmField
    @NotNull
    public p_2<String, String, Double> scorer;
}

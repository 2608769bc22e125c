package app.config4;

import kotlin.jvm.JvmField;

import on1.a_2;
import on1.p_2;

import org.jetbrains.annotations.NotNull;

public final class ConfigRule {
    @JvmField
    @NotNull
    public a_2<Boolean> enabled;
    @JvmField
    @NotNull
    public p_2<String, String, Boolean> matcher;
    @JvmField
    @NotNull
    public p_2<String, String, Double> scorer;
}

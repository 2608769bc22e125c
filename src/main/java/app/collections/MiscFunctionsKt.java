/*
 * Holds three empty static methods whose only content is Kotlin version annotations, so calling
 * any of them does nothing.
 */
package app.collections;

import kotlin.ExperimentalStdlibApi;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;

/**
 * 功能
 *
 */
public final class MiscFunctionsKt {
    @SinceKotlin(version = "1.1")
    public static final void markStableApi() {
    }

    @kotlin.SinceKotlin(version = "1.1")
    public static final void markRequiredApi() {
    }

    /**
     * WasExperimental with ExperimentalStdlibApi records that this API once needed that opt-in.
     */
    @kotlin.SinceKotlin(version = "1.4")
    @WasExperimental(markerClass = ExperimentalStdlibApi.class)
    public static final void markExperimentalApi() {
    }
}

/*
 * Six static methods with empty bodies; calling any of them has no effect.
 */
package app.collections2;

import kotlin.SinceKotlin;

public final class NoOpKt {
    @SinceKotlin(version = "1.1")
    public static void noOp1() {
    }

    @SinceKotlin(version = "1.1")
    public static void noOp2() {
    }

    @SinceKotlin(version = "1.1")
    public static void noOp3() {
    }

    @SinceKotlin(version = "1.1")
    public static void noOp4() {
    }

    @SinceKotlin(version = "1.1")
    public static void noOp5() {
    }

    @SinceKotlin(version = "1.1")
    public static void noOp6() {
    }
}

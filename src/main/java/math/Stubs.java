/*
 * Two static methods with empty bodies; calling either does nothing.
 */
package math;

import kotlin.SinceKotlin;

public class Stubs {
    @SinceKotlin(version = "1.2")
    public static void noOpFirst() {
    }

    @SinceKotlin(version = "1.2")
    public static void noOpSecond() {
    }
}

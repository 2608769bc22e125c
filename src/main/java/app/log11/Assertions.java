/*
 * Holds global assertion flags and a check that throws AssertionError with the given message
 * whenever its condition is false.
 */
package app.log11;

/**
 * 断言
 */
public class Assertions {
    public static volatile boolean enabled = true;
    public static volatile boolean debugMode = false;

    public static void check(boolean expression, String message) {
        if (!expression) {
            throw new AssertionError(message);
        }
    }

}

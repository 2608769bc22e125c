/*
 * Holds a static run method whose body is empty, so a call returns at once.
 */
package util.io;

public final class EmptyHelper {

    public static void run() {
    }
}

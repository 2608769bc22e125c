/*
 * Static check whose accept returns true for every gate, null included, without calling it.
 */
package app.gate;

public final class GateChecks {
    public static boolean accept(Gate g) {
        return true;
    }
}

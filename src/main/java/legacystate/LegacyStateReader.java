package legacystate;

import printer.commands.GlobalState;

/**
 * Reads the global state without using the value.
 */
public class LegacyStateReader {
    public static void readState(String key) {
        String value = GlobalState.value;
    }

    /**
     * Reads GlobalState.value only while GlobalState.enabled is true. key is not consulted.
     */
    public static void readStateIfFlagged(String key) {
        if (!GlobalState.enabled) {
            return;
        }
        String value = GlobalState.value;
    }
}

package printer.commands;

/**
 * Printer state shared by the command builders: whether a legacy state value is in force, and the
 * value. Writers set both; readers check {@link #enabled} before using {@link #value}.
 */
public final class GlobalState {

    public static volatile boolean enabled;
    public static volatile String value;

    private GlobalState() {
    }
}

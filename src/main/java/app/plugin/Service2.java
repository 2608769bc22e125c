package app.plugin;

/**
 * Holds one service created by the service locator: the real implementation, or a stand-in when
 * no implementation is installed.
 */
public interface Service2 {

    /** The service as a plugin (a stand-in when none is installed). */
    <T> T getPlugin();

    /** The service itself, or null when none is installed. */
    <T> T getService();

    /** Whether this holder has only a stand-in; such holders are not cached for good. */
    default boolean isStub() {
        return false;
    }
}

package config;

/**
 * Switches of the dynamic-UI debug tools. All are off unless a debug build or panel turns them on.
 */
public final class DebugConfig {
    /** Whether the layout inspector (TKDalleVoManager) registers sessions and script objects. */
    public static volatile boolean dalleVoEnabled = false;

    private DebugConfig() {
    }
}

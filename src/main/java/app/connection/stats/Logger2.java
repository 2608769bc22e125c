package app.connection.stats;

/**
 * Logging interface
 */
public interface Logger2 {

    /**
     * Whether logging is enabled
     */
    boolean isLoggable();

    /**
     * Log informational message
     *
     * @param tag message tag
     * @param message format string
     * @param args format arguments
     */
    void logInfo(String tag, String message, Object... args);

    /**
     * Log error message
     *
     * @param tag message tag
     * @param message format string
     * @param args format arguments
     */
    void logError(String tag, String message, Object... args);
}

package app.log2;

public final class LogCleanTask implements Runnable {
    /**
     * Log cleaner owning this thread.
     */
    public final LogCleaner owner;

    /**
     * Constructor.
     * 
     * @param cleaner
     *            Log cleaner object owning this thread.
     */
    public LogCleanTask(LogCleaner cleaner) {
        this.owner = cleaner;
    }

    /**
     * Overrides {@link Runnable#run()}.
     */
    public final void run() {
        try {
            // Any exception, including JSONException from the cleanup, goes to the log file
            // instead of silently ending the thread.
            LogCleaner.runCleanup(owner);
        } catch (Exception e) {
            LogWriter.logThrowable(e);
        }
    }

}

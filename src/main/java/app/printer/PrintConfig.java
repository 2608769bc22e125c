/*
 * Process-wide printer settings: mutable static flags for readiness, logging, auto feed and
 * keep-alive, plus a log tag and a log file name.
 */
package app.printer;

public class PrintConfig {
    public static boolean sdkReady;
    public static final String TAG = "Print_SDK";
    public static final String LOG_FILE = "SDK_log.txt";
    public static boolean logEnabled;
    public static boolean autoFeed = true;
    public static boolean keepAlive = true;
}

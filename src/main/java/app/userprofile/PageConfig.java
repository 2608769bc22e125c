/*
 * Holds flags and identifiers for a page. Each constructor fills the fields with its own defaults.
 */
package app.userprofile;

public class PageConfig {
    public boolean autoStart;
    public int code;
    public boolean debugMode;
    public boolean forceReload;
    public boolean initialized;
    public String key;
    public String label;
    public boolean noRetry;
    public boolean silent;

    /**
     * Only this form sets initialized to true; label becomes an empty string, autoStart is on and
     * the other flags are off.
     */
    public PageConfig(String key, int code) {
        this.forceReload = false;
        this.noRetry = false;
        this.debugMode = false;
        this.autoStart = true;
        this.silent = false;
        this.initialized = true;
        this.label = "";
        this.code = code;
        this.key = key;
    }

    public PageConfig(String key, String label, boolean forceReload) {
        // Chains down with noRetry false, then autoStart true, then silent false.
        this(key, label, forceReload, false);
    }

    public PageConfig(String key, String label, boolean forceReload, boolean noRetry) {
        this(key, label, forceReload, noRetry, true);
    }

    public PageConfig(String key, String label, boolean forceReload, boolean noRetry, boolean autoStart) {
        this(key, label, forceReload, noRetry, autoStart, false);
    }

    /**
     * Field defaults are written first and then overwritten by the arguments. On this path
     * initialized stays false and code stays 0.
     */
    public PageConfig(String key, String label, boolean forceReload, boolean noRetry, boolean autoStart, boolean silent) {
        this.forceReload = false;
        this.noRetry = false;
        this.debugMode = false;
        this.autoStart = true;
        this.silent = false;
        this.initialized = false;
        this.key = key;
        this.label = label;
        this.forceReload = forceReload;
        this.noRetry = noRetry;
        this.autoStart = autoStart;
        this.silent = silent;
    }

    /**
     * Only autoStart and debugMode are set; key and label stay null, code stays 0 and initialized
     * stays false.
     */
    public PageConfig (boolean debug) {
        this.autoStart = true;
        this.debugMode = debug;
    }

}

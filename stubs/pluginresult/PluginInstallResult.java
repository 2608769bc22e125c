// Dva plugin framework (outside code): the outcome of one plugin install.
package pluginresult;

public final class PluginInstallResult {
    public final String name;
    public final boolean isSuccess;
    /** Time taken, in milliseconds. */
    public final long cost;
    /** Whether this was the plugin's first install on the device. */
    public final boolean firstInstall;
    public final int errCode;
    public final String errMsg;

    public PluginInstallResult(String name, boolean isSuccess, long cost, boolean firstInstall, int errCode, String errMsg) {
        this.name = name;
        this.isSuccess = isSuccess;
        this.cost = cost;
        this.firstInstall = firstInstall;
        this.errCode = errCode;
        this.errMsg = errMsg;
    }
}

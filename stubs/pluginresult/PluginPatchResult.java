// Dva plugin framework (outside code): the outcome of one plugin patch.
package pluginresult;

public final class PluginPatchResult {
    public final String name;
    public final boolean isSuccess;
    /** Time taken, in milliseconds. */
    public final long cost;
    public final int errCode;
    public final String errMsg;

    public PluginPatchResult(String name, boolean isSuccess, long cost, int errCode, String errMsg) {
        this.name = name;
        this.isSuccess = isSuccess;
        this.cost = cost;
        this.errCode = errCode;
        this.errMsg = errMsg;
    }
}

// Hot-patch SDK (outside code): where the patch manager keeps the id of the applied patch ("" when none) and the id of the running build.
package patchsupport;

public class BundleConfig {
    private volatile String patchId = "";
    private volatile String robustId = "";

    public String getPatchId() {
        return patchId;
    }

    public void setPatchId(String patchId) {
        this.patchId = patchId == null ? "" : patchId;
    }

    public void setRobustId(String robustId) {
        this.robustId = robustId == null ? "" : robustId;
    }
}

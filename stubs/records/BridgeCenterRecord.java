// Dynamic-UI engine's metrics record (outside code): a page's call through the bridge center.
package records;

public class BridgeCenterRecord extends BaseRecord {
    public String bundleId;
    public String method;
    public String jsParams;
    public boolean success;
}

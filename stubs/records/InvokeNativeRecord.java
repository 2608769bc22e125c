// Dynamic-UI engine's metrics record (outside code): a call from a script into a native function.
package records;

public class InvokeNativeRecord extends BaseRecord {
    public String bizCode;
    public String viewKey;
    public String method;
    public String callbackId;
    public Object callbackParam;
    public Object[] params;
    public boolean success;
}

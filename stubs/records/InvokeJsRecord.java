// Dynamic-UI engine's metrics record (outside code): a call from native code into a script function.
package records;

public class InvokeJsRecord extends BaseRecord {
    public String bizCode;
    public String viewKey;
    public String method;
    public String callbackId;
    public Object callbackParam;
    public Object[] params;
    public boolean success;
}

// Dynamic-UI engine's metrics record (outside code): a call of the engine's base bridge, with what the native side answered.
package records;

public class TkBaseBridgeRecord extends BaseRecord {
    public String bizCode;
    public String method;
    public String jsParams;
    public Object[] nativeParams;
    public Object nativeResponse;
    public boolean success;
}

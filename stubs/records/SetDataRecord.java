// Dynamic-UI engine's metrics record (outside code): data the host set on a page view.
package records;

public class SetDataRecord extends BaseRecord {
    public String bizCode;
    public String viewKey;
    public Object[] params;
}

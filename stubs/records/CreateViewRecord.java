// Dynamic-UI engine's metrics record (outside code): a page view created by the script.
package records;

public class CreateViewRecord extends BaseRecord {
    public String bizCode;
    public String viewKey;
    public Object[] params;
}

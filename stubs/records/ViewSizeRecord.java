// Dynamic-UI engine's metrics record (outside code): a page view's new bounds after layout, in px.
package records;

public class ViewSizeRecord extends BaseRecord {
    public String bizCode;
    public String viewKey;
    public int left;
    public int top;
    public int right;
    public int bottom;
}

// Dynamic-UI engine's metrics record (outside code): a user action on a page view.
package records;

import java.util.List;

public class UiActionRecord extends BaseRecord {
    public String viewKey;
    public String actionName;
    public String actionData;
    public List params;
}

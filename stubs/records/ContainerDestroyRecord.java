// Dynamic-UI engine's metrics record (outside code): a page container going away, with its collected settings.
package records;

import com.google.gson.JsonObject;

public class ContainerDestroyRecord extends BaseRecord {
    public JsonObject jsParams;
}

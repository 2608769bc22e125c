// Dynamic-UI engine's metrics record (outside code): a network request of a page and its answer.
package records;

public class NetworkRecord extends BaseRecord {
    public String requestUrl;
    public String requestType;
    public String requestBody;
    public String headers;
    public String responseBody;
    public String errorMsg;
}

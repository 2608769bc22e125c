// Dynamic-UI engine's HTTP result (outside code): what a script's request got back: status code, headers as JSON and body.
package tkhttp;

public class HttpResult2 {
    public int code;
    /** The response headers as a JSON object text. */
    public String headers;
    public String body;
}

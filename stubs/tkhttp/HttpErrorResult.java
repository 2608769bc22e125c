// Dynamic-UI engine's HTTP error (outside code): why a script's request failed.
package tkhttp;

public class HttpErrorResult {
    public String message;
}

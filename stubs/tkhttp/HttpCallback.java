// Dynamic-UI engine's HTTP callback (outside code): the script side of a request hears its result or its failure.
package tkhttp;

public interface HttpCallback {
    void onSuccess(HttpResult2 result);

    void onFailure(HttpErrorResult error);
}

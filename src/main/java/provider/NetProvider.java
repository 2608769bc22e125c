// Stand-in for the TK runtime's network provider: no requests are made; each request gets an error.
package provider;

public class NetProvider {
    public interface Callback {
        void onResult(int code, String body, Throwable error);
    }

    public void request(String url, String method, String body, Callback callback) {
        if (callback != null) {
            callback.onResult(-1, null, new UnsupportedOperationException("network not available to TK runtime"));
        }
    }
}

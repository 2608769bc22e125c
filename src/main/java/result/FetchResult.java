package result;

/** Outcome of an IM fetch: code 0 is success, any other code comes with its message. */
public class FetchResult {
    public int code;
    public String message;

    public FetchResult() {
    }

    public FetchResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

package callback;

/**
 * What a related-view step hands back to its caller; the steps that only act on views return
 * null.
 */
public class CallbackResult {

    public final boolean success;
    public final Object data;

    public CallbackResult(boolean success, Object data) {
        this.success = success;
        this.data = data;
    }
}

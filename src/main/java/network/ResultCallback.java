package network;

/** Result of an asynchronous request: the parsed value, or the error. */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable throwable);
}

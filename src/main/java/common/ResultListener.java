package common;

/** Told the result of an asynchronous fetch, or why it failed. */
public interface ResultListener<T> {
    void onSuccess(T result);

    void onFailure(Throwable error);
}

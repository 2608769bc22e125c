package app.director.data;

/** Gets the data a director session sends. */
public interface DataCallback<T> {
    void onData(T data);
}

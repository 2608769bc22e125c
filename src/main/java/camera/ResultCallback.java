/*
 * Generic single-method callback that receives one result of type T.
 */
package camera;

public interface ResultCallback<T> {
    void onResult(T result);
}

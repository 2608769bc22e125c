/*
 * Declares a single completion hook that takes no argument and returns no value.
 */
package pay.verify;

public interface VoidCallback {
    void onCompleted();
}

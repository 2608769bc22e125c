/*
 * Single-method callback that RemoteSwitchManager.observe hands to the delegate to receive updated
 * values.
 */
package app.remoteconfig;

public interface ValueObserver<T> {
    void onChanged(T t);
}

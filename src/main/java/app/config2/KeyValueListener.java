/*
 * Listener for a key and its string value, added and removed through SwitchConfigManagerImpl.
 */
package app.config2;

/**
 * 键值监听
 */
public interface KeyValueListener {
    void onValueChanged(String key, String value);
}

/*
 * No-argument callback that SwitchConfigManagerImpl registers on its delegate, either per key or
 * under the default source key.
 */
package app.config2;

/**
 * 开关回调
 */
public interface SwitchCallback {
    void onUpdate();
}

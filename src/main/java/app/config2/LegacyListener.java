/*
 * Deprecated success and failure callbacks, which SwitchConfigManagerImpl forwards to the default
 * source.
 */
package app.config2;

/**
 * 旧版监听
 */
@Deprecated
public interface LegacyListener {
    void onFailure();

    void onSuccess();
}

package app.account;

/**
 * Session control plugin; requestSession reports a boolean outcome through ActionCallback.
 */
public interface SessionPlugin extends BasePlugin {
    // inherits onAppCreate(), attachContext(), onTerminate(),
    // onConfigurationChanged(), onLowMemory(), onTrimMemory()

    boolean isActive();
    void refresh();
    void close();
    void setOption(String key, boolean value);
    void requestSession(ActionCallback callback);

    interface ActionCallback {
        void onResult(boolean success);
    }

    /** The privacy prompt's result callback: true once the user has agreed. */
    interface SessionCallback extends ActionCallback {
    }
}

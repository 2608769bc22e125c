package app.account;

/**
 * Plugin with a bind step and a separate resource release.
 */
public interface BindablePlugin extends BasePlugin {
    // inherits onAppCreate(), attachContext(), onTerminate(),
    // onConfigurationChanged(), onLowMemory(), onTrimMemory()

    void bind();
    void releaseResources();
}

package app.account;

import androidx.fragment.app.Fragment;

/**
 * Associates a fragment with a String key supplied by the caller.
 */
public interface FragmentPlugin extends BasePlugin {
    // inherits onAppCreate(), attachContext(), onTerminate(),
    // onConfigurationChanged(), onLowMemory(), onTrimMemory()

    void attachFragment(String key, Fragment fragment);
}

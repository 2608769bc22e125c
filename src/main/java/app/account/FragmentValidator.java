package app.account;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

/**
 * Checks a non-null fragment and reports whether it is valid.
 */
public interface FragmentValidator extends BasePlugin {
    // inherits onAppCreate(), attachContext(), onTerminate(),
    // onConfigurationChanged(), onLowMemory(), onTrimMemory()

    boolean isValidFragment(@NotNull Fragment fragment);
}

package app.account;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

/**
 * Decides per fragment whether to intercept; the fragment must not be null.
 */
public interface FragmentInterceptor extends BasePlugin {
    // inherits onAppCreate(), attachContext(), onTerminate(),
    // onConfigurationChanged(), onLowMemory(), onTrimMemory()

    boolean shouldIntercept(@NotNull Fragment fragment);
}

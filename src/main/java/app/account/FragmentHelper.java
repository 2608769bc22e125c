package app.account;

import androidx.fragment.app.Fragment;

/**
 * Default implementations for {@link FragmentScheduler}.
 */
public final class FragmentHelper {

    /**
     * The fallback ignores the key and the fragment, so nothing is added.
     */
    public static void addFragment(FragmentScheduler scheduler, String key, Fragment fragment) {
    }
}

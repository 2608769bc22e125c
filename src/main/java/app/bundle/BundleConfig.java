package app.bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The web container service (service key -1968118858): builds the fragment that shows a bundle's
 * web page inside a native page component.
 */
public interface BundleConfig {
    Fragment createFragment(FragmentActivity activity, String bundleUrl);
}

/*
 * Contract for receiving visibility changes and exposing the fragment that hosts the implementer.
 */
package krn.multitab;

import androidx.fragment.app.Fragment;

public interface VisibilityHost {

    void onVisibilityChanged(boolean isVisible);

    Fragment getHostFragment();
}

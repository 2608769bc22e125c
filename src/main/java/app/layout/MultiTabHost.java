package app.layout;

import androidx.fragment.app.Fragment;

/**
 * A host of several tab pages.
 */
public interface MultiTabHost {

    /** An adapter that can hand out the fragment shown at a tab position (null if not created). */
    interface SessionProvider {
        Fragment getFragment(int position);
    }
}

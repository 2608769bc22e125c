/*
 * Gives access to tab fragments: the current one, one by index, and the current index.
 */
package tabs3;

import androidx.fragment.app.Fragment;

public interface TabFragmentProvider {
  Fragment getCurrentFragment();

  Fragment getFragment(int index);

  int getCurrentIndex();
}

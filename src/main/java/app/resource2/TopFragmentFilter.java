/*
 * Process-wide filter that decides whether a fragment is excluded. A fragment that is an instance
 * of any included class is never excluded. Otherwise it is excluded if it is an instance of any
 * excluded class, and kept if it matches neither list.
 */
package app.resource2;

import androidx.fragment.app.Fragment;

import com.kwai.library.widget.popup.common.TopFragmentExcludedListener;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

import java.util.ArrayList;
import java.util.List;

@API(level = APIAccessLevel.PUBLIC)
public class TopFragmentFilter implements TopFragmentExcludedListener {

  public static class InstanceHolder {
    public static TopFragmentFilter INSTANCE = new TopFragmentFilter();

    public static TopFragmentFilter get() {
      return INSTANCE;
    }
  }

  public static TopFragmentFilter getInstance() {
    return InstanceHolder.get();
  }

  /**
   * Public, unsynchronised lists that callers fill directly; membership counts subclasses through
   * isInstance.
   */
  public List<Class<? extends Fragment>> excludedFragments = new ArrayList<>();
  public List<Class<? extends Fragment>> includedFragments = new ArrayList<>();

  public TopFragmentFilter() {}

  @Override
  public boolean isExcluded(Fragment fragment) {
    // The included list is checked first so it wins, e.g. a class present in both lists is not
    // excluded.
    for(Class<? extends Fragment> includedFragment : includedFragments) {
      if (includedFragment.isInstance(fragment)) {
        return false;
      }
    }
    for (Class<? extends Fragment> excludedFragment : excludedFragments) {
      if (excludedFragment.isInstance(fragment)) {
        return true;
      }
    }
    return false;
  }
}

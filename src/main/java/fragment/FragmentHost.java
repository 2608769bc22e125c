package fragment;

import com.kwai.soc.arch.rubas.base.NestedToken;

import io.reactivex.Observable;

/**
 * A component hosted by an activity. In most cases, an instance could be mapped to a fragment.
 */
public interface FragmentHost {
  /**
   * Whether is current fragment visible?
   */
  public Observable<Boolean> getDispatchDrawObservable();

  /**
   * Custom tag of current fragment.
   */
  public String getPageTag();

  /**
   * Custom name of current fragment.
   */
  public String getPageName();

  /**
   * Returns the {@link NestedToken} of current fragment.
   */
  public NestedToken getNestedToken();

  /**
   * Does current fragment occupies the main UI space?
   */
  public boolean isMainFragment();
}

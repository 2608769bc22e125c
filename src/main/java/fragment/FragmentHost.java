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
  public default Observable<Boolean> getDispatchDrawObservable() { return FragmentUtils.observeDispatchDraw(this); }

  /**
   * Custom tag of current fragment.
   */
  public String getPageTag();

  /**
   * Custom name of current fragment.
   */
  public default String getPageName() { return FragmentUtils.getTagOf(this); }

  /**
   * Returns the {@link NestedToken} of current fragment.
   */
  public default NestedToken getNestedToken() { return FragmentUtils.getNestedTokenOf(this); }

  /**
   * Does current fragment occupies the main UI space?
   */
  public default boolean isMainFragment() { return FragmentUtils.shouldDispatchDraw(this); }
}

/*
 * Holds a PagerSlidingTabStrip for subclasses, which must supply the tab indicator's width and
 * height as floats.
 */
package tabs3;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

public abstract class TabIndicatorHelper {
  public PagerSlidingTabStrip tabStrip;

  public TabIndicatorHelper(PagerSlidingTabStrip tabStrip) {
    this.tabStrip = tabStrip;
  }

  public abstract float getIndicatorWidth();

  public abstract float getIndicatorHeight();
}

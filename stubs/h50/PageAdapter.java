// Pager adapter base of the shared widget library (outside code): a PagerAdapter that can drop its pages.
package h50;

import androidx.viewpager.widget.PagerAdapter;

/** A PagerAdapter that frees what its pages hold when the pager leaves the window. */
public abstract class PageAdapter extends PagerAdapter {
    /** Frees page resources; the default keeps nothing and does nothing. */
    public void release() {
    }
}

/*
 * Tab delegate that pairs a tab with a fragment class and derives a string key naming the tab from
 * that class plus a query string.
 */
package krn.multitab;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.kwai.library.widget.viewpager.tabstrip.TabFragmentDelegate;

public class FragmentTabItem<T extends Fragment> extends TabFragmentDelegate<T> {

    public final String tabKey;

    public FragmentTabItem(PagerSlidingTabStrip.Tab tabInfo, Class<T> clazz, Bundle args, String queryString) {
        super(tabInfo, clazz, args);
        // The class name is followed directly by the query string, e.g. class a.B with query
        // "?id=1" gives "a.B?id=1"; a null query string appends the text "null".
        this.tabKey = clazz.getName() + queryString;
    }

    public String getTabKey() {
        return tabKey;
    }

    @Override
    public void bindFragment(int position, T fragment) {

    }

    public void updateFragment(int position, T fragment) {

    }
}

/*
 * A PagerAdapter over a caller's list of RecyclerView pages, where each page view is also its own
 * key object. instantiateItem adds the list entry at a position to the container and returns that
 * view. isViewFromObject compares by reference, and destroyItem removes the entry at the position.
 * The list is stored by reference, not copied, so later changes the caller makes to it affect the
 * count and the pages.
 */
package app.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    public ArrayList<RecyclerView> views;


    public ViewPagerAdapter(@NonNull ArrayList<RecyclerView> view) {
        this.views = view;
    }

    @Override
    public int getCount() {
        Object object = PatchProxy.apply(null, this, ViewPagerAdapter.class, "1");
        if (object != PatchProxyResult.class) {
            return ((Number) object).intValue();
        }
        // For an empty list both branches give 0, so the result always equals views.size().
        return views.isEmpty() ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.isSupport(ViewPagerAdapter.class) && PatchProxy.applyVoidThreeRefs(container, Integer.valueOf(position), object, this, ViewPagerAdapter.class, "2")) {
            return;
        }
        // The page is found by position in the list, not from the passed object. The list must
        // still hold that page at that index when the pager removes it.
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (PatchProxy.isSupport(ViewPagerAdapter.class)) {
            Object object = PatchProxy.applyTwoRefs(container, Integer.valueOf(position), this, ViewPagerAdapter.class, "3");
            if (object != PatchProxyResult.class) {
                return object;
            }
        }
        container.addView(views.get(position));
        // The returned key is the view itself, which is what lets isViewFromObject match it with
        // ==.
        return views.get(position);
    }
}

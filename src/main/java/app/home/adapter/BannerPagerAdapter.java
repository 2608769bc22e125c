/*
 * Pages a fixed list of ready-made views in a ViewPager. Each page's key object is the view
 * itself: instantiateItem adds the view at that position to the container and returns it,
 * isViewFromObject matches by identity, and destroyItem removes the same view. getCount,
 * instantiateItem and destroyItem each ask PatchProxy first, and any answer other than the
 * PatchProxyResult.class sentinel is used in place of the method's own body.
 */
package app.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.collection.CollectionUtils2;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    public ArrayList<View> views;

    /**
     * Copies the given views into a new list, so later changes to the caller's list do not change
     * the page count; an empty list leaves zero pages.
     */
    public BannerPagerAdapter(@NonNull ArrayList<View> views) {
        this.views = new ArrayList<>();
        this.views.clear();
        if (!CollectionUtils2.isEmpty(views)) {
            this.views.addAll(views);
        }
    }

    @Override
    public int getCount() {
        Object apply = PatchProxy.apply(null, this, BannerPagerAdapter.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // An empty list gives 0 and any other list its size, so both branches return the size.
        return views.isEmpty() ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity comparison is enough because instantiateItem returns the view object itself as
        // the page key.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.isSupport(BannerPagerAdapter.class) && PatchProxy.applyVoidThreeRefs(container, position, object, this, BannerPagerAdapter.class, "2")) {
            return;
        }
        // Removes the view stored at this position rather than the object passed in, which is the
        // same view since instantiateItem used it as the key.
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (PatchProxy.isSupport(BannerPagerAdapter.class)) {
            Object result = PatchProxy.applyTwoRefs(container, position, this, BannerPagerAdapter.class, "3");
            if (result != PatchProxyResult.class) {
                return result;
            }
        }
        // The view is added to the container and the same instance is returned as the key, which
        // destroyItem and isViewFromObject rely on.
        container.addView(views.get(position));
        return views.get(position);
    }

}

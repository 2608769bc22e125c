/*
 * Connects a ViewPager to the PagerIndicator base class by giving it a PagerDelegate that reads
 * the page count and current page from the pager, moves the pager, and registers page-change
 * listeners. Each indicator listener is wrapped in a ViewPager listener that forwards only page
 * selections. The wrapper is kept in listenerMap so that removeListener can unregister that same
 * wrapper. The delegate methods first ask PatchProxy, and use its result in place of the normal
 * body when it supplies one.
 */
package com.kwai.library.widget.viewpager.indicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.kwai.library.widget.pageindicator.PagerIndicator;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class CircleIndicator extends PagerIndicator {
    public ViewPager viewPager;
    // Maps indicator listeners to the ViewPager listeners that wrap them
    public Map<OnPageChangeListener, ViewPager.OnPageChangeListener> listenerMap
            = new HashMap<>();

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager pager) {
        // If PatchProxy reports the call as handled, the pager is neither stored nor passed to the
        // base class.
        if (PatchProxy.applyVoidOneRefs(pager, this, CircleIndicator.class, "1")) {
            return;
        }
        // The delegate reads this field at call time instead of capturing the argument, so every
        // delegate uses the pager that was set most recently.
        this.viewPager = pager;
        super.setPager(new PagerDelegate() {
            @Override
            public int getCount() {
                // PatchProxyResult.class means "no override"; any other value is used as the
                // count.
                Object apply = PatchProxy.apply(null, this, getClass(), "1");
                if (apply != PatchProxyResult.class) {
                    return ((Number) apply).intValue();
                }
                // This assumes the adapter is non-null; isValid reports whether that holds.
                return viewPager.getAdapter().getCount();
            }

            @Override
            public int getCurrentItem() {
                Object apply = PatchProxy.apply(null, this, getClass(), "2");
                if (apply != PatchProxyResult.class) {
                    return ((Number) apply).intValue();
                }
                return viewPager.getCurrentItem();
            }

            @Override
            public void setCurrentItem(int index) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(index, this, getClass(), "3")) {
                    return;
                }
                viewPager.setCurrentItem(index);
            }

            @Override
            public void removeListener(OnPageChangeListener listener) {
                if (PatchProxy.applyVoidOneRefs(listener, this, getClass(), "4")) {
                    return;
                }
                // This removes the map entry and unregisters its wrapper in one step. For a
                // listener that was never added, remove yields null, and that null is what gets
                // passed to the pager.
                viewPager.removeOnPageChangeListener(listenerMap.remove(listener));
            }

            @Override
            public void addListener(final OnPageChangeListener listener) {
                if (PatchProxy.applyVoidOneRefs(listener, this, getClass(), "5")) {
                    return;
                }
                // Only onPageSelected is forwarded to the indicator listener; scroll offsets and
                // scroll-state changes are dropped.
                ViewPager.OnPageChangeListener wrapper = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                            int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Here getClass() is the anonymous wrapper class, not the delegate.
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(position, this, getClass(), "1")) {
                            return;
                        }
                        listener.onPageSelected(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                };
                // Adding the same listener twice overwrites its entry with the second wrapper, so
                // a later removeListener unregisters only that second wrapper.
                listenerMap.put(listener, wrapper);
                viewPager.addOnPageChangeListener(wrapper);
            }

            @Override
            public boolean isValid() {
                Object apply = PatchProxy.apply(null, this, getClass(), "6");
                if (apply != PatchProxyResult.class) {
                    return (Boolean) apply;
                }
                // True only when a pager is set and has an adapter, which is the state getCount
                // relies on.
                return viewPager != null && viewPager.getAdapter() != null;
            }
        });
    }

}

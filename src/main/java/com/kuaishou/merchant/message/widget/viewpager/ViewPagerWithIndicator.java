/*
 * A FrameLayout that inflates a layout holding a pager and a HorizontalPageIndicator, then keeps
 * the indicator in step with the pager. The view at the pager id is assigned to a BaseViewPager
 * field, so the layout must supply that type under that id. setAdapter hands the adapter to the
 * pager and wires two listeners: data-set changes push the page count to the indicator, and page
 * selection pushes the current index.
 */
package com.kuaishou.merchant.message.widget.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.kwai.library.widget.pageindicator.HorizontalPageIndicator;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import h50.PageAdapter;

import ho.Ids;
import ho.Layouts;

public class ViewPagerWithIndicator extends FrameLayout {

    private BaseViewPager viewPager;
    private HorizontalPageIndicator pageIndicator;

    public ViewPagerWithIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerWithIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerWithIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, ViewPagerWithIndicator.class, "1")) {
            return;
        }
        inflate(context, Layouts.view_pager_with_indicator, this);
        // Both lookups happen once during construction, and every later method uses these fields
        // without null checks.
        viewPager = findViewById(Ids.view_pager);
        pageIndicator = findViewById(Ids.page_indicator);
    }

    public int getCurPageIndex() {
        Object patchResult = PatchProxy.apply(null, this, ViewPagerWithIndicator.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).intValue();
        }

        return viewPager.getCurrentItem();
    }

    public void setAdapter(final PageAdapter adapter) {
        if (PatchProxy.applyVoidOneRefs(adapter, this, ViewPagerWithIndicator.class, "2")) {
            return;
        }

        // Each call registers another data-set observer and another page listener on top of any
        // added by earlier calls; none are removed.
        viewPager.setAdapter(adapter);

        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                // The indicator count is only updated when the adapter notifies a change, and a
                // count of 0 is skipped, so emptying the adapter leaves the previous count on the
                // indicator.
                int count = adapter.getCount();
                if (count > 0) {
                    pageIndicator.setItemCount(count);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(position, this, getClass(), "1")) {
                    return;
                }
                // The indicator follows selections only; onPageScrolled is left empty, so it does
                // not track the drag offset while a swipe is in progress.
                pageIndicator.setPageIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}

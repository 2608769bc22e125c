package com.kuaishou.biz_home.homepage.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel that pages through its banners endlessly: the pager has many copies of the list
 * and starts in the middle, so it can page either way. {@link #startLoop()} advances a page every
 * few seconds.
 */
public abstract class LoopBannerView extends FrameLayout {

    /** Clicks and page changes of the banners. Implement either the item or the data form. */
    public interface BannerListener {

        default void onBannerClick(int index, @NonNull KwaiBannerView.BannerItem item) {
            if (item instanceof KwaiBannerView.BannerData) {
                onBannerClick(index, (KwaiBannerView.BannerData) item);
            }
        }

        default void onBannerClick(int index, @NonNull KwaiBannerView.BannerData data) {
        }

        default void onBannerSelected(@NonNull KwaiBannerView.BannerItem item) {
            if (item instanceof KwaiBannerView.BannerData) {
                onBannerSelected((KwaiBannerView.BannerData) item);
            }
        }

        default void onBannerSelected(@NonNull KwaiBannerView.BannerData data) {
        }
    }

    /** Copies of the banner list behind the pager, so it can page on in both directions. */
    public static final int LOOP_COPIES = 1000;
    public static final long LOOP_INTERVAL_MS = 3000L;

    protected final SlowScrollRecyclerViewPager mViewPager;
    protected final List<KwaiBannerView.BannerItem> mBanners = new ArrayList<>();
    protected int mBannerCount;
    @Nullable
    protected BannerListener mListener;

    private final Handler loopHandler = new Handler(Looper.getMainLooper());
    private boolean looping;
    private final Runnable loopTick = new Runnable() {
        @Override
        public void run() {
            if (!looping) {
                return;
            }
            if (getCount() > 1) {
                setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            }
            loopHandler.postDelayed(this, LOOP_INTERVAL_MS);
        }
    };

    public LoopBannerView(Context context) {
        this(context, null);
    }

    public LoopBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new SlowScrollRecyclerViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(createAdapter());
        mViewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mBannerCount > 0 && mListener != null) {
                    int index = Math.floorMod(mViewPager.getCurrentItem(), mBannerCount);
                    mListener.onBannerSelected(mBanners.get(index));
                }
            }
        });
    }

    /** Adapter of the pages; item positions run over {@link #getCount()}. */
    public abstract RecyclerView.Adapter<?> createAdapter();

    /** Number of pages in the pager: the banners repeated, or just the one banner. */
    public int getCount() {
        return mBannerCount <= 1 ? mBannerCount : mBannerCount * LOOP_COPIES;
    }

    public void setListener(@Nullable BannerListener listener) {
        mListener = listener;
    }

    /** Replaces the banners and shows the first one. */
    public void setBanner(List<? extends KwaiBannerView.BannerItem> banners) {
        mBanners.clear();
        if (banners != null) {
            mBanners.addAll(banners);
        }
        mBannerCount = mBanners.size();
        RecyclerView.Adapter<?> adapter = mViewPager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        int start = mBannerCount <= 1 ? 0 : (getCount() / 2) - (getCount() / 2) % mBannerCount;
        setCurrentItem(start, false);
    }

    public void setCurrentItem(int position, boolean smoothScroll) {
        mViewPager.setCurrentItem(position, smoothScroll);
    }

    /** Passes a click on the page at the position to the listener, with the banner's index. */
    public void onBannerClick(int position, @NonNull KwaiBannerView.BannerItem banner) {
        if (mListener != null && mBannerCount > 0) {
            mListener.onBannerClick(Math.floorMod(position, mBannerCount), banner);
        }
    }

    /** The view became visible or hidden. */
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        onVisibilityChanged(visibility == VISIBLE && isShown());
    }

    /** Starts advancing a page every few seconds. */
    public void startLoop() {
        if (looping) {
            return;
        }
        looping = true;
        loopHandler.postDelayed(loopTick, LOOP_INTERVAL_MS);
    }

    public void stopLoop() {
        looping = false;
        loopHandler.removeCallbacks(loopTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}

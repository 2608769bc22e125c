/*
 * Keeps a page state view in step with a page list's loading lifecycle. D looks up the list and
 * the view, Y then subscribes loadListener to the list, and c0 unsubscribes, resets the view and
 * cancels pending work, so D must run before Y. Each method first offers the call to PatchProxy
 * and returns early when PatchProxy reports it as handled. An empty list with nothing more to load
 * shows the empty state through refreshTask, which is posted on the main thread.
 */
package ixvifen;

import app.loading.PageStateView;

import app.pagelist.PageList;
import app.pagelist.PageListListener;

import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import utility.MainThreadExecutor;

public class ListPresenter extends PresenterV2 {
    public PageList pageList;
    public PageStateView pageView;
    public PageListListener loadListener = new PageListListener() {
        @Override
        public void onStartLoading(boolean isPullingUp, boolean isFullFilling) {
            // Load-more is enabled while a pull-up load runs, and disabled for any other load.
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(isPullingUp, isFullFilling, this, getClass(), "1")) {
                return;
            }
            pageView.setLoadMoreEnabled(isPullingUp);
        }

        @Override
        public void onFinishLoading(boolean isPullingUp, boolean isFullFilling) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(isPullingUp, isFullFilling, this, getClass(), "2")) {
                return;
            }
            // After the loading indicator is hidden, the state is recomputed through onChanged, as
            // if the list had changed.
            pageView.hideLoading();
            onChanged(true);
        }

        @Override
        public void onError(boolean isPullingUp, Throwable e) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(isPullingUp, e, this, getClass(), "3")) {
                return;
            }
            // Errors hide the indicator first, then pass the pull-up flag and the cause to the
            // view.
            pageView.hideLoading();
            pageView.showError(isPullingUp, e);
        }

        @Override
        public void onChanged(boolean isFullFilling) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(isFullFilling, this, getClass(), "4")) {
                return;
            }
            // There are three cases: content present cancels any pending empty state and shows
            // content; an empty list with more pages shows loading and then content; an empty list
            // with no more pages schedules the empty view.
            if (!pageList.isEmpty()) {
                MainThreadExecutor.removeCallbacks(refreshTask);
                pageView.showContent();
            } else {
                pageView.showLoading();
                if (pageList.hasMore()) {
                    pageView.showContent();
                } else {
                    //无更多数据时显示空view
                    MainThreadExecutor.removeCallbacks(refreshTask);
                    // Removing before posting keeps at most one refreshTask pending.
                    MainThreadExecutor.postDelayed(refreshTask, 0L);
                }
            }
        }
    };

    /**
     * Held as one Runnable instance, so removeCallbacks can cancel the same object that was
     * posted.
     */
    public final Runnable refreshTask = this::runRefresh;

    private void runRefresh() {
        pageView.showEmpty();
    }

    @Override
    public void D() {
        if (PatchProxy.applyVoid(null, this, ListPresenter.class, "1")) {
            return;
        }
        pageList = (PageList) K("PAGE_LIST");
        // Both lookups must succeed before Y, which calls pageList without a null check.
        pageView = J(PageStateView.class);
    }

    @Override
    public void Y() {
        if (PatchProxy.applyVoid(null, this, ListPresenter.class, "2")) {
            return;
        }
        super.Y();
        pageList.addListener(loadListener);
    }

    @Override
    public void c0() {
        if (PatchProxy.applyVoid(null, this, ListPresenter.class, "3")) {
            return;
        }
        super.c0();
        pageList.removeListener(loadListener);
        pageView.hideLoading();
        // Resets the view to its loading state; removing refreshTask stops the empty view from
        // appearing after unbinding.
        pageView.showLoading();
        MainThreadExecutor.removeCallbacks(refreshTask);
    }
}

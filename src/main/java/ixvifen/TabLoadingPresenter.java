/*
 * Shows a centered loading view over the activity's decor view while the first page of a PageList
 * loads into an empty list, and hides it when that page finishes or fails. pendingShow starts true
 * and is false only while such a first-page load is showing its view. So when the tab-show subject
 * emits true, the view returns only during that load, and emitting false hides it. The PageList
 * listener is added in the constructor, before D(), Y() or Z() run, and removed in a0(). The decor
 * view is read in Z(), so a view created before then is not added to any parent.
 */
package ixvifen;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bind.ValueHolder;
import app.pagelist.PageList;
import app.pagelist.PageListListener;
import app.pagelist.PageListListeners;
import com.kwai.library.widget.refresh.KwaiLoadingView;
import com.kwai.library.widget.specific.misc.LoadingView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import io.reactivex.subjects.Subject;

/**
 * Shows a centered loading view while the first page of the list is loading.
 */
public class TabLoadingPresenter extends PresenterV2 {
    public static final String TAB_PAGE_SHOW_KEY = "tabPageShow";
    public static final String SHOW_CENTER_LOADING_CHECKER_KEY = "SHOW_CENTER_LOADING_CHECKER";

    @Nullable
    public Subject<Boolean> tabShowSubject;

    public ViewGroup rootView;
    public KwaiLoadingView loadingView;

    @Nullable
    public ValueHolder<Boolean> loadingChecker;

    /**
     * True means no first-page loading view is owed; it is set false when the view is shown at
     * load start and true again when the load ends.
     */
    public boolean pendingShow = true;

    public final PageList dataSource;
    public PageListListener refreshListener = new PageListListener() {
        @Override
        public void onStartLoading(boolean firstPage, boolean isFromCache) {
            if (PatchProxy.isSupport(getClass())
                    && PatchProxy.applyVoidTwoRefs(firstPage, isFromCache, this, getClass(),
                    "1")) {
                return;
            }
            if (firstPage) {
                // Later pages and lists that already have items never show the view;
                // loadingChecker can also block it.
                if (isListEmpty() && canShowLoading(TabLoadingPresenter.this)) {
                    showLoadingFor(TabLoadingPresenter.this);
                    setPendingShow(TabLoadingPresenter.this, false);
                }
            }
        }

        @Override
        public void onFinishLoading(boolean firstPage, boolean isFromCache) {
            if (PatchProxy.isSupport(getClass())
                    && PatchProxy.applyVoidTwoRefs(firstPage, isFromCache, this, getClass(),
                    "2")) {
                return;
            }
            if (firstPage) {
                hideLoadingFor(TabLoadingPresenter.this);
                // Finishing or failing a first page resets pendingShow even when no view was
                // shown.
                setPendingShow(TabLoadingPresenter.this, true);
            }
        }

        @Override
        public void onError(boolean firstPage, Throwable e) {
            if (PatchProxy.isSupport(getClass())
                    && PatchProxy.applyVoidTwoRefs(firstPage, e, this, getClass(),
                    "3")) {
                return;
            }
            if (firstPage) {
                hideLoadingFor(TabLoadingPresenter.this);
                setPendingShow(TabLoadingPresenter.this, true);
            }
        }

        @Override
        public void onChanged(boolean empty) {
            PageListListeners.notifyChanged(this, empty);
        }
    };

    public TabLoadingPresenter(@NonNull PageList dataSource) {
        this.dataSource = dataSource;
        // Registering here means load events that happen before binding already update pendingShow
        // and may create the view.
        dataSource.addListener(refreshListener);
    }

    @Override
    public void D() {
        if (PatchProxy.applyVoid(null, this, TabLoadingPresenter.class, "1")) {
            return;
        }
        tabShowSubject = (Subject) O(TAB_PAGE_SHOW_KEY);
        loadingChecker = Q(SHOW_CENTER_LOADING_CHECKER_KEY);
    }

    @Override
    public void Y() {
        if (PatchProxy.applyVoid(null, this, TabLoadingPresenter.class, "2")) {
            return;
        }
        subscribeToTabShow();
    }

    @Override
    public void Z() {
        if (PatchProxy.applyVoid(null, this, TabLoadingPresenter.class, "3")) {
            return;
        }
        super.Z();
        // The decor view becomes the parent for a loading view created later by createLoadingView.
        rootView = (ViewGroup) this.getActivity().getWindow().getDecorView();
    }

    @Override
    public void a0() {
        if (PatchProxy.applyVoid(null, this, TabLoadingPresenter.class, "4")) {
            return;
        }
        super.a0();
        // a0() both hides the view and removes the listener added in the constructor, so later
        // loads show nothing.
        hideLoading();
        dataSource.removeListener(refreshListener);
    }

    private void onLoadingChanged(Boolean visible) throws Exception {
        if (visible) {
            // A tab becoming visible re-shows the view only while a first-page load is still owed
            // one.
            if (!pendingShow) {
                showLoading();
            }
        } else {
            hideLoading();
        }
    }

    public final void subscribeToTabShow() {
        if (PatchProxy.applyVoid(null, this, TabLoadingPresenter.class, "5")) {
            return;
        }
        // Without a subject set in D(), tab visibility is not tracked and only PageList events
        // drive the view.
        if (tabShowSubject == null) {
            return;
        }

        s(tabShowSubject.subscribe(this::onLoadingChanged));
    }

    public boolean isListEmpty() {
        Object value = PatchProxy.apply(null, this, TabLoadingPresenter.class, "6");
        if (value != PatchProxyResult.class) {
            return ((Boolean) value).booleanValue();
        }
        return dataSource.isEmpty();
    }

    public final boolean shouldShowLoading() {
        Object value = PatchProxy.apply(null, this, TabLoadingPresenter.class, "7");
        if (value != PatchProxyResult.class) {
            return ((Boolean) value).booleanValue();
        }
        // A missing checker allows the view; otherwise the held value must be the Boolean.TRUE
        // instance, so null or FALSE blocks it.
        return loadingChecker == null || loadingChecker.get() == Boolean.TRUE;
    }

    public final LoadingView createLoadingView() {
        Object value = PatchProxy.apply(null, this, TabLoadingPresenter.class, "8");
        if (value != PatchProxyResult.class) {
            return (LoadingView) value;
        }
        LoadingView loadingView = new LoadingView(getActivity());
        // Without a root view, the loading view is created but not attached to any parent.
        if (rootView != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;

            rootView.addView(loadingView, lp);
        }
        return loadingView;
    }

    public final void showLoading() {
        if (PatchProxy.applyVoid(null, this, TabLoadingPresenter.class, "9")) {
            return;
        }
        // The view is created once and reused by later show and hide calls.
        if (loadingView == null) {
            loadingView = createLoadingView();
        }
        loadingView.setStyle(true, "");
    }

    public final void hideLoading() {
        if (PatchProxy.applyVoid(null, this, TabLoadingPresenter.class, "10")) {
            return;
        }
        // Only a currently visible view is hidden; a null or already hidden one is left alone.
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setStyle(false, null);
        }
    }

    public static void showLoadingFor(TabLoadingPresenter presenter) {
        presenter.showLoading();
    }

    public static void hideLoadingFor(TabLoadingPresenter presenter) {
        presenter.hideLoading();
    }

    public static boolean canShowLoading(TabLoadingPresenter presenter) {
        return presenter.shouldShowLoading();
    }

    public static boolean setPendingShow(TabLoadingPresenter presenter, boolean pending) {
        presenter.pendingShow = pending;
        return pending;
    }
}

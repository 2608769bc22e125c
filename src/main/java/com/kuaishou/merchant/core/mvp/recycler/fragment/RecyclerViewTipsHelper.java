/*
 * Manages a list's page states: a loading spinner held in a container that is added as a header to
 * the HeaderFooterAdapter, plus empty and error tips added and removed through EmptyStates. The
 * container is built during construction, so the adapter must already be non-null. showError turns
 * a failed pull-to-refresh on an empty list into an error view whose retry listener checks the
 * network and then asks host or refresher to refresh; other errors go to ExceptionHandler.
 * setLoadMoreEnabled, showLoading, showRetry and hideLoading clear tips of fixed types and change
 * the spinner's visibility.
 */
package com.kuaishou.merchant.core.mvp.recycler.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.merchant.core.App;
import com.kwai.library.widget.emptyview.KwaiEmptyStateView;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.library.widget.refresh.KwaiLoadingView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.log.utils.ExceptionHandler;
import com.velbeno.retrofit.model.KwaiException;

import util.NetworkUtils2;

import app.emptystate.EmptyStateType;
import app.emptystate.EmptyStates;

import app.loading.PageStateView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import adapter.HeaderFooterAdapter;

import config.PageConfig;

import merchant2.StringIds;
import merchant2.TimeTextResIds;

import recycler.RecyclerViewHost;

public class RecyclerViewTipsHelper<T extends RecyclerFragment> implements PageStateView {
  public final RecyclerView recyclerView;
  public View emptyView;
  public KwaiLoadingView loadingView;
  public LinearLayout tipsContainer;

  /**
   * refresher is set only by the constructor taking a RecyclerViewHost that is also a PageConfig,
   * and host only by the RecyclerFragment constructor; onRetryClicked prefers host.
   */
  public final boolean allowPullToRefresh;
  public PageConfig refresher;
  public HeaderFooterAdapter adapter;
  public T host;

  /**
   * Goes through the three-argument constructor, so host is still null while the loading view is
   * built.
   */
  public RecyclerViewTipsHelper(T host) {
    this(host.getRecyclerView(), host.allowPullToRefresh(), host.getHeaderFooterAdapter());
    this.host = host;
  }

  @IntDef({EmptyViewMarginDirection.TOP, EmptyViewMarginDirection.BOTTOM})
  @Retention(RetentionPolicy.SOURCE)
  public @interface EmptyViewMarginDirection {
    int TOP = 1;

    int BOTTOM = 2;
  }

  /**
   * 构造函数，创建了一个 PageConfig 变量，需要保证传入的 host 是实现了两个接口的变量
   */
  public <T extends RecyclerViewHost & PageConfig> RecyclerViewTipsHelper(T host) {
    this(host.getRecyclerView(), host.allowPullToRefresh(), host.getAdapter());
    if (host instanceof PageConfig) {
      refresher = host;
    }
  }

  public RecyclerViewTipsHelper(RecyclerView recyclerView, boolean allowPullToRefresh, HeaderFooterAdapter adapter) {
    this.recyclerView = recyclerView;
    this.allowPullToRefresh = allowPullToRefresh;
    this.adapter = adapter;
    initLoadingView(recyclerView.getContext());
  }

  public void initLoadingView(Context context) {
    if (PatchProxy.applyVoidOneRefs(context, this, RecyclerViewTipsHelper.class, "1")) {
      return;
    }
    setupLoadingView(context, TimeTextResIds.loading_style);
  }

  public void setupLoadingView(Context context, @StyleRes int style) {
    if (PatchProxy.isSupport(RecyclerViewTipsHelper.class)) {
      if (PatchProxy.applyVoidTwoRefs(context, style, this, RecyclerViewTipsHelper.class, "2")) {
        return;
      }
    }
    loadingView = new KwaiLoadingView(recyclerView.getContext(), style);
    loadingView.setStyle(true, null);
    // INVISIBLE keeps the spinner's space in tipsContainer; setLoadMoreEnabled(false) shows it.
    loadingView.setVisibility(View.INVISIBLE);

    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER;
    tipsContainer = new LinearLayout(context);
    tipsContainer.addView(loadingView, params);
    // The container, not the spinner, becomes the adapter header.
    adapter.addHeaderView(tipsContainer);
  }

  private void onRetryClicked(View v) {
    // Without a network it shows a toast and does not refresh.
    if (!NetworkUtils2.isNetworkConnected(App.Companion.getInstance().getApplication().getApplicationContext())) {
      ToastUtils.show(StringIds.network_unavailable);
      return;
    }
    if (host != null) {
      // setLoadMoreEnabled(false) clears both tip types and shows the spinner before the refresh
      // starts.
      setLoadMoreEnabled(false);
      host.refresh();
    } else if (refresher != null) {
      setLoadMoreEnabled(false);
      refresher.refresh();
    }

  }

  @Override
  public void showContent() {
  }

  @Override
  public void showLoading() {
    if (PatchProxy.applyVoid(null, this, RecyclerViewTipsHelper.class, "6")) {
      return;
    }
    // Removes only the network error tip; the spinner is shown by setLoadMoreEnabled(false).
    EmptyStates.removeTipsByTypes(recyclerView, EmptyStateType.PAGE_NETWORK_ERROR);
  }

  @Override
  public void setLoadMoreEnabled(boolean enabled) {
    if (PatchProxy.isSupport(RecyclerViewTipsHelper.class)) {
      if (PatchProxy.applyVoidOneRefs(enabled, this, RecyclerViewTipsHelper.class, "7")) {
        return;
      }
    }
    // Both tip types are cleared in either case; enabled then adds an ERROR tip only when
    // pull-to-refresh is off and leaves the spinner as it was.
    showLoading();
    showRetry();
    if (enabled) {
      if (!allowPullToRefresh) {
        EmptyStates.buildTipsView(recyclerView, EmptyStateType.ERROR);
      }
    } else {
      loadingView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showNetworkError() {
    if (PatchProxy.applyVoid(null, this, RecyclerViewTipsHelper.class, "4")) {
      return;
    }
    // Hides the spinner and the ERROR tip first, then keeps the new state view in emptyView.
    hideLoading();
    emptyView =
        EmptyStates.showEmptyStateView(recyclerView, EmptyStateType.PAGE_NETWORK_ERROR, defaultEmptyConfig());
  }

  @Override
  public void showEmpty() {
  }

  @Override
  public void showRetry() {
    if (PatchProxy.applyVoid(null, this, RecyclerViewTipsHelper.class, "13")) {
      return;
    }
    // PAGE_LOADING is also the type showError builds its error view with.
    EmptyStates.removeTipsByTypes(recyclerView, EmptyStateType.PAGE_LOADING);
  }

  @Override
  public void showError(boolean pullToRefresh, Throwable e) {
    if (PatchProxy.isSupport(RecyclerViewTipsHelper.class)) {
      if (PatchProxy.applyVoidTwoRefs(pullToRefresh, e, this, RecyclerViewTipsHelper.class, "9")) {
        return;
      }
    }

    // Errors with code 13 are ignored, leaving every view unchanged.
    if (e instanceof KwaiException && ((KwaiException) e).mErrorCode == 13) {
      return;
    }
    showLoading();
    String msg = null;
    if (e instanceof KwaiException) {
      msg = ((KwaiException) e).mErrorMessage;
    }
    // Counts only wrapped items, so headers and footers don't count; a failed refresh of a list
    // that already has rows goes only to ExceptionHandler.
    if (pullToRefresh && adapter.getWrappedAdapter().getItemCount() == 0) {
      emptyView = EmptyStates.buildTipsView(recyclerView, EmptyStateType.PAGE_LOADING);
      showErrorView(e, emptyView, msg);
      ExceptionHandler.handleUserNotLoginFirstTimeAlert(e, emptyView);
    } else {
      ExceptionHandler.handleException(App.Companion.getInstance().getApplication().getApplicationContext(), e);
    }
  }

  @Override
  public void hideLoading() {
    if (PatchProxy.applyVoid(null, this, RecyclerViewTipsHelper.class, "8")) {
      return;
    }
    EmptyStates.removeTipsByTypes(recyclerView, EmptyStateType.ERROR);
    // GONE, unlike the INVISIBLE start state, frees the spinner's space.
    loadingView.setVisibility(View.GONE);
  }

  public void showErrorView(Throwable throwable, View emptyView, String msg) {
    if (PatchProxy.applyVoidThreeRefs(throwable, emptyView, msg, this, RecyclerViewTipsHelper.class, "10")) {
      return;
    }
    createErrorConfig(msg).apply(emptyView);
  }

  /**
   * 如果子类专门要设定EmptyView的样式，重写此方法
   */
  public KwaiEmptyStateView.Builder defaultEmptyConfig() {
    Object object = PatchProxy.apply(null, this, RecyclerViewTipsHelper.class, "5");
    if (object != PatchProxyResult.class) {
      return (KwaiEmptyStateView.Builder) object;
    }

    return KwaiEmptyStateView.newBuilder();
  }

  public KwaiEmptyStateView.Builder createErrorConfig(String msg) {
    Object obj = PatchProxy.applyOneRefs(msg, this, RecyclerViewTipsHelper.class, "12");
    if (obj != PatchProxyResult.class) {
      return (KwaiEmptyStateView.Builder) obj;
    }

    // The retry listener sends clicks to onRetryClicked.
    return KwaiEmptyStateView.newBuilder()
        .setTitle(StringIds.load_failed)
        .setRetryListener((v) -> this.onRetryClicked(v));
  }
}

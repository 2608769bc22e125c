/*
 * Turns page-list loading callbacks into RefreshListener calls. Loading start, finish and error
 * are forwarded only when isEmpty is true; otherwise they are dropped. Start maps to
 * onRefreshStart and an error to onRefreshFail, while a finished load reports onRefreshSuccess
 * only when hasMore is false. Change notifications never reach mListener.
 */
package com.kuaishou.merchant.core.mvp.recycler.fragment;

import com.kuaishou.merchant.core.mvp.recycler.component.RefreshListener;
import com.kwai.robust.PatchProxy;

import app.pagelist.PageListListener;
import app.pagelist.PageListListeners;

public class PageListRefreshListener implements PageListListener {
  public final RefreshListener mListener;

  public PageListRefreshListener(RefreshListener listener) {
    mListener = listener;
  }

  @Override
  public final void onError(boolean isEmpty, Throwable tr) {
    if (PatchProxy.isSupport(PageListRefreshListener.class)) {
      if (PatchProxy.applyVoidTwoRefs(isEmpty, tr, this, PageListRefreshListener.class, "3")) {
        return;
      }
    }
    if (!isEmpty) {
      return;
    }
    mListener.onRefreshFail(tr);
  }

  @Override
  public final void onFinishLoading(boolean isEmpty, boolean hasMore) {
    if (PatchProxy.isSupport(PageListRefreshListener.class)) {
      if (PatchProxy.applyVoidTwoRefs(isEmpty, hasMore, this, PageListRefreshListener.class, "2")) {
        return;
      }
    }
    if (!isEmpty) {
      return;
    }
    // An empty load with more pages pending reports nothing, so success is reported only once
    // hasMore is false.
    if (!hasMore) {
      mListener.onRefreshSuccess();
    }
  }

  @Override
  public final void onStartLoading(boolean isEmpty, boolean hasMore) {
    if (PatchProxy.isSupport(PageListRefreshListener.class)) {
      if (PatchProxy.applyVoidTwoRefs(isEmpty, hasMore, this, PageListRefreshListener.class, "1")) {
        return;
      }
    }
    if (!isEmpty) {
      return;
    }
    mListener.onRefreshStart();
  }

  @Override
  public void onChanged(boolean empty) {
    // Forwarded to PageListListeners.notifyChanged instead of to mListener.
    PageListListeners.notifyChanged(
        this, empty);
  }
}

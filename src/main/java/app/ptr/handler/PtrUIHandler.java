/*
 * Callbacks a pull-to-refresh frame sends to UI pieces across the refresh cycle: reset, prepare,
 * begin and complete, plus position changes carrying touch state, a status byte and the scroll
 * state.
 */
package app.ptr.handler;

import com.kwai.kds.pulltorefresh.refresh.PtrFrameLayout;

import app.scroll3.ScrollState;

public interface PtrUIHandler {
    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, ScrollState ptrIndicator);
}

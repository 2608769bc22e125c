package handler;

import com.kwai.kds.pulltorefresh.refresh.PtrFrameLayout;

import indicator.PtrIndicator;

/**
 * UI callbacks of a pull-to-refresh container's header: reset, prepare, begin, complete, and each
 * change of the pull state with the indicator that holds the header's offset.
 */
public interface PtrUIHandler {
    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onPullStateChanged(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator);
}

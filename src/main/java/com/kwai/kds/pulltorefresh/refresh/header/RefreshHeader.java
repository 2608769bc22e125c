package com.kwai.kds.pulltorefresh.refresh.header;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.react.views.view.ReactViewGroup;
import com.kwai.kds.pulltorefresh.refresh.PtrFrameLayout;
import com.kwai.robust.PatchProxy;

import handler.PtrUIHandler;

import indicator.PtrIndicator;

/**
 * 可以将 RefreshHeader 理解为一个普通 View。                                                      <br>
 * 它实现了 {@link PtrUIHandler} 接口，用于和
 * {@link com.kwai.kds.pulltorefresh.refresh.PtrFrameLayout} 配合时的 UI 回调。
 */
public class RefreshHeader extends ReactViewGroup implements PtrUIHandler {

    /**
     * Builds an empty React view group. Any visible header content comes from the children it is
     * given.
     */
    public RefreshHeader(@NonNull Context context) {
        super(context);
    }

    /**
     * Intentionally empty. This header reports progress only through onPullStateChanged and its
     * listener.
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
    }

    /**
     * Forwards the pull state and the current header offset to the listener, if any.
     */
    @Override
    public void onPullStateChanged(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                   PtrIndicator indicator) {
        // If PatchProxy reports that it handled the call, return early so the listener is not
        // notified twice.
        if (PatchProxy.isSupport(RefreshHeader.class) && PatchProxy.applyVoidFourRefs(
                frame, isUnderTouch, status, indicator, this, RefreshHeader.class, "1")) {
            return;
        }

        // With no listener set, pull updates are dropped. If a listener is set, indicator must be
        // non-null, because its offset is read on every call.
        if (pullStateChangeListener != null) {
            pullStateChangeListener.onStateChange(
                    isUnderTouch,
                    status,
                    indicator.getCurrentOffset()
            );
        }
    }

    /**
     * This field is public, so it can be assigned directly as well as through the setter. Null
     * disables notifications.
     */
    public PullStateChangeListener pullStateChangeListener;

    /**
     * Set the pull and state change listener
     *
     * @param listener The pull and state change listener
     */
    public void setPullStateChangeListener(PullStateChangeListener listener) {
        // Replaces any earlier listener, since only one is kept. Passing null stops notifications.
        pullStateChangeListener = listener;
    }

    /**
     * The pull and state change listener
     */
    public interface PullStateChangeListener {
        /**
         * Called when the pull height or state changes
         *
         * @param isPulling Whether it is being operated (being touched by the hand)
         * @param state The current state, as passed to {@link PtrUIHandler#onPullStateChanged
         *              (PtrFrameLayout, boolean, byte, PtrIndicator)}
         * @param offset The current height of the refresh header
         */
        void onStateChange(
                boolean isPulling,
                int state,
                int offset
        );
    }
}

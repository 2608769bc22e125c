/*
 * Serves as a React Native view that the pull-to-refresh frame notifies through PtrUIHandler. The
 * reset, prepare, begin and complete callbacks do nothing, and only position changes are passed
 * on. Each position change goes to an optional PullStateChangeListener as the touch flag, the
 * status byte widened to int, and the scroll position read from ScrollState.
 */
package com.mirivia.pulltorefresh.refresh.header;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.react.views.view.ReactViewGroup;
import com.kwai.kds.pulltorefresh.refresh.PtrFrameLayout;

import app.ptr.handler.PtrUIHandler;

import app.scroll3.ScrollState;

public class RefreshHeader extends ReactViewGroup
        implements PtrUIHandler {


    /**
     * Null until setPullStateChangeListener is called, and position changes are dropped while it
     * is null.
     */
    public PullStateChangeListener listener;

    public RefreshHeader(@NonNull Context context) {
        super(context);

    }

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

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, ScrollState state) {
        if (listener != null) {
            listener.onStateChange(isUnderTouch, status, state.getPosition());
        }
    }

    public void setPullStateChangeListener(PullStateChangeListener listener) {
        this.listener = listener;
    }

    public interface PullStateChangeListener {
        void onStateChange(boolean isUnderTouch, int status, int position);
    }


}

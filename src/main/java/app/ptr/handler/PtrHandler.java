/*
 * Contract for a pull-to-refresh client: decide whether a refresh may start, then react when it
 * begins.
 */
package app.ptr.handler;

import android.view.View;

import com.kwai.kds.pulltorefresh.refresh.PtrFrameLayout;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}

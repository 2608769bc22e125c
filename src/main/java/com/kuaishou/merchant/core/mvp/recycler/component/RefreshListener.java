/*
 * Callbacks reporting when a refresh starts, succeeds or fails.
 */
package com.kuaishou.merchant.core.mvp.recycler.component;

public interface RefreshListener {
    void onRefreshSuccess();

    void onRefreshFail(Throwable tr);

    void onRefreshStart();
}

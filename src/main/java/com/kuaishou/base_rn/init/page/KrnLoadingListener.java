/*
 * Two no-argument callbacks for reporting that loading is shown or hidden.
 */
package com.kuaishou.base_rn.init.page;

public interface KrnLoadingListener {
    void onHide();

    void onShow();
}

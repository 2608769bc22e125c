/*
 * Callback pair reporting that a load succeeded or failed with a throwable.
 */
package com.kuaishou.base_rn.init.page;

public interface KboxRnFragment$RnLoadListener {
    void onError(Throwable th);

    void onSuccess();
}

package com.kuaishou.merchant.core.base;

import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * A page fragment whose Rx streams are bound to its lifecycle: {@link #bindLifecycle()} gives the
 * transformer that drops a load once the page goes away.
 */
public class LifecycleFragment extends fragment.LifecycleFragment {

    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }
}

package com.kuaishou.merchant.message.base;

/** Base of the message module's pages; each page instance has its own page tag. */
public abstract class MerchantBaseFragment extends com.kuaishou.merchant.core.base.MerchantBaseFragment {

    /** Identifies this page instance: its class name and identity hash. */
    public String getPageTag() {
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}

package com.kuaishou.merchant.core.mvp.recycler.fragment;

/** The list fragment the merchant screens extend; see {@link RecyclerFragment}. */
public abstract class BaseRecyclerFragment<MODEL> extends RecyclerFragment<MODEL> {
}

/*
 * Callback receiving a clicked item and its adapter position.
 */
package com.kuaishou.merchant.core.mvvm.base;

/**
 * item点击监听器
 */
public interface BaseVMRecyclerAdapterV2$OnItemClickListener<M> {
    void onItemClick(M model, int position);
}

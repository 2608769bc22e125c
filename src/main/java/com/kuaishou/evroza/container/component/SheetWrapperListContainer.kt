/*
 * List container that only supplies the sheet_wrapper_list_container layout and passes the
 * refreshing flag to DynamicRootListContainer.
 */
package com.kuaishou.evroza.container.component

import android.content.Context

import res.R

import com.kuaishou.evroza.container.widget.DynamicRootListContainer

class SheetWrapperListContainer(context : Context?, isRefreshing: Boolean) : DynamicRootListContainer(context,null,0 ,isRefreshing) {
    override fun getNormalLayoutId(): Int {
       return R.layout.sheet_wrapper_list_container
    }
}

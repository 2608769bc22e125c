/*
 * Extends DynamicRootListContainer, passing the refreshing flag on as the parent's refreshing
 * argument, and overrides only the normal layout id to point at the bottom sheet list layout.
 */
package com.kuaishou.pagedy.container.component

import android.content.Context
import com.kuaishou.pagedy.container.widget.DynamicRootListContainer
import res.R

class SheetWrapperListContainer(
    context: Context?,
    isRefreshing: Boolean
) : DynamicRootListContainer(context, refreshing = isRefreshing) {

    override fun getNormalLayoutId(): Int {
        return R.layout.dynamic_sheet_list_bottom
    }
}

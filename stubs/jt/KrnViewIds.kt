// Stand-in for the view ids of the KRN page layout: content, loading and empty views.
package jt

import com.kuaishou.merchantshop.R

object KrnViewIds {
    @JvmField
    val contentViewId: Int = R.id.krn_content_view

    @JvmField
    val loadingViewId: Int = R.id.krn_loading_view

    @JvmField
    val emptyViewId: Int = R.id.krn_empty_view
}

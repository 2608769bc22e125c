/*
 * Passes the context from every constructor through WidgetContextUtils.resolveContext before
 * handing it to CustomFadeEdgeRecyclerView, and adds no behaviour of its own.
 */
package com.kuaishou.biz_home.homepage.view

import android.content.Context
import android.util.AttributeSet

import app.widget.WidgetContextUtils

import com.kwai.library.widget.recyclerview.CustomFadeEdgeRecyclerView

class FixScreenSizeRecyclerView : CustomFadeEdgeRecyclerView {
    constructor(context: Context?) : super(WidgetContextUtils.resolveContext(context))
    constructor(context: Context?, attrs: AttributeSet?) : super(WidgetContextUtils.resolveContext(context), attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        WidgetContextUtils.resolveContext(context), attrs, defStyle
    )
}

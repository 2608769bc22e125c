package com.kuaishou.pagedy.container.widget

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/** The staggered grid of the page's lists: [spanCount] columns in [orientation]. */
open class KwaiStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation)

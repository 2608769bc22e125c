package com.kuaishou.pagedy.container.widget

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import tabs.ExposureTracker

/** The staggered grid of the page's lists: [spanCount] columns in [orientation]. */
open class KwaiStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {

    /** Tracks the exposure of the list's items when it lays out off screen ahead; null otherwise. */
    var exposureTracker: ExposureTracker? = null
        private set

    constructor(spanCount: Int, orientation: Int, exposureTracker: ExposureTracker?) : this(spanCount, orientation) {
        this.exposureTracker = exposureTracker
    }
}

package app.viewtree2

import android.view.View
import app.viewmonitor.DetachRecordGroup

/** The group's views that detached and were not added to a parent again. */
internal val DetachRecordGroup.leakedViews: List<View>
    get() = getLeakedViews()

// Outside code (the view helpers' visibility checks), in function form over the list view helpers.
@file:JvmName("ViewVisibility")

package viewutil

import android.view.View
import app.viewutil.getHeightOnScreen as heightOnScreen
import app.viewutil.visibleInterval as visibleRange

/** Height of the part of [view] that is on screen, or -1 when no part is. */
fun getHeightOnScreen(view: View): Int = view.heightOnScreen()

/** First and last visible item positions of a list [view]; (-1, -1) for any other view. */
fun visibleInterval(view: View): Pair<Int, Int> = view.visibleRange

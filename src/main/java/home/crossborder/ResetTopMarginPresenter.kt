/*
 * After the base N step, sets the skeleton view's top margin to 0 and reapplies its layout params.
 * The cast requires the skeleton view to sit in a FrameLayout.
 */
package home.crossborder

import android.view.View
import android.widget.FrameLayout
import app.home.presenter.SkeletonPresenter
import com.kwai.robust.PatchProxy

class ResetTopMarginPresenter() : SkeletonPresenter() {
    override fun N(parent: View) {
        if (PatchProxy.applyVoidOneRefs(parent, this, ResetTopMarginPresenter::class.java, "1")) return
        super.N(parent)
        val lp: FrameLayout.LayoutParams =
            getSkeletonView().getLayoutParams() as FrameLayout.LayoutParams
        lp.topMargin = 0
        getSkeletonView().setLayoutParams(lp)
    }
}

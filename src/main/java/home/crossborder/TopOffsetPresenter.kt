/*
 * After the base N step, pushes mKwaiRefreshLayout down by the status bar height plus the dip2px
 * value of 50.0f. This is the same offset that HomeCrossBorderPresenter subtracts from its top
 * background. For example, a 60 px status bar plus 150 px from dip2px gives a top margin of 210.
 */
package home.crossborder

import android.view.View
import android.view.ViewGroup
import app.activity.ActivityProvider
import app.home.presenter.HomeCorePresenter
import app.registry.ProviderRegistry
import app.util.ScreenUtils
import app.util.StatusBarUtils
import com.kwai.robust.PatchProxy

class TopOffsetPresenter() : HomeCorePresenter() {
    override fun N(parent: View) {
        if (PatchProxy.applyVoidOneRefs(parent, this, TopOffsetPresenter::class.java, "1")) return
        super.N(parent)
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(F())
        val alt_height: Int = ScreenUtils.dip2px(
            (ProviderRegistry.getProvider(
                1898062506
            ) as ActivityProvider).getApplication(), 50.0f
        )
        val refreshLayout: View = mKwaiRefreshLayout
        val refreshLayoutLp: ViewGroup.MarginLayoutParams =
            refreshLayout.getLayoutParams() as ViewGroup.MarginLayoutParams
        refreshLayoutLp.topMargin = statusBarHeight + alt_height
        // Reassigning the params makes the view request a new layout, so the changed margin takes
        // effect.
        mKwaiRefreshLayout.setLayoutParams(refreshLayoutLp)
    }
}

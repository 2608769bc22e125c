/*
 * Sizes the top background view and moves it and the promotion background with RecyclerView
 * scrolling, as HomeTopBgPresenter does, but puts the height step behind a switch. N finds the
 * three views, possibly sets the height, reassigns the params and registers the scroll listener.
 * Offsets build up in each view's translationY across scroll events.
 */
package app.home.presenter

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.activity.ActivityProvider
import app.config2.SwitchConfigManagerImpl
import app.math.MathUtils2
import app.registry.ProviderRegistry
import app.resource.ViewIds
import app.util.ScreenUtils
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.smile.gifmaker.mvps.presenter.PresenterV2

class ShopAtmospherePresenter : PresenterV2() {
    lateinit var fragment: BaseVMFragment
    private lateinit var bgView: View
    private lateinit var promotionBgView: View
    private lateinit var recyclerView: RecyclerView

    override fun D() {
        super.D()
        fragment = K("key_fragment") as BaseVMFragment
    }

    override fun N(parent: View) {
        super.N(H())

        bgView = parent.findViewById<View>(ViewIds.home_top_bg)!!
        promotionBgView = parent.findViewById<View>(ViewIds.home_top_bg_promotion)!!
        recyclerView = parent.findViewById<RecyclerView>(ViewIds.home_recyclerView)!!

        // The cast throws ClassCastException if bgView's params are not FrameLayout.LayoutParams.
        val lp = bgView.layoutParams as FrameLayout.LayoutParams

        // 如果enableSpecifyShopAtmosphere属性为true，不走本地逻辑
        if (!SwitchConfigManagerImpl.getInstance()
                .getBooleanValue("enableSpecifyShopAtmosphere", false)
        ) {
            val activityProvider =
                ProviderRegistry.getProvider<ActivityProvider>(1898062506)

            // With the switch off, a 1080 px wide screen gives 1080 * 423 / 414 = 1103 px. With it
            // on, lp keeps the height that came from the layout.
            lp.height =
                (ScreenUtils.getScreenWidth(activityProvider.getApplication()) * (412 + 11)) / 414
        }

        // The params are reassigned whether or not the height changed, so the view applies them in
        // both cases.
        bgView.layoutParams = lp

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The old offset minus dy (0 minus 30 gives -30) is bounded by clampMin against
                // 0f.
                bgView.translationY =
                    MathUtils2.clampMin(0f, bgView.translationY - dy.toFloat())

                // The switch is checked on each event, and only a false value, which is also the
                // default, lets the promotion view move.
                if (!SwitchConfigManagerImpl.getInstance().getBooleanValue(
                        "enableLpBigPromotionBackGroundScroll",
                        false
                    )
                ) {
                    promotionBgView.translationY =
                        MathUtils2.clampMin(0f, promotionBgView.translationY - dy.toFloat())
                }

            }
        })
    }
}

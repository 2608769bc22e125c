/*
 * Gives the top background view a height derived from the screen width, and shifts it and the
 * promotion background vertically as the RecyclerView scrolls. D keeps the fragment, and N finds
 * the three views in parent, sizes the background once and registers the scroll listener. Each
 * scroll event computes translationY from its previous value, so offsets build up across events.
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

class HomeTopBgPresenter : PresenterV2() {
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

        // Each lookup uses !!, so a layout missing any of these ids throws a NullPointerException
        // here.
        bgView = parent.findViewById<View>(ViewIds.home_top_bg)!!
        promotionBgView = parent.findViewById<View>(ViewIds.home_top_bg_promotion)!!
        recyclerView = parent.findViewById<RecyclerView>(ViewIds.home_recyclerView)!!

        val lp = bgView.layoutParams as FrameLayout.LayoutParams
        // Multiplication runs before integer division, so a 1080 px wide screen gives 1080 * 423 /
        // 414 = 1103 px.
        lp.height =
            (ScreenUtils.getScreenWidth(ProviderRegistry.getProvider<ActivityProvider>(1898062506).getApplication()) * (412 + 11)) / 414
        bgView.layoutParams = lp

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The value passed is the old offset minus dy (offset 0 and dy 30 give -30),
                // bounded by clampMin against 0f.
                bgView.translationY =
                    MathUtils2.clampMin(0f, bgView.translationY - dy.toFloat())

                // The switch is read on each scroll event, and the promotion view follows the
                // scroll only while it reads false, which is also the default.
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

/*
 * Handles the main-menu response by adding a big-promotion tab to MainActivity and wiring up its
 * page, guide animation and initial selection. Only the first menu entry is used. A null or empty
 * menu skips all of that, but showFloatingView still runs on every call that PatchProxy does not
 * take over. The view stored in activity.bigPromotionView here is the one GuideGifLayoutListener
 * keeps centred.
 */
package com.kuaishou.biz_misc

import android.graphics.Color
import android.view.View
import com.airbnb.lottie.LottieCompositionFactory
import com.kuaishou.merchant.core.model.MainMenuBean
import com.kuaishou.merchant.core.network.model.BaseDataBean
import com.kwai.robust.PatchProxy
import com.kwai.yoda.model.LaunchModel
import com.velbeno.gifshow.widget.cdn.KwaiLottieAnimationView
import com.velbeno.utility.TextUtils
import cc.TabSelector
import ew.YodaPage
import io.reactivex.functions.Consumer
import tk.ColorResources
import tk.ViewIds
import v61.ResourceHelper

class MenuConsumer(private val activity: MainActivity) : Consumer<BaseDataBean<MainMenuBean>> {
    override fun accept(bean: BaseDataBean<MainMenuBean>?) {
        if (PatchProxy.applyVoidOneRefs(
                bean,
                this,
                MenuConsumer::class.java,
                "1"
            )
        ) return
        // The ?. chain turns a null bean, data or menu into a null menu, which isNullOrEmpty
        // treats like an empty one.
        val menu = bean?.data?.menu
        if (!menu.isNullOrEmpty()) {
            val menuBean = menu[0]
            // A null first entry also skips the setup, but the showFloatingView call at the end
            // still runs.
            if (menuBean != null)
            {
                activity.bigProTab = MainActivity.MenuTab(
                    "big_promotion",
                    menuBean.title,
                    menuBean.normalIcon,
                    menuBean.selectedIcon,
                    null,
                    null,
                    ViewIds.view_big_promotion
                )
                //初始化bigPromotionTabTextColor
                activity.bigPromotionTabColor = if (TextUtils.isEmpty(menuBean.titleSelectedColor))
                {
                    // An empty titleSelectedColor falls back to the default tab text colours.
                    ResourceHelper.getColorStateList(ColorResources.bf_bottom_tab_text_default)
                } else
                {
                    // Color.parseColor throws IllegalArgumentException for an unrecognised colour
                    // string, which would end this method before showFloatingView.
                    activity.createTabTextColor(Color.parseColor(menuBean.titleSelectedColor), ResourceHelper.getColor(ColorResources.bf_bottom_tab_text_selected))
                }
                val mainMenu = activity.tabLayout
                //重新 创建menu
                if (mainMenu != null) {
                    // Inserts the tab at index 2, the third position. The selection steps below
                    // look it up in activity.tabs by the same bigProTab key.
                    activity.tabLayout?.addTab(activity.createTab(activity.tabLayout!!, activity.bigProTab), 2)
                    mainMenu.invalidate()
                }
                val iconGif = menuBean.guideGifIcon

                // Without a non-empty guideGifIcon, the animation view is left untouched and
                // activity.bigPromotionView is not set here.
                if (iconGif != null && !TextUtils.isEmpty(iconGif)) {
                    val bigPromotionView =
                        activity.findViewById<KwaiLottieAnimationView>(ViewIds.big_promotion_gif_view)
                    if (bigPromotionView != null) {
                        LottieCompositionFactory.p(activity, iconGif).addListener { bigPromotionView.setComposition(it) }
                        // Tapping the animation selects the big-promotion tab. It does nothing if
                        // tabLayout is null at click time.
                        bigPromotionView.setOnClickListener {
                            activity.tabLayout?.let {
                                TabSelector.select(
                                    it,
                                    activity.tabs[activity.bigProTab.key]
                                )
                            }
                        }
                        activity.bigPromotionView = bigPromotionView
                        bigPromotionView.visibility = View.VISIBLE
                    }
                }

                val model = LaunchModel.a_2(menuBean.jumpUrl).S("none").B()
                val yodaPage = YodaPage.factory.create(model)
                // The page is stored under the same key that activity.tabs uses for this tab.
                activity.fragments[activity.bigProTab.key] = yodaPage

                // Preselection happens only when the entry is marked selected and isFromPush is
                // false.
                if (menuBean.selected && !activity.isFromPush) {
                    //设置大促tab为选中状态
                    activity.isBigPromotionSelected = true
                    // tabLayout is looked up again from the layout before selecting, which
                    // replaces the field's current value.
                    activity.tabLayout = activity.findViewById(ViewIds.main_menu)
                    val tabLayout = activity.tabLayout
                    if (tabLayout != null) {
                        TabSelector.select(
                            tabLayout,
                            activity.tabs[activity.bigProTab.key]
                        )
                    }
                }
                // Runs only after the tab, page and optional animation view are set up. The
                // tracking call then reports the selected flag and whether a guide icon was
                // present.
                activity.observeMainMenuLayout()
                //大促tab埋点
                activity.trackBigPromotionTabView(menuBean.selected, !TextUtils.isEmpty(menuBean.guideGifIcon))
            }
        }
        // Also called for null or empty menus, so it does not depend on the tab being added.
        activity.showFloatingView()
    }
}

/*
 * Shows guiding bubbles above the tabs of a TabLayout once it has been laid out, and manages a
 * text red dot on the mine tab. After the first global layout, showBubblesForTabs walks the tab
 * config: it creates bubbles for items flagged to show one, and for the mine tab it fetches remote
 * tips when a switch allows. Mine-tab bubbles wait in mineBubbleMap in insertion order, and only
 * the oldest is on screen; each dismissal removes it and shows the next. setMineTabRedDot fills
 * the dot and arms pendingReportKey, and clearMineTabRedDot, called on a mine-tab click, hides the
 * dot and reports that key to the server once.
 */
package com.kuaishou.biz_misc

import analytics.AnalyticsReporter
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import api.NotificationApi
import app.BubbleManager
import com.google.android.material.tabs.TabLayout
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.model.RedPoint
import com.kuaishou.merchant.core.model.Tab
import com.kuaishou.merchant.core.model.Tips
import com.kuaishou.merchant.core.widget.BubbleType
import com.kuaishou.merchant.core.widget.GuidingBubbleView
import com.velbeno.gifshow.widget.cdn.KwaiLottieAnimationView
import app.config2.SwitchConfigManagerImpl
import app.main.ViewIds
import app.log3.ShopCodebaseLog
import network.NetworkUtils
import prefs.PreferenceFactory
import util.ScreenUtils

/**
 * mTabViewMap is keyed by a MenuTab's des and is used to find the mine tab's custom view; res is
 * the tab config, which is applied after the tabLayout's first layout pass.
 */
class TabBubbleDelManager(
    private val tabLayout: TabLayout?,
    res: Tab?,
    private val activity: Activity,
    private val mTabViewMap: Map<String, TabLayout.Tab>
) {

    private val tag = "TabBubbleDelManager"

    /**
     * Insertion order matters: entries.first() is the oldest queued mine-tab bubble, and only that
     * one is on screen.
     */
    private val mineBubbleMap = LinkedHashMap<String, GuidingBubbleView>()

    /**
     * Key of the remote mine-tab tip bubble while it is queued or shown, otherwise empty;
     * onTabClicked compares it with the head of the queue.
     */
    private var mineTabKey: String = ""

    /**
     * Holds either the shown red-dot text or the remote tip bubble's text; emptied when the dot is
     * cleared or that bubble is dismissed.
     */
    var redDotText: String = ""

    /**
     * Red point from the latest remote response whose tip had not been shown yet; it becomes the
     * red dot once that tip bubble is dismissed.
     */
    private var redPoint: RedPoint? = null

    /**
     * Red-point key still to be reported as clicked; setMineTabRedDot sets it and
     * reportPendingRedDotClick sends it and empties it.
     */
    private var pendingReportKey = ""

    init {
        tabLayout?.let {
            it.viewTreeObserver?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first, so bubbles are built only once, on
                        // the first pass where the tab views have screen positions.
                        it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        showBubblesForTabs(res)
                    }
                }
            )
        }

    }

    /**
     * Reads a per-user prefs file; if there is no application, the tip counts as not shown.
     */
    private fun isTipShown(tipsKey: String?): Boolean {
        App.getInstance().application?.getSharedPreferences(
            PreferenceFactory.getPrefix("user") + "MineTabTips",
            Context.MODE_PRIVATE
        )?.let {
            return it.getBoolean(tipsKey, false)
        }
        return false
    }

    /**
     * The exposure reporters use logEventWithMap and the click reporters use logEventWithParams;
     * all four share the page and event names and differ only in type and context.
     */
    private fun reportBubbleExposure(content: String?) {
        AnalyticsReporter.logEventWithMap(
            "NEWAPP_BUSINESS_PAGE",
            "TAB5_REDDOT",
            mapOf(
                "type" to "bubble",
                "context" to content
            )
        )
    }

    private fun reportRedDotExposure(content: String?) {
        AnalyticsReporter.logEventWithMap(
            "NEWAPP_BUSINESS_PAGE",
            "TAB5_REDDOT",
            mapOf(
                "type" to "reddot",
                "context" to content
            )
        )
    }


    private fun reportBubbleClick(content: String?) {
        AnalyticsReporter.logEventWithParams(
            "NEWAPP_BUSINESS_PAGE",
            "TAB5_REDDOT",
            mapOf(
                "type" to "bubble",
                "context" to content
            )
        )
    }

    private fun reportRedDotClick(content: String?) {
        AnalyticsReporter.logEventWithParams(
            "NEWAPP_BUSINESS_PAGE",
            "TAB5_REDDOT",
            mapOf(
                "type" to "reddot",
                "context" to content
            )
        )
    }

    /**
     * The tab's tag must be a MenuTab or the cast throws. On the mine tab, the red dot is cleared
     * first, which also sends any pending key. If the head bubble is visible with text, its
     * exposure is logged. Then, if it is the remote tip, it is dismissed and reported; otherwise
     * it is removed by its "tab" key. Any other tab only removes its own "tab"+des bubble, which
     * is the key createTabBubbleView uses.
     */
    fun onTabClicked(tab: TabLayout.Tab) {
        val menuTab = tab.tag as MainActivity.MenuTab
        if (menuTab.des == MainActivity.MenuTab.MINE.des) {
            clearMineTabRedDot()
            try {
                if (mineBubbleMap.isNotEmpty()) {
                    val first = mineBubbleMap.entries.first()
                    val bubbleKey = first.key
                    val bubbleView = first.value
                    if (bubbleView.visibility == View.VISIBLE && !TextUtils.isEmpty(bubbleView.guideContent)) {
                        reportBubbleExposure(bubbleView.guideContent)
                    }
                    if (bubbleKey == mineTabKey) {
                        dismissMineTabRedDot()
                    } else {
                        dismissBubble(bubbleKey)
                    }
                }
            } catch (e: Exception) {
                // A failure here is only logged, so a click on the tab still goes through.
                ShopCodebaseLog.infoWithThrowable(tag, "get first element cause err", e)
            }
        } else {
            dismissBubble("tab${menuTab.des}")
        }
    }

    /**
     * The index must match the TabLayout position, because createTabBubbleView uses
     * getTabAt(index). The mine item triggers the remote request whether or not it has showBubble
     * set, and a bubble-type event with the guide text is logged for every bubble that is created.
     */
    private fun showBubblesForTabs(res: Tab?) {
        res?.tabItems?.forEachIndexed { index, tabItem ->
            if (tabItem.showBubble) {
                tabItem.tips?.let {
                    createTabBubbleView(index, it, tabItem.tabCode)
                    reportBubbleClick(it.guideTxt)
                }
            }
            if (tabItem.tabCode == MainActivity.MenuTab.MINE.des) {
                requestMineTabTips()
            }
        }
    }

    fun showBubblesWhenLaidOut(res: Tab?) {
        // Unlike init, this clears the bubbles already on screen before waiting for the next
        // layout.
        BubbleManager.dismissAll(activity)
        tabLayout?.let {
            it.viewTreeObserver?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        showBubblesForTabs(res)
                    }
                }
            )
        }
    }

    private fun reportPendingRedDotClick() {
        if (pendingReportKey.isNotEmpty()) {
            NetworkUtils.create(NotificationApi::class.java)
                .reportRedDotClick(pendingReportKey)
                .subscribe(
                    {
                        ShopCodebaseLog.info(tag, "report success")
                    },
                    {
                        ShopCodebaseLog.infoWithThrowable(tag, "catch exception",it)

                    }
                )
            // The key is emptied right after subscribing, so a second call sends nothing until
            // setMineTabRedDot sets a new key; the result is only logged.
            pendingReportKey = ""
        }
    }

    private fun requestMineTabTips() {

        // The switch defaults to false, so without that config nothing is fetched.
        val enableMineTabTipsGet =
            SwitchConfigManagerImpl.getInstance().getBooleanValue("enableMineTabTipsGet", false)

        if (!enableMineTabTipsGet) {
            return
        }

        NetworkUtils.create(NotificationApi::class.java)
            .getMineTabTips()
            .subscribe(
                { res ->
                    res?.data?.let {
                        val tipsKey = it.tabTip.tipsPointsKey ?: ""
                        // A tip key seen before gives only the red dot, and only when its content
                        // is non-null. A new key stores the red point, builds the tip bubble and
                        // marks the key as shown at once. For example, key k on the first response
                        // gives a bubble, and the same k on a later response gives only the dot.
                        if (isTipShown(tipsKey)) {
                            it.redPoint.redPointContent?.let { text ->
                                setMineTabRedDot(text, it.redPoint.redPointKey)
                            }
                        } else {
                            redPoint = it.redPoint
                            createMineTabBubbleView(it.tabTip)
                            saveTipShown(it.tabTip.tipsPointsKey ?: "")
                        }
                    }

                },
                {
                    ShopCodebaseLog.info(tag, "try show MineTip cause err")
                }
            )
    }


    private fun saveTipShown(tipsKey: String) {
        App.getInstance().application?.getSharedPreferences(
            PreferenceFactory.getPrefix("user") + "MineTabTips",
            Context.MODE_PRIVATE
        )?.let {
            it.edit().let { editor ->
                editor.putBoolean(tipsKey, true)
                // apply updates the in-memory prefs at once and writes to disk in the background.
                editor.apply()
            }
        }
    }


    /**
     * Only the remote tip bubble copies its text into redDotText. Bubbles are attached to the
     * tabLayout's parent; if that parent is not a ViewGroup, the bubble is not shown and only an
     * error is logged.
     */
    private fun showBubble(bubbleView: GuidingBubbleView, key: String) {
        if (mineTabKey == key) {
            redDotText = bubbleView.guideContent ?: ""
        }

        (tabLayout?.parent as? ViewGroup)?.let {
            BubbleManager.addBubble(
                activity,
                key,
                bubbleView,
                it
            )
        } ?: run {
            ShopCodebaseLog.errorFormatted(tag, "bubbleShow rootView is null")
        }
    }

    /**
     * The fields are updated even when the mine tab or its dot view is missing. The red-dot click
     * event is logged each time the dot is filled.
     */
    fun setMineTabRedDot(text: String?, key: String?) {
        redDotText = text ?: ""
        pendingReportKey = key ?: ""
        mTabViewMap[MainActivity.MenuTab.MINE.des]?.customView?.let {
            it.findViewById<TextView>(ViewIds.tabRedDotText)?.let { view ->
                reportRedDotClick(text)
                view.text = text
                view.visibility = View.VISIBLE
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    // 设置左边距为dp， 负数表示向左扩大文字区域
                    it.leftMargin = ScreenUtils.dp(view.context, -6f)
                    view.layoutParams = it
                }
            }
        }
    }

    /**
     * Called after the head entry is removed, so the next queued bubble takes its place.
     */
    private fun showFirstMineBubble() {
        if (mineBubbleMap.isNotEmpty()) {
            val (entryKey, entryValue) = mineBubbleMap.entries.first()
            showBubble(entryValue, entryKey)
        }
    }


    /**
     * An exposure event is sent only if the dot was visible with text; hiding it then sends the
     * pending key.
     */
    fun clearMineTabRedDot() {
        mTabViewMap[MainActivity.MenuTab.MINE.des]?.customView?.let {
            it.findViewById<TextView>(ViewIds.tabRedDotText)?.let { view ->
                if (!TextUtils.isEmpty(view.text) && view.visibility == View.VISIBLE) {
                    reportRedDotExposure(view.text.toString())
                }
                view.text = ""
                view.visibility = View.GONE
            }
        }
        redDotText = ""
        reportPendingRedDotClick()
    }

    fun hideLottieAnimation() {
        activity.findViewById<KwaiLottieAnimationView?>(ViewIds.tabLottie)?.visibility = View.GONE
    }

    /**
     * Anchors the bubble at the target's horizontal center, 10dp above its top in screen
     * coordinates. For a target at x=100, y=1800 with width 60 and a 10dp offset of 30px, the
     * position is (130, 1770). Returns null when there is no tabLayout.
     */
    private fun createBubbleView(targetView: View, tips: Tips): GuidingBubbleView? {
        return tabLayout?.let { tabLayout ->
            val array = IntArray(2)
            targetView.getLocationOnScreen(array)
            val x = array[0]
            val y = array[1]
            val xOffset = ScreenUtils.dp(tabLayout.context, 10f)
            GuidingBubbleView.create(tabLayout.context)
                .setText(tips.guideTxt)
                .setPosition((x + targetView.width / 2).toFloat(), (y - xOffset).toFloat())
                .setAlpha(tips.guideBgAlpha)
                .setBgColor(tips.guideBg)
                .setTextColor(tips.guideTxtColor)
                .setDuration(tips.guideDuration)
                .setBubbleType(BubbleType.BOTTOM)
                .build()
        }
    }

    private fun createMineTabBubbleView(tips: Tips) {
        val key = tips.tipsPointsKey ?: return
        // Tab position 4 is taken as the mine tab here; a tip without tipsPointsKey makes no
        // bubble.
        tabLayout?.let { tab ->
            tab.getTabAt(4)?.customView?.let { customView ->
                mineTabKey = key
                createBubbleView(customView, tips)?.let {
                    // On dismissal the bubble drops its key and text, hands over to the next
                    // queued bubble, and then shows the stored red point as the dot.
                    it.setOnDismissListener {
                        mineTabKey = ""
                        redDotText = ""
                        if (mineBubbleMap.containsKey(key)) {
                            mineBubbleMap.remove(key)
                            showFirstMineBubble()
                        }
                        redPoint?.let { point ->
                            setMineTabRedDot(point.redPointContent, point.redPointKey)
                        }
                    }

                    mineBubbleMap[key] = it
                    // A bubble is shown at once only if the queue was empty; otherwise it waits
                    // until the earlier ones are dismissed.
                    if (mineBubbleMap.size == 1) {
                        showBubble(it, key)
                    }
                }
            }
        }
    }

    private fun createTabBubbleView(index: Int, tips: Tips, tabCode: String?) {
        val key = "tab${tabCode}"

        // BubbleManager decides from guideFreqCtrl whether this key has been shown too often; if
        // so, no bubble is made.
        if (BubbleManager.shouldLimitShow(key, tips.guideFreqCtrl)) {
            return
        }

        tabLayout?.let { tab ->
            tab.getTabAt(index)?.customView?.let { customView ->
                createBubbleView(customView, tips)?.let {
                    it.setOnDismissListener {
                        // Only mine-tab bubbles are in the queue, so for other tabs this listener
                        // does nothing.
                        if (mineBubbleMap.containsKey(key)) {
                            mineBubbleMap.remove(key)
                            showFirstMineBubble()
                        }
                    }
                    if (tabCode == MainActivity.MenuTab.MINE.des) {
                        mineBubbleMap[key] = it
                        if (mineBubbleMap.size == 1) {
                            showBubble(it, key)
                        }
                    } else {
                        showBubble(it, key)
                    }
                }
            }
        }
    }

    /**
     * Takes every bubble of this page off the screen and forgets the queued mine-tab bubbles, so
     * the tabs can be rebuilt from scratch.
     */
    fun clearBubbles() {
        BubbleManager.dismissAll(activity)
        mineBubbleMap.clear()
        mineTabKey = ""
    }

    /**
     * Used both with "tab"+code keys and with mineTabKey.
     */
    private fun dismissBubble(key: String) {
        BubbleManager.removeBubble(
            activity,
            key
        )
    }

    /**
     * Dismissing the bubble and reporting both read mineTabKey before it is emptied at the end.
     */
    private fun dismissMineTabRedDot() {
        dismissBubble(mineTabKey)
        NetworkUtils.create(NotificationApi::class.java)
            .reportRedDotClick(mineTabKey)
            .subscribe(
                {
                    ShopCodebaseLog.info(tag, "report success，key: $mineTabKey")
                },
                {
                    ShopCodebaseLog.infoWithThrowable(tag, "catch exception, key：$mineTabKey", it)
                }
            )

        mineTabKey = ""
    }
}

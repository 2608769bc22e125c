/*
 * Builds the main screen: a bottom TabLayout whose tabs swap fragments inside one container view.
 * parseIntent decides between two setups. In the new container, BottomNavigationManager binds tabs
 * from parcelled tab data and the default tab is BUSINESS. In the old one, this activity creates
 * the home, message, optional live-assist and university fragments itself, then fetches a remote
 * menu that may insert a promotion tab at index 2. Every switch goes through show(), which keeps
 * currentTab, fragmentMap and tabAddedMap in step within one fragment transaction. New intents,
 * user-info refreshes and menu results rebuild the tab bar and the fragment maps.
 */
package com.kuaishou.biz_misc

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.google.android.material.tabs.TabLayout
import com.kuaishou.base_rn.init.page.KwaiRnFragment
import com.kuaishou.biz_misc.newcontainer.BottomNavigationManager
import com.kuaishou.biz_misc.newcontainer.ContainerSwitchManager
import com.kuaishou.biz_misc.widget.util.WidgetIntentUtil
import com.kuaishou.krn.dispatchEventToJs
import com.kuaishou.link.LinkManager
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.MessageBubbleSingleTon
import com.kuaishou.merchant.core.base.BaseFragmentActivity
import com.kuaishou.merchant.core.base.BasePageFragment
import com.kuaishou.merchant.core.base.IPageSelectListener
import com.kuaishou.merchant.core.message.shoot.PushTroubleShooting
import com.kuaishou.merchant.core.model.MainMenuBean
import com.kuaishou.merchant.core.model.Tab
import com.kuaishou.merchant.core.model.UserInfoDataBean
import com.kuaishou.merchant.core.network.model.BaseDataBean
import com.kuaishou.merchant.core.reddot.RedDotEventEntity
import com.kuaishou.merchant.core.reddot.RedDotEventType
import com.kuaishou.merchant.core.reddot.RedDotManager
import com.kuaishou.merchant.core.rxbus.RxBus
import com.kuaishou.render.engine.communication.SPB
import com.kwai.android.common.ext.set
import com.kwai.library.widget.popup.toast.ToastUtils
import com.kwai.yoda.model.LaunchModel
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.gifshow.widget.cdn.KwaiLottieAnimationView
import com.velbeno.utility.RomUtils
import com.velbeno.utility.TextUtils
import app.BubbleManager
import app.LivePlanController
import app.SwitchConfigKeys
import app.config2.SwitchConfigManager
import entry.EntryIntentHandler
import extras.IntentUtils2
import extras.UriQueryUtils
import zenravik.ZenraVikViewModel
import app.image.ImageCallback
import app.image.ImageLoader2
import json.GsonUtil
import app.log3.ShopCodebaseLog
import app.log3.ShopErrorLog
import mainmenu.NotificationApi
import api.config.NetworkUtils2
import app.perf3.AppPerformanceUtil
import app.account.ConfigPlugin
import app.account.HomePlugin
import app.account.LoginPlugin
import app.account.MerchantHostPlugin
import plugin.WorkbenchPlugin
import app.prefs.user.ProfilePrefs
import app.prefs.user.ShopPrefs
import app.main.RedDotAccountConsumer
import app.main.RedDotBadgeConsumer
import app.resource2.ResourceUtils
import resume.ResumeTaskManager
import rn.DefaultBackBtnHandler
import app.flag2.*
import app.service2.ServiceRegistry
import app.storage.StorageHelper
import tabs.setOnTabSelectedListener
import teen.TeenModeManager
import track.UniversityTracker
import app.config9.UrlConfig
import userinfo.MerchantApiService
import app.util.ErrorUtil
import util.LaunchHelper
import app.util.StartTimeLogger
import app.util.StatLogger2
import app.util.UriParamsParser
import app.webview5.WebViewFragment
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * invokeDefaultOnBackPressed and hideLivePlan have empty bodies, so those two callbacks change
 * nothing on this screen; back presses are handled in onKeyDown instead.
 */
class MainActivity : BaseFragmentActivity(), DefaultBackBtnHandler, LivePlanController {

  companion object {
    /**
     * Two reselects of the same tab this many milliseconds apart or closer count as a double tap
     * in onTabReselected.
     */
    const val DOUBLE_CLICK_MS = 300L

    const val TAG = "MerchantMainActivity"

    /**
     * Key of the menu-driven promotion tab in fragmentMap, tabAddedMap and tabViewMap; unlike the
     * other keys it has no MenuTab constant and is built in onMainMenuLoaded.
     */
    const val BIG_PROMOTION_KEY = "big_promotion"

    /**
     * When this boolean extra is true, onCreate shows the toast from R.string.stroage_not_enough.
     */
    const val ARG_IS_SAME_USER = "is_same_login"

    /** Runs the page-TTI handler of [activity]; the TTI subscriber's listener object calls it. */
    @JvmStatic
    fun dispatchPageTtiFinished(activity: MainActivity, event: String?) {
      activity.onPageTtiFinished(event)
    }

    /**
     * Runs the side-bar jump that the shared side-bar listener receives. Like the
     * "jumpToSideBarPage" subscriber, it refreshes the home page; the payload is not read.
     */
    @JvmStatic
    fun dispatchSideBarJump(json: String?) {
      (ServiceRegistry.get(817290680) as HomePlugin).refreshHome()
    }

    /**
     * Counts above 99 are capped, so 5 shows "5" and 120 shows "99+"; zero or a negative count
     * hides the badge with GONE, so it takes no space.
     */
    private fun setMessageBadgeCount(count: Int, badge: TextView) {
      if (count > 0) {
        with(badge) {
          visibility = View.VISIBLE
          val str = if (count > 99) {
            "99+"
          } else {
            count.toString()
          }
          ShopCodebaseLog.d("RedDotBugFix", "message tab red dot show $str")
          setText(str)
        }
      } else {
        ShopCodebaseLog.d("RedDotBugFix", "message tab red dot hide")
        badge.visibility = View.GONE
      }
    }
  }

  /**
   * Tab key to fragment. The same map is passed to BottomNavigationManager, so entries put or
   * cleared here are seen through that argument. A key missing here makes jumpToTargetTab fall
   * back to defaultTab.
   */
  private val fragmentMap: MutableMap<String, Fragment> = LinkedHashMap()

  /**
   * Tab key to TabLayout.Tab, filled by createTabItem. removeAllTabs does not clear it, so entries
   * stay until the next createTabItem for that key overwrites them.
   */
  private val tabViewMap: MutableMap<String, TabLayout.Tab> = mutableMapOf()
  /**
   * Key of the fragment show() last displayed; show() sets it only after committing, and setupTabs
   * resets it.
   */
  var currentTab: String = MenuTab.HOME.des

  /**
   * HOME for the old container and BUSINESS for the new one, set in setupTabs; it is used whenever
   * the requested tab has no fragment.
   */
  private var defaultTab: String = MenuTab.HOME.des

  /**
   * Set only in onMainMenuLoaded, when the menu has at least one entry; the guide icon's click
   * listener reads it, and that listener is only installed after it is set.
   */
  private lateinit var bigPromotionTab: MenuTab

  /**
   * Whether show() has added each key's fragment to the fragment manager. false means the next
   * show() must add it under the tag "tag_<key>"; true means it only needs show and max-lifecycle
   * changes. A key missing from this initial set is added on first use and then recorded.
   */
  private val tabAddedMap: MutableMap<String, Boolean> = mutableMapOf(
    MenuTab.HOME.des to false,
    MenuTab.MESSAGE.des to false,
    MenuTab.LIVE_ASSIST.des to false,
    MenuTab.UNIVERSITY.des to false,
    MenuTab.BUSINESS.des to false,
    MenuTab.COMMODITY.des to false,
    MenuTab.ORDER.des to false,
    MenuTab.MINE.des to false,
    BIG_PROMOTION_KEY to false
  )

  /**
   * True only when the stored preference allows it and the intent's isShowLivePlan is true;
   * user-info refreshes recompute it from the preference and the server flag.
   */
  private var hasLiveAssist = false
  /**
   * Decided in parseIntent; it ends up true only when tabData is present.
   */
  private var useNewContainer = false
  /**
   * Kept so onDestroy can remove the same instance from the lifecycle observers.
   */
  private var containerSwitchManager: ContainerSwitchManager? = null
  /**
   * Set in onMainMenuLoaded before the promotion tab is created; when it is null, createTabItem
   * uses primary_white_1.
   */
  private var bigPromotionTextColor: ColorStateList? = null

  /**
   * From the intent extra isShowLivePlan, which defaults to true; clearTabs copies it into
   * hasLiveAssist.
   */
  private var showLivePlan = false

  /**
   * Ids returned by SPB.Event.addGlobalSubscriber, used to unsubscribe; they are empty until
   * subscribeGlobalEvents runs.
   */
  private var sideBarSubscriberId: String = ""
  private var ttiSubscriberId: String = ""
  /**
   * Created first in onCreate because tab selection and bottom-navigation reports call it.
   */
  private lateinit var floatingViewModel: ZenraVikViewModel
  private var bottomNavigationManager: BottomNavigationManager? = null
  /**
   * Shows and clears tab bubbles and holds the mine-tab reminder text that reportBottomNavigation
   * reads.
   */
  private var tabBubbleManager: TabBubbleDelManager? = null
  private var tabLayout: TabLayout? = null

  /**
   * Parcelled tab description for the new container, taken from the newContainerData bundle or,
   * failing that, from getTab.
   */
  private var tabData: Tab? = null
  /**
   * True while the university tab is current, so show() reports enter and leave once per visit
   * rather than on every switch.
   */
  private var universityReported: Boolean = false
  /**
   * Tab restored from saved state. jumpToTargetTab uses it once, only when the intent names no
   * tab, and then clears it.
   */
  private var pendingPosition: String? = null
  /**
   * Set when the menu auto-selects the promotion tab, so the next show() of that key skips the
   * expose report.
   */
  private var skipBigPromotionShow = false
  /**
   * Set when the intent targeted the message tab; it keeps onMainMenuLoaded from auto-selecting
   * the promotion tab.
   */
  private var messageTabJumped = false
  /**
   * Reset to 0 in onTabSelected, so the first reselect after a tab switch always has a gap above
   * 300 ms and never counts as a double tap.
   */
  private var lastReselectTime = 0L
  /**
   * A back press more than 2000 ms after this time shows the hint; a press within 2000 ms exits.
   */
  private var lastBackPressTime: Long = 0
  /**
   * The promotion guide icon once it is shown. show() makes it INVISIBLE while the promotion tab
   * is current, and clearTabs drops the reference.
   */
  var bigPromotionView: View? = null

  /**
   * Both consumers hold this activity through a WeakReference; onCreate registers them with
   * RedDotManager and onDestroy unregisters them.
   */
  private var redDotListener: RedDotBadgeConsumer? = null

  private var redDotBadgeListener: RedDotAccountConsumer? = null

  /**
   * The listener that currently aligns the guide icon, kept so setupBigPromotionLayout can remove
   * it before adding a new one.
   */
  private var bigPromotionLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

  /**
   * Raw coordinates of the last ACTION_DOWN seen while the default tab is showing, compared at
   * ACTION_UP.
   */
  private var touchDownX = 0f
  private var touchDownY = 0f

  /**
   * Time of the last ACTION_UP that got past the 1500 ms debounce.
   */
  private var lastSwipeTime: Long = 0

  override fun getPageName(): String {
    return "MERCHANT_MAIN_PAGE"
  }

  /**
   * Watches for a right swipe only while the default tab is current; on any other tab, events go
   * straight to super.
   */
  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    if (currentTab != defaultTab) {
      return super.dispatchTouchEvent(ev)

    } else {
      ev?.let {
        when (it.action) {
          MotionEvent.ACTION_DOWN -> {
            touchDownX = ev.rawX
            touchDownY = ev.rawY

            StringBuilder().append("onAction_down: ").append(touchDownX).toString()
          }
          MotionEvent.ACTION_UP -> {

            // An UP within 1500 ms of the last counted UP skips the swipe check, and it does not
            // restart the window.
            if (System.currentTimeMillis() - lastSwipeTime < 1500) {
              //防抖，1.5秒彻底一次滑动才有效
              return super.dispatchTouchEvent(ev)
            }
            // Every UP that gets past the debounce restarts the window, whether or not it turns
            // out to be a swipe.
            lastSwipeTime = System.currentTimeMillis()

            // A swipe needs more than 300 px of rightward travel and less than 50 px of vertical
            // drift. Example: down at (100, 500) and up at (450, 520) gives dx 350 and dy 20, so
            // home is refreshed and true is returned without calling super, and child views never
            // receive that UP.
            if (it.rawX - touchDownX > 300
              && abs(it.rawY - touchDownY) < 50
            ) {
              StringBuilder().append("onAction_up: ")
                .append(touchDownX).append(", ").append(ev.rawX).toString()
              (ServiceRegistry.get(817290680) as HomePlugin).refreshHome()
              return true
            }
            return super.dispatchTouchEvent(ev)
          }

        }
      }

      return super.dispatchTouchEvent(ev)
    }
  }

  /**
   * Order matters. parseIntent sets useNewContainer, tabData and showLivePlan, which initTabLayout
   * and setupTabs read. setupTabs fills fragmentMap, which jumpToTargetTab needs in order to pick
   * a tab.
   */
  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    floatingViewModel = ViewModelProviders.of(
      this@MainActivity
    ).get(
      ZenraVikViewModel::class.java
    )
    StartTimeLogger.log("MainActivity  onCreate ")
    setContentView(getLayoutId())
    PushTroubleShooting.getInstance().initialize()
    window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
    parseIntent(intent)
    // Either the stored flag or the intent's isShowLivePlan being false turns live assist off.
    hasLiveAssist = ShopPrefs.getShowLivePlan()
    if (!showLivePlan) {
      hasLiveAssist = false
    }
    initTabLayout()
    val manager = ContainerSwitchManager(this)
    lifecycle.addObserver(manager)
    containerSwitchManager = manager
    // After recreation, the saved tab key waits here; jumpToTargetTab uses it only when the intent
    // names no tab.
    if (savedInstanceState != null) {
      pendingPosition = savedInstanceState.getString("position", defaultTab)
    }

    redDotListener = RedDotBadgeConsumer(WeakReference(this))

    RedDotManager.getInstance().register(redDotListener)


    redDotBadgeListener = RedDotAccountConsumer(WeakReference(this))

    RedDotManager.getInstance().register(redDotBadgeListener)


    // Runs after the tabs are built so the target key can be found in fragmentMap; it also
    // performs the switch to that tab.
    jumpToTargetTab()
    subscribeGlobalEvents()

    if (IntentUtils2.getBooleanExtra(intent, ARG_IS_SAME_USER, false)) {
      ToastUtils.showInfo(ResourceUtils.string(R.string.stroage_not_enough))
    }

    // Forwards the launch URI's query parameters as a global sticky event.
    reportUriParams(intent)

    WidgetIntentUtil.handleWidgetIntent(intent, this)

  }

  fun getLayoutId(): Int {
    return R.layout.merchant_main_activity
  }

  /**
   * The TTI subscription is removed by its own handler after the first event; the side-bar one
   * lasts until onDestroy.
   */
  private fun subscribeGlobalEvents() {
    sideBarSubscriberId = SPB.Event.addGlobalSubscriber("jumpToSideBarPage") { showFloatingPanel(it) }
    ttiSubscriberId = SPB.Event.addGlobalSubscriber("merchant_page_tti_did_finish") { onPageTtiFinished(it) }
  }

  override fun invokeDefaultOnBackPressed() {
  }

  /**
   * Undoes what onCreate set up: the red-dot consumers, both global subscribers and the lifecycle
   * observer. It also releases the message host plugin, stores false under krnWidget in the
   * krnWidget preferences, and dismisses every bubble shown for this activity.
   */
  override fun onDestroy() {
    super.onDestroy()
    RedDotManager.getInstance().unregister(redDotListener)
    RedDotManager.getInstance().unregister(redDotBadgeListener)

    (ServiceRegistry.get(317494678) as MerchantHostPlugin).release()

    val sharedPreferences = getSharedPreferences(
      "krnWidget",
      Context.MODE_PRIVATE
    )
    sharedPreferences.set("krnWidget", false)
      .edit()
      .commit()
    if (!TextUtils.isEmpty(sideBarSubscriberId)) {
      SPB.Event.removeSubscriber(sideBarSubscriberId)
    }

    containerSwitchManager?.let {
      lifecycle.removeObserver(it)
    }
    SPB.Event.removeSubscriber(ttiSubscriberId)
    BubbleManager.dismissAll(this)
  }

  override fun hideLivePlan() {
  }

  /*
  主要处理双击退出
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // Back is consumed unless LinkManager reports showing. A first press, or one more than 2000 ms
    // after the last hint, shows the hint and records the time. A press within 2000 ms finishes
    // all activities and kills the process, so nothing after it runs.
    if (keyCode == KeyEvent.KEYCODE_BACK && !LinkManager.isShowing()) {
      if (System.currentTimeMillis() - lastBackPressTime > 2000) {
        ToastUtils.show("再按一次返回键退出")
        lastBackPressTime = System.currentTimeMillis()
      } else {
        App.getInstance().finishAllActivities()
        android.os.Process.killProcess(android.os.Process.myPid())
      }
      return true
    }
    return super.onKeyDown(keyCode, event)
  }

  /**
   * Container view into which show() adds tab fragments.
   */
  fun getContainerId(): Int {
    return R.id.activity_container
  }

  /**
   * Rebuilds the whole screen for the new intent. setIntent must come first because parseIntent
   * reads the bundle and the is_new_container extra through getIntent(). removeFlaggedFragments
   * must run before clearTabs, because clearTabs empties fragmentMap, which removeFlaggedFragments
   * needs to find the added fragments.
   */
  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    setIntent(intent)
    parseIntent(intent)
    removeFlaggedFragments()
    clearTabs()
    // Bubbles are shown again once the rebuilt tabs are laid out, using the tab data parseIntent
    // just read.
    tabBubbleManager?.showBubblesWhenLaidOut(tabData)
    ShopCodebaseLog.d(TAG, "onNewIntent: activity")

    jumpToTargetTab()

    reportUriParams(intent)

    WidgetIntentUtil.handleWidgetIntent(intent, this)
  }

  /**
   * Each resume refreshes the message badge, checks teen mode and runs the resume tasks.
   */
  override fun onResume() {
    super.onResume()
    RedDotManager.getInstance().refresh(
      RedDotEventType.RED_DOT_BADGE)
    TeenModeManager.checkTeenMode()
    StringBuilder().append("rom is ").append(RomUtils.getRomName()).toString()
    StringBuilder().append("rom is magic ?").append(RomUtils.isMagicOs()).toString()
    ResumeTaskManager.getInstance().onAppResume()

  }

  /**
   * Saves only the current tab key under "position"; onCreate reads it back into pendingPosition.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    outState.putString("position", currentTab)
  }

  /**
   * Creates the navigation and bubble managers from the current useNewContainer, intent and
   * tabData, so it must run after parseIntent. The listener is attached before setupTabs adds
   * tabs. TabLayout selects the first tab added to an empty bar, so that first add already reaches
   * onTabSelected.
   */
  private fun initTabLayout() {
    val layout = findViewById<TabLayout>(R.id.bottom_navigation)
    tabLayout = layout
    bottomNavigationManager = BottomNavigationManager(
      layout,
      fragmentMap,
      tabViewMap,
      useNewContainer,
      intent,
      this,
      this
    )
    tabBubbleManager = TabBubbleDelManager(tabLayout, tabData, this, tabViewMap)
    tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      // With the reClickHomeTabToRefreshPage switch on, reselecting home or mine refreshes the
      // workbench home page and stops. Otherwise the navigation manager is told, live assist gets
      // a JS "refresh" event, and any other tab is checked for a double tap.
      override fun onTabReselected(tab: TabLayout.Tab) {
        ShopCodebaseLog.d(TAG, "onTabReselected:" + tab.position + "; times:" + System.currentTimeMillis())
        val booleanSwitch = SwitchConfigManager.getInstance().getBooleanValue("reClickHomeTabToRefreshPage", false)
        if (booleanSwitch) {
          if ((tab.tag as? MenuTab)?.des == MenuTab.HOME.des) {
            refreshHomeTab(tab)
            return
          }
          if ((tab.tag as? MenuTab)?.des == MenuTab.MINE.des) {
            refreshHomeTab(tab)
            return
          }
        }

        // Runs before the live-assist and double-tap checks, so the manager sees every reselect
        // that the home and mine branch did not consume.
        bottomNavigationManager?.onTabReleaseSelected(tab)
        if (hasLiveAssist) {
          if ((tab.tag as? MenuTab)?.des == MenuTab.LIVE_ASSIST.des) {
            dispatchEventToJs(fragmentMap[MenuTab.LIVE_ASSIST.des], "refresh", 0)
            return
          }
        }
        // Example: reselects at t=1000 and t=1200 give a gap of 200, which is at most 300, so a
        // StorageHelper is dispatched on RxBus. The stored time stays 1000, so a third reselect at
        // t=1600 has a gap of 600 and starts a new window.
        val currentTimes = System.currentTimeMillis()
        val last = currentTimes - lastReselectTime
        if (last > DOUBLE_CLICK_MS) {
          lastReselectTime = currentTimes
        } else {
          RxBus.INSTANCE.dispatch(StorageHelper())
          ShopCodebaseLog.d(TAG, "skip to unread!")
        }
      }

      // The tag is cast to MenuTab without a check, so every tab needs the MenuTab tag that
      // createTabItem sets. ORDER skips show(), the icon animation and the promotion icon; only
      // the navigation and bubble managers see it.
      override fun onTabSelected(tab: TabLayout.Tab) {
        ShopCodebaseLog.d(TAG, "onTabSelected: ${tab.position}")
        val menu = tab.tag as MenuTab

        if (menu.des != MenuTab.ORDER.des) {
          show(menu.des)
          changeTabViewState(tab, true)
          if (hasLiveAssist && menu.des == MenuTab.LIVE_ASSIST.des) {
            floatingViewModel.onLiveTabSelected()
          }
          // In the old container's tab order, position 1 holds MESSAGE.
          if (tab.position == 1) {
            // 选中消息tab关闭泡泡
            MessageBubbleSingleTon.getInstance().dismissBubble()
          }
          updateBigPromotionIcon(tab, true)
        }

        bottomNavigationManager?.onTabSelect(tab)
        tabBubbleManager?.onTabClicked(tab)
        // A reselect right after switching tabs therefore cannot count as a double tap.
        lastReselectTime = 0
      }

      // Resets the icon to its first frame, removes the bold title and switches the promotion icon
      // back to its normal image.
      override fun onTabUnselected(tab: TabLayout.Tab) {
        ShopCodebaseLog.d(TAG, "onTabUnselected: ${tab.position}")
        changeTabViewState(tab, false)
        bottomNavigationManager?.onTabUnSelect(tab)
        updateBigPromotionIcon(tab, false)
      }
    })

    setupTabs()
  }

  /**
   * Reads isShowLivePlan from the intent passed in. For useNewContainer, a query value
   * isUseNewContainer overrides the extra and the stored flag, and the result is forced false
   * without tabData, then stored under isNewContainer. Example: with extra false, stored true and
   * tabData present, the result is true. Adding the query isUseNewContainer=false makes it false.
   */
  private fun parseIntent(intent: Intent?) {
    if (intent != null) {
      showLivePlan = IntentUtils2.getBooleanExtra(intent, "isShowLivePlan", true)

      try {
        var kshopNewContainerData = getIntent()?.getBundleExtra("newContainerData")
        // isUseNewContainer from the intent only takes effect when set true; once ShopRouterCache
        // holds true for "isNewContainer", the intent value is ignored
        val isNewContainerSwitch = getIntent()?.getBooleanExtra("is_new_container", false) == true
        useNewContainer = (isNewContainerSwitch || getBoolean("isNewContainer")) == true

        tabData = kshopNewContainerData?.getParcelable("tabData")
        intent.getData()?.let {
          val useNewContainerQuery = it.getQueryParameter("isUseNewContainer")
          if (useNewContainerQuery != null) {
            useNewContainer = useNewContainerQuery.toBoolean()
          }
        }

        if (tabData == null) {
          tabData = getTab("tabData")
        }

        // Always true only if it is set true with the tabData
        useNewContainer = if (tabData != null) useNewContainer else false
        putBoolean("isNewContainer", useNewContainer)

        ShopCodebaseLog.i(TAG, "isUseNewContainer: $useNewContainer ---- ${getIntent()?.getBooleanExtra("is_new_container", false)}")
      } catch (e: Exception) {
        ShopErrorLog.logMessage(TAG, "parseIntent error ${e.message}")
      }
    }
  }

  /**
   * Fills fragmentMap for the old container without adding anything to the fragment manager;
   * show() adds each fragment the first time its tab is shown. When the plugin returns null, the
   * message key gets a plain Fragment, so the key is always present.
   */
  private fun initTabFragments() {
    fragmentMap[MenuTab.HOME.des] = (ServiceRegistry.get(-1296014602) as WorkbenchPlugin).createHomeFragment()
    val merchantHostPlugin = ServiceRegistry.get(317494678) as MerchantHostPlugin
    fragmentMap[MenuTab.MESSAGE.des] = merchantHostPlugin.createFragment(intent) ?: Fragment()
    if (hasLiveAssist) {
      // accountType is 2 for a sub-account and 1 otherwise; it is appended with the role to the
      // first URL passed to the live-assist fragment.
      val accountType = if ((ServiceRegistry.get(1005742908) as LoginPlugin).isSubAccount()) 2 else 1
      val accountRole = ProfilePrefs.getRoleType()
      var titleStr = String.format("&account_type=%s&account_role=%s", accountType, accountRole)

      fragmentMap[MenuTab.LIVE_ASSIST.des] = KwaiRnFragment.newInstance("ksshop://krn?bundleId=KwaishopBLiveAssist&componentName=KwaishopBLiveAssist&themeStyle=1&isOnTab=true&title=" + titleStr, "ksshop://krn?bundleId=KwaishopBLiveAssist&componentName=KwaishopBLiveAssist&themeStyle=1&isOnTab=true&title=")
    }
    // The university URL is read once here, while show() re-reads it on every enter and leave
    // report.
    val webViewModel = LaunchModel.Builder(getUniversityUrl())
    val bundle = webViewModel.build()
    val webViewFragment = WebViewFragment.newInstance(bundle)
    fragmentMap[MenuTab.UNIVERSITY.des] = webViewFragment
  }

  /**
   * Handler for jumpToSideBarPage; the url is not read.
   */
  private fun showFloatingPanel(url: String?) {
    (ServiceRegistry.get(817290680) as HomePlugin).refreshHome()
  }

  /**
   * Reports TTI, tells LaunchHelper the main page is ready and unsubscribes, so this handler runs
   * at most once per subscription.
   */
  private fun onPageTtiFinished(event: String?) {
    AppPerformanceUtil.reportTti()
    LaunchHelper.onMainPageReady(this)
    SPB.Event.removeSubscriber(ttiSubscriberId)
  }

  /**
   * Does nothing without live assist. It is called after each outcome of the menu request: empty,
   * loaded or failed.
   */
  @SuppressLint("CheckResult")
  private fun attachFloatingView() {
    if (!hasLiveAssist) {
      return
    }
    floatingViewModel.showFloatingView(this, findViewById<FrameLayout>(R.id.root), findViewById<View>(R.id.nav_live))
  }

  /**
   * The config plugin's AB flag picks one of two page ids, and the second argument is fixed at 4.
   * An empty or missing menu attaches the floating view and is filtered out, so onMainMenuLoaded
   * only receives a non-empty menu.
   */
  private fun loadMainMenu() {
    val testAB = (ServiceRegistry.get(1656278170) as ConfigPlugin).isMainMenuAbTest()
    val pageId = if (testAB) {
      "R553YgpLnhQ"
    } else {
      "YhDSatsRsjE"
    }
    NetworkUtils2.create(NotificationApi::class.java)
      .getMainMenu(pageId, 4)?.filter { result ->
        val data = result.data?.menu
        if (data.isNullOrEmpty()) {
          attachFloatingView()
        }
        !data.isNullOrEmpty()
      }
      ?.subscribe({
        onMainMenuLoaded(it)
      },{
        onMainMenuError(it)
      })
  }

  /**
   * A fixed tab loads menu.lottie as a Lottie asset, synchronously, and the !! throws if that load
   * yields no composition. The promotion tab instead loads menu.lottie as an image URL and applies
   * its text colors. Each tab gets menu.viewId as the id of its custom view, so
   * findViewById(R.id.nav_taoqi) and the like can find it.
   */
  private fun createTabItem(tabLayout: TabLayout, menu: MenuTab): TabLayout.Tab {
    val tab = newTab(tabLayout)
      .setText(menu.title)

    if (menu.des != BIG_PROMOTION_KEY) {
      val composition = LottieCompositionFactory.fromAssetSync(this, menu.lottie).value!!
      tab.customView?.findViewById<LottieAnimationView>(R.id.lottie_image)?.apply {
        setComposition(composition)
      }
    } else {
      tab.customView?.findViewById<KwaiImageView>(R.id.big_promotion_image)?.let {
        loadTabIcon(menu.lottie, it)
        it.visibility = View.VISIBLE
      }
      tab.customView?.findViewById<TextView>(android.R.id.text1)?.apply {
        setTextColor(bigPromotionTextColor ?: ResourceUtils.colorStateList(R.color.primary_white_1))
      }
    }

    tab.customView?.id = menu.viewId

    tab.setTag(menu)
    tabViewMap[menu.des] = tab
    return tab
  }

  private fun newTab(tabLayout: TabLayout): TabLayout.Tab {
    return tabLayout.newTab().setCustomView(R.layout.layout_tab)
  }

  /**
   * The fixed tabs come first, so the promotion tab from the menu can later be inserted at index
   * 2.
   */
  private fun loadMenuTabs() {
    tabLayout?.let {
      addTabs(it)
    }
    loadMainMenu()
  }

  /**
   * Order HOME, MESSAGE, [LIVE_ASSIST], UNIVERSITY. MESSAGE at index 1 is what changeRedDotStatus
   * and onPageRefreshed look up.
   */
  private fun addTabs(tabLayout: TabLayout) {
    with(MenuTab) {
      tabLayout.addTab(createTabItem(tabLayout, HOME))
      tabLayout.addTab(createTabItem(tabLayout, MESSAGE))
      if (hasLiveAssist) {
        tabLayout.addTab(createTabItem(tabLayout, LIVE_ASSIST))
      }
      tabLayout.addTab(createTabItem(tabLayout, UNIVERSITY))
    }
  }

  /**
   * The key comes from the tabPosition extra, else the URI query "tab", else pendingPosition. The
   * business and main keys are then swapped to suit the container: "main" becomes "business" in
   * the new container, and "business" becomes "main" in the old one.
   */
  private fun jumpToTargetTab() {
    var tabPosition: String? = IntentUtils2.getStringExtra(intent, "tabPosition")
    StringBuilder().append("jumpToTargetTab: tabPosition: ").append(tabPosition).toString()
    if (tabPosition == null) {
      val tabNameFromSchema = UriQueryUtils.getQueryParameter(intent.getData(), "tab", "")
      ShopCodebaseLog.d(
        TAG,
        "tabName = $tabNameFromSchema" + "  intent.data = ${intent.getData()}"
      )
      if (!TextUtils.isEmpty(tabNameFromSchema)) {
        tabPosition = tabNameFromSchema
      }
    }
    if (tabPosition == null) {
      tabPosition = pendingPosition
      pendingPosition = null
    }

    ShopCodebaseLog.d(TAG, "jumpToTargetTab: $tabPosition")

    // The push and launch handlers run on every jump, including the one from onNewIntent.
    EntryIntentHandler.getInstance().handlePushIntent(intent)
    EntryIntentHandler.getInstance().handleLaunchIntent(intent)

    if (tabPosition == MenuTab.MESSAGE.des) {
      // 目标是消息tab时，不再自动选中大促tab
      messageTabJumped = true
    }
    // 新容器默认tab为business，老容器默认tab为main
    if (tabPosition == MenuTab.BUSINESS.des) {
      if (!useNewContainer) {
        tabPosition = MenuTab.HOME.des
      }
    } else if (tabPosition == MenuTab.HOME.des && useNewContainer) {
      tabPosition = MenuTab.BUSINESS.des
    }

    // A null or unknown key, or the promotion key before the menu has loaded, has no fragment and
    // falls back to defaultTab.
    if (fragmentMap[tabPosition] != null) {
      show(tabPosition ?: defaultTab)
    } else {
      show(defaultTab)
    }

    // Passes the tab recorded for the key show() settled on. The last call sets its icon to the
    // final frame without animating, and it returns early if no tab is recorded for currentTab.
    tabLayout = findViewById<TabLayout>(R.id.bottom_navigation)
    tabLayout?.let {
      setOnTabSelectedListener(it, tabViewMap[currentTab])
    }
    changeTabViewState(tabViewMap[currentTab] ?: return, true, false)
  }

  /*
   状态变更响应
   */
  private fun changeTabViewState(tab: TabLayout.Tab, isSelected: Boolean, changeOnly: Boolean = true) {
    // A user selection plays the animation. A selection with changeOnly false jumps to the last
    // frame. Unselecting cancels and resets to frame 0. The title is fake-bolded only while
    // selected.
    val lottieAnimationView =
      tab.customView?.findViewById<LottieAnimationView>(R.id.lottie_image)
    if (isSelected && changeOnly) {
      lottieAnimationView?.playAnimation()
    } else if (isSelected) {
      lottieAnimationView?.cancelAnimation()
      lottieAnimationView?.setProgress(1F)
    } else {
      lottieAnimationView?.cancelAnimation()
      lottieAnimationView?.setProgress(0F)
    }
    tab.customView?.findViewById<TextView>(android.R.id.text1)?.paint?.isFakeBoldText = isSelected
  }

  /**
   * Evaluated on each call, so each enter and leave report uses the useNewUniversityUrlPath switch
   * value at that moment.
   */
  private fun getUniversityUrl(): String {
    return UrlConfig.universityUrl + if (SwitchConfigKeys.instance.getBooleanSwitch("useNewUniversityUrlPath", false)) {
      "/h5/homePage?layoutType=4&from=merchant"
    } else {
      "/merchant?hideLeft=1&hyId=merchant_university&noBackNavi=true"
    }
  }

  /**
   * States are matched in order: selected and enabled gets primary, any other enabled state gets
   * secondary.
   */
  private fun createTabTextColor(primary: Int, secondary: Int): ColorStateList {
    return ColorStateList(
      arrayOf(
        intArrayOf(android.R.attr.state_selected, android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_enabled)
      ),
      intArrayOf(primary, secondary)
    )
  }

  /**
   * The bitmap callback only resizes the view; setImageURI shows the image. The width keeps the
   * bitmap's aspect ratio at the view's height, rounded: height 60 with a 300x100 bitmap gives
   * 60*300/100+0.5 = 180.5, so the width becomes 180.
   */
  private fun loadTabIcon(url: String?, imageView: KwaiImageView?) {
    ImageLoader2.loadUrlImage(url, object : ImageCallback {
      override fun onBitmap(bitmap: Bitmap?) {
        bitmap?.let {
          val layoutParams = imageView?.layoutParams
          layoutParams?.let {
            // 按图片宽高比调整宽度
            it.width = (it.height.toDouble() * bitmap.width / bitmap.height + 0.5).toInt()
            imageView?.layoutParams = it
          }
        }
      }
      override fun onProgress(progress: Float) {}
      override fun onDrawable(drawable: android.graphics.drawable.Drawable?) {}
    })

    imageView?.setImageURI(url)
  }

  /*
  菜单加载回调，对大促tab进行处理
   */
  private fun onMainMenuLoaded(it: BaseDataBean<MainMenuBean>) {
    // Only the first menu entry is used. Its normalIcon becomes the tab's lottie and its
    // selectedIcon the selectedLottie, and the tab view gets the id nav_taoqi.
    val menuList = it.data?.menu?.get(0)
    if (menuList != null) {
      bigPromotionTab = MenuTab(
        BIG_PROMOTION_KEY,
        menuList.title,
        menuList.normalIcon,
        menuList.selectedIcon,
        null,
        null,
        R.id.nav_taoqi
      )
      // An empty titleSelectedColor keeps primary_white_1. Otherwise the menu color applies when
      // selected and primary_black_4 when not. Color.parseColor throws IllegalArgumentException on
      // a malformed color.
      bigPromotionTextColor = if (TextUtils.isEmpty(
          menuList.titleSelectedColor
        )
      ) {
        ResourceUtils.colorStateList(R.color.primary_white_1)
      } else {
        createTabTextColor(Color.parseColor(menuList.titleSelectedColor), ResourceUtils.color(R.color.primary_black_4))
      }

      // Index 2 places the tab after HOME and MESSAGE; adding at an index to a non-empty bar does
      // not select it.
      tabLayout?.let { tabLayoutReal ->
        tabLayoutReal.addTab(createTabItem(tabLayoutReal, bigPromotionTab), 2)
        tabLayoutReal.invalidate()
      }

      val guideGif = menuList.guideGifIcon

      // The guide icon only appears when a guide URL is given. Tapping it passes the promotion tab
      // to setOnTabSelectedListener.
      if (guideGif != null && !TextUtils.isEmpty(guideGif)) {
        this.findViewById<KwaiLottieAnimationView>(R.id.big_promotion_icon)
          ?.apply {
            LottieCompositionFactory.fromUrl(this@MainActivity, guideGif).addListener { lottieComposition ->
              setComposition(lottieComposition)
            }
            setOnClickListener {
              // 强制跳转到大促tab
              tabLayout?.let { tabLayoutReal ->
                setOnTabSelectedListener(tabLayoutReal, tabViewMap[bigPromotionTab.des])
              }
            }
            bigPromotionView = this
            visibility = View.VISIBLE
          }
      }

      // The promotion fragment only enters fragmentMap here, so before the menu arrives show()
      // finds no fragment for this key.
      val webViewModel = LaunchModel.Builder(menuList.jumpUrl)
        .setTopBarStyle("none")
      val bundle = webViewModel.build()
      val webViewFragment = WebViewFragment.newInstance(bundle)
      fragmentMap[bigPromotionTab.des] = webViewFragment

      // Auto-selection marks skipBigPromotionShow first, so the show() it leads to does not log an
      // expose.
      if (menuList.selected) {
        if (!messageTabJumped) {
          skipBigPromotionShow = true
          tabLayout = findViewById<TabLayout>(R.id.bottom_navigation)
          tabLayout?.let {
            setOnTabSelectedListener(it, tabViewMap[bigPromotionTab.des])
          }
        }
      }

      setupBigPromotionLayout()
      // The caller passes whether a guide gif URL exists as the isLive flag.
      reportHomeTabIn(menuList.selected, !guideGif.isNullOrEmpty())
    }

    attachFloatingView()
  }

  /*
  菜单加载error
   */
  private fun onMainMenuError(throwable: Throwable) {
    // A failed menu request still attaches the floating view.
    attachFloatingView()
    StringBuilder().append("getMainMenu: case throwable: ").append(throwable).toString()
  }

  /**
   * Removes any earlier listener, then aligns the guide icon only when the tab count is even. With
   * no layout the count is -1, and -1 % 2 is -1, so no listener is added. Example: HOME, MESSAGE,
   * promotion and UNIVERSITY make 4 and get a listener; with live assist there are 5 and none.
   */
  private fun setupBigPromotionLayout() {
    bigPromotionLayoutListener?.let {
      window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it)
    }
    bigPromotionLayoutListener = null
    if ((tabLayout?.tabCount ?: -1) % 2 == 0) {
      val getMainMenu = findViewById<View>(R.id.nav_taoqi)
      getMainMenu?.let { anchor ->
        StringBuilder().append("getMainMenu: ").append(anchor.left).append(' ').append(anchor.right)
          .append(", ").append(anchor.width).toString()
        // This listener replaces the previous one, and the alignment reruns on every global layout pass.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
          // 将大促引导图标与大促tab水平居中对齐
          alignBigPromotionView(anchor, this)
        }
        bigPromotionLayoutListener = listener
        anchor.viewTreeObserver.addOnGlobalLayoutListener(listener)
      }
    }
  }

  /**
   * Logged as a show event, with page_view always 1.
   */
  private fun reportHomeTabIn(selected: Boolean, isLive: Boolean) {
    val map = mutableMapOf<String, Any?>(
      "is_choose" to if (selected) 1 else 0,
      "is_live" to if (isLive) 1 else 0,
      "page_view" to 1
    )

    StatLogger2.logShow("SELLER_HOME_PAGE", "DACU_TAB_IN_HOME", map)
  }


  /**
   * Hides the old fragment and caps it at STARTED, then shows an already-added fragment at RESUMED
   * or adds a new one. All of this goes into one transaction, the caller's if given, else a new
   * one. After the commit come the currentTab update, page-select callbacks, the badge refresh,
   * reports and university tracking.
   */
  private fun show(key: String, reportPage: Boolean = true, transaction: FragmentTransaction? = null) {
    StringBuilder().append("show: ").append(key)
      .append(" currentTab : ").append(currentTab).toString()

    // The guide icon is hidden while the promotion tab is current and shown again for any other
    // tab.
    if (key == BIG_PROMOTION_KEY) {
      bigPromotionView?.setVisibility(View.INVISIBLE)
      if (skipBigPromotionShow) {
        skipBigPromotionShow = false
      } else {
        reportBigPromotionExpose(bigPromotionView != null)
      }
    } else {
      bigPromotionView?.visibility = View.VISIBLE
    }

    val internalTransaction =
      transaction ?: supportFragmentManager.beginTransaction()
    val oldFragment =
      fragmentMap[currentTab]

    // Only a fragment this activity recorded as added is capped; the empty catch swallows the
    // IllegalArgumentException that setMaxLifecycle can throw.
    if (oldFragment != null) {
      internalTransaction.hide(oldFragment)
      if (tabAddedMap[currentTab] == true) {
        // 只有添加的fragment才可以被执行生命周期方法
        try {
          internalTransaction.setMaxLifecycle(
            oldFragment, Lifecycle.State.STARTED
          )
        } catch (e: IllegalArgumentException) {
        }
      }
    }

    // A BasePageFragment gets onPageSelectChanged even if it also implements IPageSelectListener.
    if (oldFragment is BasePageFragment) {
      oldFragment.onPageSelectChanged(false)
    } else if (oldFragment is IPageSelectListener) {
      oldFragment.onPageUnSelect()
    }

    if (tabAddedMap[key] == true) {
      val frag = fragmentMap[key]
      if (frag != null) {
        internalTransaction.show(frag)
        try {
          internalTransaction.setMaxLifecycle(frag, Lifecycle.State.RESUMED)
        } catch (e: IllegalArgumentException) {
        }
      }
    } else {
      // A fragment already under "tag_<key>" that is not recorded as added, such as one the
      // fragment manager restored after recreation, is removed first so the new instance is not
      // stacked over it.
      tabAddedMap[key] = true
      val prevFragment =
        supportFragmentManager.findFragmentByTag("tag_$key")
      if (prevFragment != null) {
        if (prevFragment.isAdded) {
          ShopCodebaseLog.d(
            TAG, "remove " + prevFragment.javaClass.simpleName
          )
          internalTransaction.remove(prevFragment)
        }
      }
      val fragment = fragmentMap[key]
      if (fragment != null) {
        internalTransaction.add(getContainerId(), fragment, "tag_$key")
        internalTransaction.show(fragment)
      }

      // With no fragment for the key, the flag goes back to false so a later show() tries to add
      // it again.
      if (fragmentMap[key] == null) {
        tabAddedMap[key] = false
      }
    }

    fragmentMap[key]?.setUserVisibleHint(true)

    // A switch after onSaveInstanceState goes through instead of throwing, though that switch may
    // not be saved.
    internalTransaction.commitAllowingStateLoss()
    reportBottomNavigation(key)

    // currentTab changes only after the commit, so fragmentMap[currentTab] above still referred to
    // the old tab.
    currentTab = key
    val currentFragment =
      fragmentMap[currentTab]
    if (currentFragment is BasePageFragment) {
      currentFragment.onPageSelectChanged(true)
    } else if (currentFragment is IPageSelectListener) {
      currentFragment.onPageSelect()
    }
    // Entering the message tab refreshes the badge count.
    if (currentTab == MenuTab.MESSAGE.des) {
      RedDotManager.getInstance().refresh(
        RedDotEventType.RED_DOT_BADGE)
    }

    if (reportPage) {
      reportCurrentPage()
    }

    // Example: main, then university, then message reports enter on the second switch and leave on
    // the third; university to university reports nothing.
    if (currentTab == MenuTab.UNIVERSITY.des) {
      if (!universityReported) {
        universityReported = true
        UniversityTracker.onEnter(getUniversityUrl())
      }
    } else if (universityReported) {
      universityReported = false
      UniversityTracker.onLeave(getUniversityUrl())
    }
  }

  /**
   * Removes every fragment that tabAddedMap marks as added, clears those flags and commits at
   * once, so the removal is done before the tabs are rebuilt. If the fragment manager holds no
   * fragments at all, nothing runs and the flags stay as they were.
   */
  private fun removeFlaggedFragments() {
    val visibleFragments: List<Fragment> = supportFragmentManager.getFragments().toList()

    val transaction = supportFragmentManager.beginTransaction()
    if (visibleFragments.isNotEmpty()) {
      for ((key, value) in tabAddedMap) {
        if (value) {
          fragmentMap[key]?.let { it1 ->
            transaction.remove(it1)
          }
          tabAddedMap[key] = false
        }
      }
      transaction.commitNowAllowingStateLoss()
    }
  }

  /**
   * Unlike onCreate, hasLiveAssist is reset from the intent flag alone. The layout is dereferenced
   * with !!, so this throws if bottom_navigation is missing. After the current fragment gets its
   * unselect callback, fragmentMap is emptied and setupTabs builds everything again.
   */
  private fun clearTabs() {
    hasLiveAssist = showLivePlan
    findViewById<TabLayout>(R.id.bottom_navigation)!!.removeAllTabs()

    tabBubbleManager?.clearBubbles()
    bigPromotionView = null
    var fragmentTransaction = supportFragmentManager.beginTransaction()
      .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
    var fragment = fragmentMap[currentTab]
    if (fragment != null) {
      fragmentTransaction.hide(fragment)
      if (fragment is BasePageFragment) {
        fragment.onPageSelectChanged(false)
      } else if (fragment is IPageSelectListener) {
        fragment.onPageUnSelect()
      }
    }

    for ((key, value) in fragmentMap) {
      if (value != null) {
        fragmentTransaction.remove(value)
      }
    }

    fragmentMap.clear()

    setupTabs()
  }

  /**
   * The tab argument is not read, so home and mine reselects trigger the same workbench refresh.
   */
  private fun refreshHomeTab(tab: TabLayout.Tab) {
    val workbenchPlugin = ServiceRegistry.get(-1296014602) as WorkbenchPlugin
    workbenchPlugin.refreshHomePage()
  }

  /**
   * This does nothing in the new container. refreshEvroZa has no such guard.
   */
  fun refresh() {
    // Wraps the response body's data in a UserInfoDataBean with component "info" and result 1. A
    // null body makes the !! throw inside map, so the error callback runs instead.
    if (useNewContainer) {
      return
    }
    MerchantApiService.getInstance()
      .getUserInfo().map {
        val bean = UserInfoDataBean()
        bean.mComponent = "info"
        bean.mComponentResult = 1
        bean.mData = it.body()!!.mData
        bean
      }
      .subscribe({onUserInfoLoaded(it)},{onUserInfoError(it)})
  }

  /**
   * Same request and wrapping as refresh, but the result goes to onPageRefreshed, where isReset
   * decides whether live assist is rebuilt.
   */
  fun refreshEvroZa(isReset: Boolean) {
    MerchantApiService.getInstance()
      .getUserInfo().map {
        val bean = UserInfoDataBean()
        bean.mComponent = "info"
        bean.mComponentResult = 1
        bean.mData = it.body()!!.mData
        bean
      }
      .subscribe({onPageRefreshed(isReset,it)},{onPageRefreshError(it)})
  }

  fun changeRedDotStatus(redDotEventEntity: RedDotEventEntity) {
    // The badge shows the sum of four counts: 50, 30, 15 and 10 give 105, shown as "99+". The view
    // is looked up on tab 1, and the update is posted to that view so it runs on the UI thread.
    val redCount = redDotEventEntity.mCount + redDotEventEntity.mNotifyUnreadCount + redDotEventEntity.mKimCount + redDotEventEntity.mCooperateCount
    ShopCodebaseLog.i(
      TAG,
      "count: $redCount; mCount: ${redDotEventEntity.mCount}; notify: ${redDotEventEntity.mNotifyUnreadCount}; mCooperate: ${redDotEventEntity.mCooperateCount}"
    )
    val dp = findViewById<TabLayout>(R.id.bottom_navigation)?.getTabAt(1)?.view?.findViewById<TextView>(R.id.message_red_dot)
    dp?.post {
      setMessageBadgeCount(redCount, dp)
    }
  }

  /**
   * Shows the red dot on the mine tab when [show] is true and hides it otherwise. Only the new
   * container has a mine tab; without one nothing changes.
   */
  fun changeMineRedDotStatus(show: Boolean) {
    findViewById<View>(MenuTab.MINE.viewId)?.findViewById<View>(R.id.tab_red_dot)?.visibility =
      if (show) View.VISIBLE else View.GONE
  }

  /**
   * The new container changes nothing unless tabData exists; then it binds tabs and sets both
   * default and current to BUSINESS. The old container resets to HOME, creates the fragments, adds
   * the fixed tabs and requests the menu.
   */
  private fun setupTabs() {
    if (useNewContainer) {
      // 新融合容器
      tabData?.let {
        bottomNavigationManager?.bindTabs(it.tabItems, useNewContainer, intent)

        defaultTab = MenuTab.BUSINESS.des
        currentTab = MenuTab.BUSINESS.des
      }
    } else {
      defaultTab = MenuTab.HOME.des
      currentTab = MenuTab.HOME.des

      initTabFragments()
      loadMenuTabs()
    }
  }

  /**
   * Only a hierarchical URI with a non-empty encoded query is forwarded, as JSON of the parsed
   * map. An opaque URI or a missing query sends no event, and a failing dispatch is only logged.
   */
  private fun reportUriParams(intent: Intent?) {
    val uri = intent?.data
    val params: Map<String, String>? =
      if (intent == null
        || uri == null
        || !uri.isHierarchical //不是分层uri
        || TextUtils.isEmpty(uri.encodedQuery) //query参数为空
      ) {
        null
      } else {
        UriParamsParser.parseQueryParams(uri)
      }
    if (params != null) {
      try {
        SPB.Event.dispatchGlobalStickyEvent(
          "kwai_shop_start_url_params",
          GsonUtil.gson.toJson(params)
        )
      } catch (e: Exception) {
        ShopCodebaseLog.e("MerchantMainActivity",
          "uri 参数转发异常 uri = ${intent?.data?.toString()}", e)
      }
    }
  }

  /**
   * hasLiveAssist follows the stored flag but turns off when the server sets mHideLiveAssistant to
   * 1. The same transaction that removes the old fragments is passed to show(), so removal, add
   * and show commit together. Every added flag is cleared first so show() adds the new default
   * fragment.
   */
  private fun onUserInfoLoaded(dataBean: UserInfoDataBean) {
    hasLiveAssist = ShopPrefs.getShowLivePlan()
    if (dataBean.mData?.let {
        it.mHideLiveAssistant == 1
      } == true) {
      hasLiveAssist = false
    }

    val tabLayout = findViewById<TabLayout>(R.id.bottom_navigation)!!

    tabLayout.removeAllTabs()

    addTabs(tabLayout)


    var fragmentTransaction = supportFragmentManager.beginTransaction()
      .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
    val currentFragment =
      fragmentMap[currentTab]
    if (currentFragment != null) {
      fragmentTransaction.hide(currentFragment)
      if (currentFragment is BasePageFragment) {
        currentFragment.onPageSelectChanged(false)
      } else if (currentFragment is IPageSelectListener) {
        currentFragment.onPageUnSelect()
      }
    }

    for ((key, value) in fragmentMap) {
      if (value != null) {
        fragmentTransaction.remove(value)
      }
    }

    fragmentMap.clear()
    for (tabKey in tabAddedMap.keys.toList()) {
      tabAddedMap[tabKey] = false
    }

    initTabFragments()

    show(defaultTab, transaction = fragmentTransaction)

    RedDotManager.getInstance().refresh(
      RedDotEventType.RED_DOT_BADGE)
  }

  private fun onUserInfoError(t: Throwable) {
    ErrorUtil.logErrorWithMessage("ShopUserJudgeTask", "requestUserInfo", t)
  }

  /**
   * Rebuilds the old-container tabs as HOME, MESSAGE, [LIVE_ASSIST], UNIVERSITY. The message badge
   * is carried over: a visible "12" before the rebuild shows "12" again, and a hidden badge stays
   * GONE. Both lookups cast tab 1's view and use !! on the badge view.
   */
  private fun onPageRefreshed(isReset: Boolean, dataBean: UserInfoDataBean) {
    hasLiveAssist = ShopPrefs.getShowLivePlan()
    if (dataBean.mData?.let {
        it.mHideLiveAssistant == 1
      } == true) {
      hasLiveAssist = false
    }
    val tabLayout = findViewById<TabLayout>(R.id.bottom_navigation)!!

    // 消息红点
    val key = (tabLayout.getTabAt(1)?.view as ViewGroup).findViewById<TextView>(R.id.message_red_dot)!!
    val messageBadge =
      if (key.visibility == View.VISIBLE) {
        key.text?.toString() ?: "null"
      } else {
        ""
      }
    tabLayout.removeAllTabs()

    with(MenuTab) {
      tabLayout.addTab(createTabItem(tabLayout, HOME))
      tabLayout.addTab(createTabItem(tabLayout, MESSAGE))
    }

    val messageRedDot = (findViewById<TabLayout>(R.id.bottom_navigation)
      !!.getTabAt(1)?.view as ViewGroup).findViewById<TextView>(R.id.message_red_dot)!!
    if (TextUtils.isEmpty(messageBadge) == false) {
      messageRedDot.visibility = View.VISIBLE
      messageRedDot.text = messageBadge
    } else {
      messageRedDot.visibility = View.GONE
    }

    // Live assist comes back only when isReset and hasLiveAssist both hold. Its flag is cleared so
    // the next show() adds the newly created fragment. With isReset false, the live-assist entry
    // is dropped from fragmentMap.
    if (isReset && hasLiveAssist) {
      tabLayout.addTab(createTabItem(tabLayout, MenuTab.LIVE_ASSIST))
      tabAddedMap[MenuTab.LIVE_ASSIST.des] = false

      val accountType = if ((ServiceRegistry.get(1005742908) as LoginPlugin).isSubAccount()) 2 else 1
      val accountRole = ProfilePrefs.getRoleType()
      var titleStr = String.format("&account_type=%s&account_role=%s", accountType, accountRole)


      fragmentMap[MenuTab.LIVE_ASSIST.des] = KwaiRnFragment.newInstance("ksshop://krn?bundleId=KwaishopBLiveAssist&componentName=KwaishopBLiveAssist&themeStyle=1&isOnTab=true&title=" + titleStr, "ksshop://krn?bundleId=KwaishopBLiveAssist&componentName=KwaishopBLiveAssist&themeStyle=1&isOnTab=true&title=")
    }

    if (isReset == false) {
      fragmentMap.remove(MenuTab.LIVE_ASSIST.des)
    }

    tabLayout.addTab(createTabItem(tabLayout, MenuTab.UNIVERSITY))

    var fragmentTransaction = supportFragmentManager.beginTransaction()
      .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)


    // Looks for fragments tagged "tab2" through "tab5" and removes and commits each one found, one
    // at a time.
    for (i in 2..5) {
      val univiersityFragment =
        supportFragmentManager.findFragmentByTag("tab$i")
      if (univiersityFragment != null) {
        ShopCodebaseLog.d(
          TAG, "remove " + univiersityFragment.javaClass.simpleName
        )
        fragmentTransaction.remove(univiersityFragment)
        fragmentTransaction.commitNowAllowingStateLoss()
      }
    }

    RedDotManager.getInstance().refresh(
      RedDotEventType.RED_DOT_BADGE)
  }

  private fun onPageRefreshError(t: Throwable) {
    ErrorUtil.logErrorWithMessage("ShopUserJudgeTask", "requestUserInfo", t)
  }

  /**
   * Only the promotion tab changes its icon: selectedLottie (the menu's selectedIcon) when
   * selected, lottie (normalIcon) otherwise. An empty URL leaves the current image.
   */
  private fun updateBigPromotionIcon(tab: TabLayout.Tab, isSelected: Boolean) {
    val menu = tab.tag as MenuTab
    val icon = if (isSelected) menu.selectedLottie else menu.lottie
    if (menu.des == BIG_PROMOTION_KEY && !TextUtils.isEmpty(icon)) {
      val imageView = tab.customView?.findViewById<KwaiImageView>(
        R.id.big_promotion_image
      )
      loadTabIcon(icon, imageView)
      imageView?.visibility = View.VISIBLE
    }
  }

  /**
   * Logged as a click with is_choose fixed at 1; is_live is whether the guide icon view exists.
   */
  private fun reportBigPromotionExpose(isLive: Boolean) {
    val map = mutableMapOf<String, Any?>(
      "is_choose" to 1,
      "is_live" to if (isLive) 1 else 0,
      "page_view" to 1
    )

    StatLogger2.logClick("SELLER_HOME_PAGE", "DACU_TAB_IN_HOME", map)
  }

  /**
   * The shift is the distance between the anchor's center in window coordinates and the icon's
   * center in its parent. A negative distance moves the icon to the left. For example, an
   * anchor at x=540 with width 216 has its center at 648. An icon at left=600 with width 60 has
   * its center at 630, so the icon moves right by 18.
   */
  private fun alignBigPromotionView(anchorItemView: View, activity: MainActivity) {
    // layout() moves the view directly, and the parent's next layout pass puts it back, which is
    // why the global layout listener calls this again on every pass.
    val paramArray = IntArray(2) {0}

    anchorItemView.getLocationInWindow(paramArray)
    activity.bigPromotionView?.apply {
      val offset = paramArray[0] + anchorItemView.width / 2 - (left + width / 2)
      layout(left + offset, top, right + offset, bottom)
    }
  }

  /**
   * Unknown or null keys map to SELLER_HOME_PAGE. Live assist adds float_state, and the mine tab
   * adds its bubble text as remind only when that text is non-empty.
   */
  private fun reportBottomNavigation(tabName: String?) {
    val eventName = if (tabName == MenuTab.HOME.des) {
      "SELLER_HOME_PAGE"
    } else if (tabName == MenuTab.MESSAGE.des) {
      "CONVERSATION_LIST"
    } else if (tabName == MenuTab.LIVE_ASSIST.des) {
      "MERCHANT_LIVE_PLAN_LIST"
    } else if (tabName == MenuTab.UNIVERSITY.des) {
      "ESHOP_SCHOOL_HOME"
    } else if (tabName == MenuTab.ORDER.des) {
      "NEWAPP_ORDER_PAGE"
    } else if (tabName == MenuTab.COMMODITY.des) {
      "NEWAPP_COMMODITY_PAGE"
    } else if (tabName == MenuTab.MINE.des) {
      "NEWAPP_MINE_PAGE"
    } else if (tabName == MenuTab.BUSINESS.des) {
      "NEWAPP_BUSINESS_PAGE"
    } else {
      "SELLER_HOME_PAGE"
    }

    var map = mutableMapOf<String, Any?>(
      "navigation_name" to tabName
    )
    if (hasLiveAssist && tabName == MenuTab.LIVE_ASSIST.des) {
      map["float_state"] = floatingViewModel.getFloatState()
    }
    if (tabName == MenuTab.MINE.des) {
      val tabRemind = tabBubbleManager?.redDotText
      tabRemind?.let {
        val isNotEmptyRemind = it.isNotEmpty()
        // 气泡提醒文案不为空时上报remind字段
        if (isNotEmptyRemind) {
          map["remind"] = it
        }
      }
    }

    StatLogger2.logClick(eventName, "BOTTOM_NAVIGATION", map)
  }

  /**
   * 上报当前所在页面
   */
  private fun reportCurrentPage() {
    // Same mapping as reportBottomNavigation, except that live assist is reported as LIVE_ASSIST.
    val eventName = if (currentTab == MenuTab.HOME.des) {
      "SELLER_HOME_PAGE"
    } else if (currentTab == MenuTab.MESSAGE.des) {
      "CONVERSATION_LIST"
    } else if (currentTab == MenuTab.LIVE_ASSIST.des) {
      "LIVE_ASSIST"
    } else if (currentTab == MenuTab.UNIVERSITY.des) {
      "ESHOP_SCHOOL_HOME"
    } else if (currentTab == MenuTab.ORDER.des) {
      "NEWAPP_ORDER_PAGE"
    } else if (currentTab == MenuTab.COMMODITY.des) {
      "NEWAPP_COMMODITY_PAGE"
    } else if (currentTab == MenuTab.MINE.des) {
      "NEWAPP_MINE_PAGE"
    } else if (currentTab == MenuTab.BUSINESS.des) {
      "NEWAPP_BUSINESS_PAGE"
    } else {
      "SELLER_HOME_PAGE"
    }
    StatLogger2.logAction(eventName)
  }


  /**
   * des is the key used in every map, intent and query. lottie is an asset name for fixed tabs but
   * an icon URL for the promotion tab. viewId becomes the tab view's id. MenuTab is not a data
   * class, so instances compare by identity, and the code compares des strings instead.
   */
  class MenuTab(
    val des: String,
    val title: String,
    val lottie: String,
    val selectedLottie: String?,
    val redBadgeBackground: Int?,
    val redBadgeContent: Int?,
    val viewId: Int
  ) {

    companion object {
      /**
       * Titles are resolved once, when the companion is first initialized. The five new-container
       * tabs reuse tab_home.json.
       */
      val HOME = MenuTab(
        "main",
        ResourceUtils.string(R.string.home),
        "tab_home.json",
        null,
        null,
        null,
        R.id.nav_home
      )

      val MESSAGE = MenuTab(
        "message",
        ResourceUtils.string(R.string.message),
        "tab_message.json",
        null,
        R.drawable.red_dot_background,
        R.drawable.red_dot_content,
        R.id.nav_msg
      )

      val LIVE_ASSIST = MenuTab(
        "live_assist",
        ResourceUtils.string(R.string.live_assist),
        "tab_live_assist.json",
        null,
        null,
        null,
        R.id.nav_live
      )

      val UNIVERSITY = MenuTab(
        "university",
        ResourceUtils.string(R.string.growing),
        "tab_university.json",
        null,
        null,
        null,
        R.id.nav_school
      )

      val BUSINESS = MenuTab(
        "business",
        ResourceUtils.string(R.string.business),
        "tab_home.json",
        null,
        R.drawable.business_tab_red_badge_background,
        R.drawable.business_tab_red_badge_content,
        R.id.nav_business
      )

      val ORDER = MenuTab(
        "order",
        ResourceUtils.string(R.string.order),
        "tab_home.json",
        null,
        R.drawable.order_tab_red_badge_background,
        R.drawable.order_tab_red_badge_content,
        R.id.nav_order
      )

      val COMMODITY = MenuTab(
        "commodity",
        ResourceUtils.string(R.string.product),
        "tab_home.json",
        null,
        R.drawable.commodity_tab_red_badge_background,
        R.drawable.commodity_tab_red_badge_content,
        R.id.nav_commodity
      )

      val MINE = MenuTab(
        "mine",
        ResourceUtils.string(R.string.mine),
        "tab_home.json",
        null,
        R.drawable.mine_tab_red_badge_background,
        R.drawable.mine_tab_red_badge_content,
        R.id.nav_user
      )
    }
  }

}

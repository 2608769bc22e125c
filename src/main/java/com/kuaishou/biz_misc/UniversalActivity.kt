/*
 * Hosts one fragment in a container view, chosen from launch parameters, and also handles widget
 * intents and the back key. onCreate reads pageCode, krnLink and pageName from the intent's URI
 * query and falls back to extras for any that are absent. It then builds either a BririRelFragment
 * or a KRN multi-tab fragment and adds it synchronously. Outside LinkManager's showing state, a
 * double back press within two seconds finishes the activities and kills the process.
 */
package com.kuaishou.biz_misc

import aegon.chrome.base.IntentUtils
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import app.main.ComponentIcons
import app.main.ViewIds
import app.router3.KrnRouteInterceptor
import com.kuaishou.base_rn.tabs.KrnMultiTabFragment
import com.kuaishou.biz_misc.widget.util.WidgetIntentUtil
import com.kuaishou.krn.model.LaunchModel
import com.kuaishou.link.LinkManager
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.base.BaseFragmentActivity
import com.kuaishou.render.engine.communication.SPB
import com.kwai.library.widget.popup.toast.ToastUtils
import util.UriQueryUtils
import media.MediaSourceManager
import bririrel.BririRelFragment
import page.PageLifecycleManager

/**
 * 通用页面, 可以通过view容器展示各种类型的fragment
 *
 */
class UniversalActivity : BaseFragmentActivity(), MediaSourceManager {

    /**
     * Filled by readIntentParams; each stays null when neither the URI nor the extras supply it.
     */
    private var pageCode:String? = null
    private var krnLink: String? = null
    private var pageName: String? = null
    private var currentFragment: Fragment? = null
    private val fragmentTag = "holder"
    private val activityTag = "UniversalActivity"

    /**
     * pageCode wins over krnLink, so only the BririRelFragment is built when both are set. With
     * neither set, currentFragment stays null and nothing is added.
     */
    private fun createFragment() {
        pageCode?.let {
            currentFragment = BririRelFragment.newInstance(it, pageName)
            return
        }
        krnLink?.let {
            currentFragment = KrnMultiTabFragment.newInstance(KrnRouteInterceptor.parseKrnLaunchModel(Uri.parse(it)))
            return
        }
    }

    private fun addFragment() {
        // Skipped when createFragment chose nothing; commitNowAllowingStateLoss applies the add
        // immediately.
        if (currentFragment != null) {
            supportFragmentManager.beginTransaction()
                .add(ViewIds.container, currentFragment!!, fragmentTag)
                .commitNowAllowingStateLoss()
        }
    }

    private fun readIntentParams() {
        intent?.let {
            it.data?.let { uri ->
                pageCode = UriQueryUtils.getQueryParameter(uri, "pageCode")
                krnLink = UriQueryUtils.getQueryParameter(uri, "krnLink")
                pageName= UriQueryUtils.getQueryParameter(uri, "pageName")
            }

            // Extras only fill what the URI left null, so a query parameter wins over an extra of
            // the same name.
            if (null == pageCode) {
                pageCode = IntentUtils.safeGetStringExtra(it, "pageCode")
            }
            if (null == krnLink) {
                krnLink = IntentUtils.safeGetStringExtra(it, "krnLink")
            }
            if (null == pageName) {
                pageName = IntentUtils.safeGetStringExtra(it, "pageName")
            }
        }
    }

    private var launchModel: LaunchModel? = null

    /**
     * Starts at 0, so the first back press always shows the exit hint.
     */
    private var lastBackPressTime = 0L

    fun getLayoutId() = ComponentIcons.activityUniversal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())

        SPB.Event.removeSubscribers("jumpToSideBarPage")
        // Parameters must be read before a fragment is chosen, and chosen before it is added.
        readIntentParams()

        createFragment()

        addFragment()

        WidgetIntentUtil.handleWidgetIntent(intent, this)
    }

    override fun getPageName() = "MERCHANT_UNIVERSAL_PAGE"

    override fun invokeDefaultOnBackPressed() {}

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While LinkManager is showing, the key falls through to super.onKeyDown.
            if (!LinkManager.isShowing()) {
                // A second back press within two seconds exits the app
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    // E.g. presses at 10000 and 11500 ms differ by 1500, so the second exits; a
                    // second press at 12500 instead re-shows the hint.
                    ToastUtils.show("再按一次返回键退出")
                    lastBackPressTime = System.currentTimeMillis()
                } else {
                    App.getInstance().finishAllActivities()
                    android.os.Process.killProcess(android.os.Process.myPid())
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A reused instance only re-runs widget handling; the hosted fragment is not rebuilt from the
     * new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        WidgetIntentUtil.handleWidgetIntent(intent, this)
    }

    override fun onResume() {
        super.onResume()
        PageLifecycleManager.Companion.getInstance().onPageResume()
    }
}

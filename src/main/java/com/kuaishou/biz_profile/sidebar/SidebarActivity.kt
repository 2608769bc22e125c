/*
 * Hosts the seller sidebar fragment in an activity that slides in and out with the sidebar
 * animations. launch starts it from the most recent activity or, failing that, from the
 * application. onCreate sets the enter transition and status bar style and reports a show event.
 * dispatchTouchEvent turns a leftward swipe into a back press, and finish plays the sidebar
 * transition on close.
 */
package com.kuaishou.biz_profile.sidebar

import app.account.LoginPlugin
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import com.kuaishou.merchant.core.App
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.lanbemex.gifshow.activity.SingleFragmentActivity
import immersive.ImmersiveMode
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.StatLogger2
import resource.AnimIds
import sellersidebar.GoSellerSidebarFragmentFactory
import app.service2.ServiceRegistry
import ui.ActivityHelper
import java.util.HashMap
import kotlin.math.abs

class SidebarActivity : SingleFragmentActivity(), ImmersiveMode {
  companion object {
    const val TAG = "SidebarActivity"
    fun launch() {
      if (PatchProxy.applyVoid(null, this, SidebarActivity.Companion::class.java, "1")) {
        return
      }
      // Falls back to the application when no activity has been created. An Intent started from a
      // non-Activity context needs FLAG_ACTIVITY_NEW_TASK, hence the check below.
      val context = App.requireInstance().lastCreatedActivity ?: App.requireInstance().application
      val intent = Intent(context, SidebarActivity::class.java)
      if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      }
      context?.startActivity(intent)
    }
  }

  override fun getPageName(): String = ""

  override fun isCustomImmersiveMode() = true

  override fun createFragment(): Fragment {
    val result = PatchProxy.apply(null, this, SidebarActivity::class.java, "3")
    if (result != PatchProxyResult::class.java) {
      return result as Fragment
    }
    return GoSellerSidebarFragmentFactory.createSellerSidebarFragment()
  }


  private fun reportShowEvent() {
    if (PatchProxy.applyVoid(null, this, SidebarActivity::class.java, "2")) return
    // Logs login_num as the size of each list that the login plugin's friendList emits, and
    // account_type as 2 for an expired account, else 1. The same map is reused and overwritten on
    // every emission.
    val map = HashMap<String, Any?>()
    (ServiceRegistry.get(1005742908) as LoginPlugin).friendList.observeOn(AndroidSchedulers.mainThread())
        .subscribe { list ->
          map["login_num"] = list.size
          val account = ServiceRegistry.get(1005742908) as LoginPlugin
          map["account_type"] = if (account.isExpired()) 2 else 1
          StatLogger2.logActionWithParams("SELLER_HOME_SIDEBAR", map)
        }
  }

  override fun invokeDefaultOnBackPressed() {

  }

  private var touchDownX = 0.0f
  private var touchDownY = 0.0f
  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    val result = PatchProxy.applyOneRefs(ev, this, SidebarActivity::class.java, "6")
    if (result != PatchProxyResult::class.java) {
      return result as Boolean
    }
    if (ev != null) {
      when (ev.action) {
        MotionEvent.ACTION_DOWN -> {
          touchDownX = ev.rawX
          touchDownY = ev.rawY
        }
        MotionEvent.ACTION_UP -> {
          // A leftward swipe closes the sidebar
          return if ((touchDownX - ev.rawX) > 100f && abs(touchDownY - ev.rawY) < 50f) {
            onBackPressed()
            true
          } else {
            super.dispatchTouchEvent(ev)
          }
        }
      }
    }

    return super.dispatchTouchEvent(ev)
  }

  override fun finish() {
    if (PatchProxy.applyVoid(null, this, SidebarActivity::class.java, "5")) {
      return
    }
    super.finish()
    // Runs after super.finish so that the sidebar transition replaces the default close animation.
    overridePendingTransition(AnimIds.sidebarEnter, AnimIds.sidebarExit)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, SidebarActivity::class.java, "1")) {
      return
    }
    // Set before super.onCreate so that the sidebar transition applies to this activity's entry.
    overridePendingTransition(AnimIds.sidebarEnter, AnimIds.sidebarExit)
    super.onCreate(savedInstanceState)
    ActivityHelper.applyStatusBarStyle(this, 0, true)
    reportShowEvent()
  }

  override fun onDestroy() {
    if (PatchProxy.applyVoid(null, this, SidebarActivity::class.java, "4")) {
      return
    }
    super.onDestroy()
  }
}

/*
 * Shows the current VoIP call's web page full-screen in a WebViewFragment, or closes at once when
 * there is no page URL or no call state, or the call has ended or been rejected. A global
 * FINISH_CALL_EVENT subscription, added in onCreate and removed in finishCall or onDestroy, lets
 * other code close the screen. Between onResume and onPause the screen stays on. The floating
 * popup container is hidden on resume and shown again on stop. Back presses are swallowed.
 */
package com.kuaishou.merchant.core.rtc.ui

import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import com.kuaishou.merchant.core.rtc.scaffold.enums.VoipCallState
import com.kuaishou.render.engine.communication.SPB
import com.kwai.robust.PatchProxy
import com.kwai.yoda.model.LaunchModel
import display.ActivityHelper
import manager.CallManager
import app.webview5.WebViewFragment

class VoipCallActivity : FragmentActivity() {

    /**
     * Holds the id returned by addGlobalSubscriber; it is null whenever no subscription is held.
     */
    private var subscriberId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, VoipCallActivity::class.java, "1")) return
        super.onCreate(savedInstanceState)
        // Subscribes before the state check, so the finishCall on an early exit also removes this
        // subscription.
        subscribeFinishEvent()
        val current = CallManager.current()
        val pageUrl = current?.voipInfo?.voipChatPageUrl
        val state = current?.state
        // For example, a page URL with state ENDED, or an empty URL with any state, closes the
        // activity without showing the page.
        if (pageUrl.isNullOrEmpty() || state == null || state == VoipCallState.ENDED || state == VoipCallState.REJECTED) {
            finishCall()
            return
        }
        applyWindowStyle()
        onBackPressedDispatcher.addCallback(this, BackPressCallback())
        showWebFragment(pageUrl)
    }

    override fun onResume() {
        if (PatchProxy.applyVoid(null, this, VoipCallActivity::class.java, "2")) return
        VoipFloatingPopupManager.hideContainer()
        super.onResume()
        window.addFlags(FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, VoipCallActivity::class.java, "3")) return
        unsubscribeFinishEvent()
        super.onDestroy()
    }

    override fun onStop() {
        if (PatchProxy.applyVoid(null, this, VoipCallActivity::class.java, "4")) return
        super.onStop()
        VoipFloatingPopupManager.showContainer()
    }

    override fun onPause() {
        if (PatchProxy.applyVoid(null, this, VoipCallActivity::class.java, "5")) return
        super.onPause()
        window.clearFlags(FLAG_KEEP_SCREEN_ON)
    }

    private fun showWebFragment(url: String) {
        if (PatchProxy.applyVoidOneRefs(url, this, VoipCallActivity::class.java, "6")) return
        // A fragment already present under the tag is reused, and only shown if hidden, so no
        // second page is stacked on top.
        val existing = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (existing is WebViewFragment) {
            if (existing.isHidden) {
                supportFragmentManager.beginTransaction()
                    .show(existing)
                    .commitAllowingStateLoss()
            }
            return
        }
        val launchModel = LaunchModel.a_2(url)
            .S("none")
            .setBounceStyle("none")
            .B()
        val fragment = WebViewFragment.newInstance(launchModel)
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // has been saved.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, FRAGMENT_TAG)
            .commitAllowingStateLoss()
    }

    /**
     * finishAndRemoveTask runs only while the activity is neither finishing nor destroyed;
     * finish() is called in every case.
     */
    fun finishCall() {
        if (PatchProxy.applyVoid(null, this, VoipCallActivity::class.java, "9")) return
        unsubscribeFinishEvent()
        if (!isFinishing && !isDestroyed) {
            finishAndRemoveTask()
        }
        finish()
    }

    private fun subscribeFinishEvent() {
        if (PatchProxy.applyVoid(null, this, VoipCallActivity::class.java, "7")) return
        // finishCall is posted to the UI thread whatever thread delivers the event.
        subscriberId = SPB.Event.addGlobalSubscriber(FINISH_CALL_EVENT) { data ->
            if (PatchProxy.applyVoidTwoRefs(this, data, null, VoipCallActivity::class.java, "14")) return@addGlobalSubscriber
            runOnUiThread {
                if (PatchProxy.applyVoidOneRefs(this, null, VoipCallActivity::class.java, "13")) return@runOnUiThread
                finishCall()
            }
        }
    }

    private fun unsubscribeFinishEvent() {
        if (PatchProxy.applyVoid(null, this, VoipCallActivity::class.java, "8")) return
        subscriberId?.let { SPB.Event.removeSubscriber(it) }
        // Clearing the id means a second call, such as finishCall followed by onDestroy, removes
        // nothing.
        subscriberId = null
    }

    private fun applyWindowStyle() {
        if (PatchProxy.applyVoid(null, this, VoipCallActivity::class.java, "10")) return
        ActivityHelper.setupWindow(this, 0, true, true)
    }

    // Swallows back presses while the call page is shown
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {}
    }

    companion object {
        const val FRAGMENT_TAG = "voip_merchant_web_fragment"
        const val FINISH_CALL_EVENT = "VOIP_FINISH_CALL_ACTIVITY"
    }
}

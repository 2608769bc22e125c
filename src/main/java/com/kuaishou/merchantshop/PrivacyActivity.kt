/*
 * Privacy prompt activity. onCreate hands itself to PrivacyPromptUtils.checkPrivacyState, and the
 * answer comes back through the SessionCallback onResult. Approval passes this activity to
 * MerchantApplication.doAfterApprove, and refusal kills the process. A relaunch that only brings
 * an existing task to the front finishes at once.
 */
package com.kuaishou.merchantshop

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.kuaishou.biz_privacy.PrivacyPromptUtils
import com.kuaishou.merchant.core.App
import com.kwai.robust.PatchProxy

import app.util.StartTimeLogger

import app.account.SessionPlugin

/**
 * 隐私弹窗
 */
class PrivacyActivity : Activity() , SessionPlugin.SessionCallback{

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, PrivacyActivity::class.java, "1")) {
            return
        }
        super.onCreate(savedInstanceState)
        val intentFlag = intent
        // A nonzero masked flag means an existing instance was reordered to the front, so the log
        // entry and the privacy check are skipped.
        if ((intentFlag.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            try {
                finish()
            } catch (e: Exception) {
                // ignore
            }
            return
        }
        StartTimeLogger.logWithElapsedTime("RESTART_MMM onCreate")
        PrivacyPromptUtils.checkPrivacyState(this)
    }

    override fun onResult(approve: Boolean) {
        // applyVoidOneRefs is reached only when isSupport is true.
        if (PatchProxy.isSupport(PrivacyActivity::class.java)
            && PatchProxy.applyVoidOneRefs(approve, this, PrivacyActivity::class.java, "2")) {
            return
        }
        "onResult approve = $approve"
        // The cast assumes the application object is a MerchantApplication; any other type throws
        // ClassCastException.
        if(approve){
            (App.instance().application as MerchantApplication).doAfterApprove(this)
        } else {
            // Killing its own pid ends the app without finishing this activity.
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }

    override fun finish() {
        if (PatchProxy.applyVoid(null, this, PrivacyActivity::class.java, "3")) {
            return
        }
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

}

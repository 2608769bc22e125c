/*
 * Routes the user on launch: an inactive session or a user who is not logged in is sent to the
 * splash scheme through App; otherwise SubVerifyActivity is opened. Every path ends in finish(),
 * so this activity never stays on the back stack.
 */
package com.kuaishou.biz_account.verifysubaccount

import app.account.LoginPlugin
import app.account.SessionPlugin
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.kuaishou.biz_account.verifysubaccount.view.SubVerifyActivity
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.util.SchemeIntentHelper
import com.kwai.robust.PatchProxy
import app.service2.ServiceRegistry

class MockSubActivity : Activity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        // When the patch proxy reports that it handled the call, onCreate returns before
        // super.onCreate, and none of the routing below runs.
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, MockSubActivity::class.java, "1")) {
            return
        }

        super.onCreate(savedInstanceState)
        val sessionPlugin = ServiceRegistry.getService(-790604713) as SessionPlugin
        // The session check runs before the login check, so an inactive session goes to splash
        // without the login plugin ever being fetched.
        if (!sessionPlugin.isActive()) {
            val scheme = "ksshop://splash"
            val intent = SchemeIntentHelper.parseIntent(scheme)
            App.getInstance().launchActivity(intent)
            finish()
            return
        }
        val loginPlugin = ServiceRegistry.getService(1005742908) as LoginPlugin
        if (!loginPlugin.isLoggedIn()){
            val scheme = "ksshop://splash"
            val intent = SchemeIntentHelper.parseIntent(scheme)
            App.getInstance().launchActivity(intent)
            finish()
            return
        }
        // 子账号页
        val intent = Intent(this, SubVerifyActivity::class.java)
        // With CLEAR_TOP, if a SubVerifyActivity already exists in the task, the activities above
        // it are cleared instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

}

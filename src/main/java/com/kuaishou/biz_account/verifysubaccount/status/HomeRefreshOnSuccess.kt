/*
 * A no-argument callback that sets the registered LiveDataHost's loading value to true.
 */
package com.kuaishou.biz_account.verifysubaccount.status

import app.plugin3.LiveDataHost
import locator.ServiceLocator

object HomeRefreshOnSuccess : () -> Unit {
    override fun invoke() {
        // The !! throws NullPointerException if ServiceLocator has no LiveDataHost registered.
        val homeHost: LiveDataHost = ServiceLocator.get(LiveDataHost::class.java)!!
        homeHost.getLoadingLiveData().value = true
    }
}

/*
 * Turns a render-engine listener call into a refresh of the HomePagePlugin looked up in
 * ServiceLocator. The data string is ignored, and the cast throws if the located service is not a
 * HomePagePlugin.
 */
package com.kuaishou.biz_misc

import com.kuaishou.render.engine.communication.interfaces.IListener
import com.kwai.robust.PatchProxy
import app.merchant.HomePagePlugin
import moduleservice.ServiceLocator

object MainActivityRefreshListener : IListener {
    override fun call(data: String?) {
        if (PatchProxy.applyVoidOneRefs(
                data,
                this,
                MainActivityRefreshListener::class.java,
                "1"
            )
        ) return
        // id of the home page plugin service
        (ServiceLocator.get(817290680) as HomePagePlugin).refresh()
    }

    override fun destroy() {
        super.destroy()
    }
}

/*
 * Starts the shared TaskLauncher instance whenever the render engine calls this listener. The data
 * string is not read, and destroy adds nothing to the interface default.
 */
package com.kuaishou.biz_misc

import com.kuaishou.render.engine.communication.interfaces.IListener
import com.kwai.robust.PatchProxy
import vt.TaskLauncher

object TaskLauncherListener : IListener {

    override fun call(data: String?) {
        if (PatchProxy.applyVoidOneRefs(
                data,
                this,
                TaskLauncherListener::class.java,
                "1"
            )
        ) return
        TaskLauncher.instance.start()
    }

    override fun destroy() {
        super.destroy()
    }
}

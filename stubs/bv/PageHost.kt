// Stand-in for KRN page host: a fragment that hosts one React Native page and takes its configuration.
package bv

import android.os.Bundle
import android.view.Window
import com.kuaishou.krn.delegate.KrnDelegateConfig
import com.kuaishou.krn.listener.KrnRequestListener
import com.kuaishou.krn.model.LaunchModel
import com.kuaishou.krn.page.KrnStateController
import fv.TopBarConfig

/** A fragment that hosts one React Native page and takes its configuration. */
interface PageHost {
    fun addRequestListener(listener: KrnRequestListener)
    fun removeRequestListener(listener: KrnRequestListener)
    fun updateReactProperties(properties: Bundle?)
    fun retry()
    fun getKrnContext(): Any?
    fun getLaunchModel(): LaunchModel
    fun setAttachedWindow(window: Window?)
    fun setDegradeHandler(handler: DegradeHandler?)
    fun getDegradeHandler(): DegradeHandler?
    fun setKrnStateController(controller: KrnStateController)
    fun setKrnTopBarController(controller: TopBarController)
    fun setKrnDelegateConfig(config: KrnDelegateConfig)
    fun setTopBarConfig(config: TopBarConfig)
    fun setCloseHandler(handler: CloseHandler)
    fun finishPage(delay: Boolean)
    fun setViewTransformDispatcher(dispatcher: ViewTransformDispatcher)
}

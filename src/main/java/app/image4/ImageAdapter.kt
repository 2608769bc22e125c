/*
 * Serves image settings as a singleton ImageConfig. isKrnEnabled reads the flag from KrnManager's
 * init params. The controller listener and the drawables come from factories on the provider.
 * PatchProxy may supply any method's result first.
 */
package app.image4

import android.view.View
import com.facebook.drawee.controller.ControllerListener
import com.kuaishou.krn.KrnManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import imageconfig.ImageConfig
import imageprovider.ImageProvider
import imagesource.ImageSource

object ImageAdapter : ImageConfig {

    /**
     * Stays null until it is assigned. While it is null, getControllerListener and createDrawable
     * return null.
     */
    var provider: ImageProvider? = null

    override fun isKrnEnabled(): Boolean {
        val patchProxyResult = PatchProxy.apply(null, this, ImageAdapter::class.java, "2")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        return KrnManager.get().krnInitParams.isKrnEnabled()
    }

    override fun getControllerListener(): ControllerListener<*>? {
        val patchProxyResult = PatchProxy.apply(null, this, ImageAdapter::class.java, "1")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as ControllerListener<*>?
        }
        // A provider with no factory also gives null, so callers must handle a missing listener.
        return provider?.getListenerFactory()?.createListener()
    }

    override fun createDrawable(view: View?, imageSource: ImageSource): Any? {
        val patchProxyResult = PatchProxy.applyTwoRefs(view, imageSource, this, ImageAdapter::class.java, "3")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult
        }
        return provider?.getDrawableFactory()?.createDrawable(view, imageSource)
    }

}

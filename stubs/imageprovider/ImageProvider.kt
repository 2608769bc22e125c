// Stand-in for the React-Native image module's provider (the RN engine is not rebuilt here): the
// factories the host app supplies for image listeners and drawables.
package imageprovider

import android.view.View
import com.facebook.drawee.controller.ControllerListener
import imagesource.ImageSource

interface ImageProvider {

    fun getListenerFactory(): ListenerFactory?

    fun getDrawableFactory(): DrawableFactory?

    interface ListenerFactory {
        fun createListener(): ControllerListener<*>?
    }

    interface DrawableFactory {
        fun createDrawable(view: View?, imageSource: ImageSource): Any?
    }
}

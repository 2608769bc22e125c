// Stand-in for the React-Native image module's configuration (the RN engine is not rebuilt here):
// what the host app tells the module about image loading.
package imageconfig

import android.view.View
import com.facebook.drawee.controller.ControllerListener
import imagesource.ImageSource

interface ImageConfig {

    fun isKrnEnabled(): Boolean

    fun getControllerListener(): ControllerListener<*>?

    fun createDrawable(view: View?, imageSource: ImageSource): Any?
}

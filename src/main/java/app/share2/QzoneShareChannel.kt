/*
 * Named channel bound to "qzone", adding nothing beyond the shared base behavior.
 */
package app.share2

import com.kwai.sharelib.model.ShareAnyResponse
import share3.ShareConfiguration

class QzoneShareChannel(shareData: ShareAnyResponse.ShareObject, configuration: ShareConfiguration) :
    NamedShareChannel(shareData, configuration, "qzone") {

}

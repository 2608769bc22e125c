/*
 * Named channel bound to "wechatMoments", sharing message text via the base behavior.
 */
package app.share2

import com.kwai.sharelib.model.ShareAnyResponse
import share3.ShareConfiguration

class WechatMomentsShareChannel(shareData: ShareAnyResponse.ShareObject, configuration: ShareConfiguration) :
    NamedShareChannel(shareData, configuration, "wechatMoments") {

}

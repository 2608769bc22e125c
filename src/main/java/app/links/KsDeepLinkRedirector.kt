/*
 * Routes an incoming URI request. A platform URI is passed as a string to a NotificationPlugin
 * looked up from ServiceRegistry; any other URI goes to SchemeIntentHelper to open. Either success
 * reports true to the callback.
 */
package app.links

import app.account.NotificationPlugin
import app.service2.ServiceRegistry
import com.kuaishou.merchant.core.util.SchemeIntentHelper
import com.kwai.robust.PatchProxy
import router.UriCallback
import router.UriHandler
import router.UriRequest
import util.UriQueryUtils
import urlcodec.UrlCodec

class KsDeepLinkRedirector : UriHandler {

    override fun handle(request: UriRequest, callback: UriCallback) {
        if (PatchProxy.applyVoidTwoRefs(request, callback, this, KsDeepLinkRedirector::class.java, "1")) {
            return
        }

        var uri = request.uri;

        if(uri.host == "" || uri.host == ""){
            val uriStr = request.uri.toString();

            uri = UriQueryUtils.parse(uriStr.replace("", "ksshop"));
        }


        if (UrlCodec.isPlatformUri(uri)) {
            (ServiceRegistry.getService(1595568168) as NotificationPlugin).notifyUpdate(uri.toString())
            callback.onResult(true)
        }
        else if (SchemeIntentHelper.openScheme(request.context, uri.toString())) {
            callback.onResult(true)
        }

    }

}

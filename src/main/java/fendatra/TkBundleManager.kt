/*
 * Loads a bundle into an activity through a ReloadHandler built by TkRequestBuilder, and reports
 * the result to an ElveLiaListener via TkLoadCallback. The handler is kept until destroy releases
 * it, so destroy should follow load.
 */
package fendatra

import android.app.Activity
import android.text.TextUtils
import tkreload.ReloadHandler
import elvelia.ReloadSession
import tkbundle.BundleInfo
import tkbundle.BundleLoadCallback
import tkapi.PictureSource
import tkapi.TkBundleApi
import telvira.ElveLiaListener

class TkBundleManager(private val bundleId: String) : TkBundleApi {

    private var tkInstance: ReloadHandler? = null

    companion object {
        const val TAG = "KwaiFendaTra"
    }

    override fun load(activity: Activity?, pageName: String?, picture: PictureSource?, data: String?, listener: ElveLiaListener?) {
        // With no activity, load does nothing and the listener is never called; a null pageName
        // throws at withPageName.
        if (!TextUtils.isEmpty(bundleId) && activity != null) {
            tkInstance = TkRequestBuilder(activity, null, bundleId, "merchant")
                .withInterceptor(PictureController(picture))
                .withTransparent(true)
                .withPageName(pageName!!)
                .build()
            // The result comes back through TkLoadCallback, which forwards it to the listener.
            tkInstance!!.load(15000L, null, TkLoadCallback(listener), data)
        }
    }

    /**
     * Clearing the reference means a second destroy does nothing.
     */
    override fun destroy() {
        if (tkInstance != null) {
            tkInstance!!.onDestroy()
            tkInstance = null
        }
    }

    class TkLoadCallback( private val listener: ElveLiaListener?): BundleLoadCallback {

        override fun onSuccess(elveLia: ReloadSession, tkBundleInfo: BundleInfo) {
            listener?.onSuccess(ElveLiaWrapper(elveLia))
        }

        /**
         * Only the error code reaches the listener; the throwable and bundle info are dropped.
         */
        override fun onError(errCode: Int, throwable: Throwable, bundleInfo: BundleInfo?) {
            listener?.onError(errCode)
        }
    }
}

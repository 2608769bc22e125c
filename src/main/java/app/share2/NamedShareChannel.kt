/*
 * Base for channels bound to a fixed name that share only the message text.
 */
package app.share2

import com.kwai.sharelib.model.ShareAnyResponse
import io.reactivex.Observable
import share3.ShareConfiguration
import share3.ShareDataHolder

abstract class NamedShareChannel(shareData: ShareAnyResponse.ShareObject, configuration: ShareConfiguration, val mChnlName: String) :
        ShareDataHolder(shareData, configuration) {

    /**
     * Delegates to createShareObservable with mChnlName, so the name decides the target package.
     */
    override fun buildShareObservable(): Observable<ShareConfiguration> =
            createShareObservable(mChnlName, configuration, shareData.mShareMessage)
}

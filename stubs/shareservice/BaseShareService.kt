// Outside code (share kit): base of a share service that shares one ShareObject through a platform API; subclasses build the request, share() runs it.
package shareservice

import app.share3.ShareEventListener
import com.kwai.sharelib.log.KsSharePerformanceStat
import com.kwai.sharelib.model.ShareAnyResponse
import io.reactivex.Observable
import java.io.IOException
import share3.ShareDataHolder

/**
 * Share method ("CARD", "PICTURE", ...) and mode ("APP" or "SYSTEM") name what the service sends
 * and how; platformName() is the platform key the API is registered under. The three hooks mark
 * the moments around handing the request to the platform API.
 */
abstract class BaseShareService(shareData: ShareAnyResponse.ShareObject, ksConf: KsShareConfiguration) :
    ShareDataHolder(shareData, ksConf), ShareEventListener {

    abstract val shareMethod: String

    abstract val shareMode: String

    open fun platformName(): String = ""

    fun shareObject(): ShareAnyResponse.ShareObject = shareData

    @Throws(IOException::class)
    abstract fun share(): Observable<KsShareConfiguration>

    @Throws(IOException::class)
    override fun buildShareObservable(): Observable<KsShareConfiguration> = share()

    /** Just before the request goes to the platform API. */
    open fun onShareStart(stat: KsSharePerformanceStat) = onThirdSdkStart(stat)

    /** Right after the platform API took the request. */
    open fun onShareInvoked(stat: KsSharePerformanceStat) = onThirdSdkEnd(stat)

    /** The other app is about to open. */
    open fun onShareFinished(conf: KsShareConfiguration) = onWillJumpThirdApp(conf)
}

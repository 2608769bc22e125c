/*
 * Holds one configuration and builds an Observable that emits configurations; building may throw
 * IOException.
 */
package share3

import io.reactivex.Observable
import java.io.IOException

abstract class ShareService(val configuration: ShareConfiguration) {
  @Throws(IOException::class)
  abstract fun buildShareObservable(): Observable<ShareConfiguration>
}

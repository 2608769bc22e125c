// Router SDK (outside code): one route request: the page to open from, its uri and the extras passed along.
package routing

import android.app.Activity
import android.net.Uri
import android.os.Bundle

class RouteRequest @JvmOverloads constructor(
    val activity: Activity,
    val uri: Uri,
    extras: Bundle = Bundle()
) {
    /** The launch options; [extras] holds the caller's parameters. */
    class Options(val extras: Bundle)

    val options: Options = Options(extras)

    /** The request data; the same extras as [options]. */
    val data: Options get() = options
}

/*
 * Base for share requests; listener stays null until a caller sets it.
 */
package share2

import android.app.Activity

abstract class ShareRequest(open val activity: Activity, open val requestType: Int, open val flags: Int) {
    open var listener: ShareListener? = null
}

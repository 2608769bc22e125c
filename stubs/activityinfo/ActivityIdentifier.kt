// Activity helper (outside code): a short name that tells activity instances apart in logs.
package activityinfo

import android.app.Activity

/** "SimpleClassName@hash" of the activity instance. */
fun Activity.identifier(): String = javaClass.simpleName + "@" + Integer.toHexString(System.identityHashCode(this))

// Script-view SDK's view handle (outside engine, not rebuilt here): a loaded script view and the data it shows.
package tkapi

import android.view.View

/** A loaded script view: its Android view (null when none) and the data handed to its script. */
interface ElveLia {
    val view: View?

    fun setData(vararg args: Any?)
}

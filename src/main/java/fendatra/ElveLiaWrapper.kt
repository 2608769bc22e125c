/*
 * Adapts a nullable ReloadSession to ElveLia; with no session, view is null and setData does
 * nothing.
 */
package fendatra

import android.view.View
import elvelia.ReloadSession
import tkapi.ElveLia

class ElveLiaWrapper(private val elveLia: ReloadSession?) : ElveLia {
    override val view: View?
        get() = elveLia?.getView()

    override fun setData(vararg args: Any?) {
       elveLia?.setData(*args)
    }
}

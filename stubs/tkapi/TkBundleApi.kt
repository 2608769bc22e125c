// Script-view SDK's bundle handle (outside code): loads one bundle's page into an activity and releases it.
package tkapi

import android.app.Activity
import telvira.ElveLiaListener

/** One script-view bundle: load shows its page, destroy releases it. */
interface TkBundleApi {
    fun load(activity: Activity?, pageName: String?, picture: PictureSource?, data: String?, listener: ElveLiaListener?)

    fun destroy()
}

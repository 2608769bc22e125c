/*
 * Carries an entry's stat action name and its raw JSON parameter string, used for show and click
 * logging.
 */
package com.kuaishou.biz_profile.sidebar.entry.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SidebarEntryLog(
    @SerializedName("action") val action:String?,
    @SerializedName("param") val param:String?
): Serializable {

}

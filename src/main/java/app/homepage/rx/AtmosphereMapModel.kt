/*
 * Holds navigation-bar and background settings that Gson fills from JSON keys. Each key matches
 * its property name except "expandFloor", which maps to isExpandFloor. Defaults are used when the
 * object is built in Kotlin without those arguments.
 */
package app.homepage.rx

import com.google.gson.annotations.SerializedName

data class AtmosphereMapModel(
     @SerializedName("useNewNavigationBar")
     var useNewNavigationBar: Boolean = false,

     @SerializedName("backgroundIconUrl")
     var backgroundIconUrl:String?=null,

     @SerializedName("dataIndicatorSecondFloorUrl")
     var dataIndicatorSecondFloorUrl:String="",

     @SerializedName("hasSecondFloor")
     var hasSecondFloor:Boolean=false,

     @SerializedName("isXiaowei")
     var isXiaowei: Boolean=false,

     @SerializedName("expandFloor")
     var isExpandFloor: Boolean = false,

     @SerializedName("background")
     var background: String? = null,

     @SerializedName("loggerParams")
     var loggerParams: Map<String, Any>? = null,
) {
    /**
     * Leaves out isExpandFloor, background and loggerParams, so logged output shows only five
     * fields.
     */
    override fun toString(): String {
        return "AtmosphereMapModel(useNewNavigationBar=$useNewNavigationBar, backgroundIconUrl=$backgroundIconUrl, dataIndicatorSecondFloorUrl=$dataIndicatorSecondFloorUrl, hasSecondFloor=$hasSecondFloor, isXiaowei=$isXiaowei)"
    }

}

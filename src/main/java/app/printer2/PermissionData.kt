/*
 * Gson model of one permission entry: its name and a description read from key des.
 */
package app.printer2

import com.google.gson.annotations.SerializedName

data class PermissionData(

    @SerializedName("name")
    val permissionName: String,

    @SerializedName("des")
    val permissionDes: String
)

/*
 * Gson model of a permission check reply: a result code and the permissions still needed.
 */
package app.printer2

import com.google.gson.annotations.SerializedName

data class CheckPrinterPermission(

    @SerializedName("resultCode")
    val bluetoothStatus: Int,
    @SerializedName("needPermissions")
    val needPermissions: List<PermissionData>
)

package app.printer2

import com.google.gson.annotations.SerializedName

/**
 * 打印机系统权限检查参数
 */
data class PrinterPermissionParams(

    /***
     * 打印机权限检查类型
     */
    @SerializedName("type")
    val type: String
)

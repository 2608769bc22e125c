/*
 * Device and package identity checks against fixed constants.
 */
package device

import android.os.Build

import com.velbeno.utility.TextUtils

object DeviceChecks {
    const val OPPO_MODEL_NAME = "OPPO(PEUM00)"
    const val WECHAT_PACKAGE = "com.tencent.mm"
    @JvmField
    var deviceModel: String? = null

    @JvmStatic
    fun isOppoPeum00(): Boolean {
        // Caches manufacturer(model) on first call, e.g. OPPO and PEUM00 give OPPO(PEUM00);
        // deviceModel is public, so a preset non-empty value is used instead.
        if (TextUtils.isEmpty(deviceModel)) deviceModel = "${Build.MANUFACTURER}(${Build.MODEL})"
        return OPPO_MODEL_NAME == deviceModel
    }

    @JvmStatic
    fun isWechatPackage(actualName: String?): Boolean {
        return WECHAT_PACKAGE == actualName
    }
}

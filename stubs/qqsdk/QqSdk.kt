// Stand-in for the QQ SDK's availability check (the QQ open SDK is not rebuilt here): QQ sharing is
// offered when the QQ app is installed on the device.
package qqsdk

import com.kwai.kwaishare.kit.ShareKitConfig
import com.velbeno.utility.SystemUtil

object QqSdk {
    const val QQ_PACKAGE = "com.tencent.mobileqq"

    @JvmStatic
    fun isAvailable(): Boolean = SystemUtil.isAppInstalled(ShareKitConfig.getContext(), QQ_PACKAGE)
}

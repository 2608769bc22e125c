/*
 * Decides whether push can run on this device. After the PatchProxy check, it requires API 21
 * (Lollipop) or newer and no unsupported flag from DeviceChecks for device, ROM, system or build.
 */
package app.push

import android.os.Build
import com.kwai.android.dispatcher.KwaiPush
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import devicecheck.DeviceChecks

object PushSupport {
    @JvmStatic
    fun isSupportedDevice(kwaiPush: KwaiPush): Boolean {
        val result = PatchProxy.applyOneRefs(
            kwaiPush,
            null,
            PushSupport::class.java,
            "1"
        )
        return if (result != PatchProxyResult::class.java) {
            result as Boolean
        } else {
            // The && chain stops at the first failing check, so below API 21 no DeviceChecks call
            // is made.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && !DeviceChecks.isUnsupportedDevice()
                    && !DeviceChecks.isUnsupportedRom()
                    && !DeviceChecks.isUnsupportedSystem()
                    && !DeviceChecks.isUnsupportedBuild()
        }
    }
}

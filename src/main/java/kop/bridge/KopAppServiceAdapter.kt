package kop.bridge

import android.os.Environment
import android.os.StatFs
import app.bridge3.AppEnvironment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kop.api.AppInfo

/**
 * Maps AppEnvironment calls onto AppInfo; low-disk mode, which AppInfo lacks, is read from the
 * disk. Each method first asks PatchProxy, and a result other than the PatchProxyResult class
 * marker is returned instead.
 */
class KopAppServiceAdapter(
    private val kopAppService: AppInfo
) : AppEnvironment {

    override fun debugToast(msg: String) {
        if (PatchProxy.applyVoidOneRefs(msg, this, KopAppServiceAdapter::class.java, "1")) return
        kopAppService.recordFeat(msg)
    }

    override val appCreateTime: Long get() {
        val result = PatchProxy.apply(null, this, KopAppServiceAdapter::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            // Taken as any Number and widened, so an Int result also fits the Long return.
            return (result as Number).toLong()
        }
        return kopAppService.getAppCreateTime()
    }

    override val appLaunchFinishTime: Long get() {
        val result = PatchProxy.apply(null, this, KopAppServiceAdapter::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toLong()
        }
        return kopAppService.getAppLaunchFinishTime()
    }

    override val featsVersion: Map<String, String> get() {
        val result = PatchProxy.apply(null, this, KopAppServiceAdapter::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as Map<String, String>
        }
        return kopAppService.getFeatsVersion()
    }

    override val isAppLowDiskMode: Boolean get() {
        val result = PatchProxy.apply(null, this, KopAppServiceAdapter::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // AppInfo has no disk reading, so the free space of the data partition is measured here,
        // with the same 50 MB line as PictureController's default environment.
        return StatFs(Environment.getDataDirectory().path).availableBytes < 50L * 1024 * 1024
    }

}

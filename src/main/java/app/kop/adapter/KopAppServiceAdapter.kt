package app.kop.adapter

import app.platform.AppLaunchInfo

/**
 * Each property reads the Kop service on every access, so nothing is cached here.
 */
class KopAppServiceAdapter(
    private val mKopAppService: kop.api.AppInfo
) : AppLaunchInfo {
    override val appCreateTime: Long
        get() = mKopAppService.appCreateTime

    override val appLaunchFinishTime: Long
        get() = mKopAppService.appLaunchFinishTime

    override val isForeground: Boolean
        get() = mKopAppService.isFirstLaunch

    override val isColdStart: Boolean
        get() = mKopAppService.isBackground
}

/*
 * Exposes kop.api.AppInfo as AppLaunchInfo, passing the timestamps through and deriving the two
 * flags from the service.
 */
package app.kop.adapter

import app.platform.AppLaunchInfo

class KopAppServiceAdapter(
    private val mKopAppService: kop.api.AppInfo
) : AppLaunchInfo {
    override fun getAppCreateTime(): Long =
        mKopAppService.getAppCreateTime()

    override fun getAppLaunchFinishTime(): Long =
        mKopAppService.getAppLaunchFinishTime()

    /**
     * Foreground is taken as simply not background, so any state the service reports as not
     * background counts as foreground.
     */
    override fun isForeground(): Boolean =
        !mKopAppService.isBackground()

    override fun isColdStart(): Boolean =
        mKopAppService.isFirstLaunch()
}

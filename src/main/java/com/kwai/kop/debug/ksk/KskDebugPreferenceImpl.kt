/*
 * Reports whether debug mode is enabled from KopDebugPreference.mainSubControl. The on state is
 * read from and written to KopDebugPreference.preloadEnabled.
 */
package com.kwai.kop.debug.ksk

import com.kwai.kop.debug.storage.KopDebugControl
import com.kwai.kop.debug.storage.KopDebugPreference
import com.kwai.kop.pecan.KskManager
import kskdebug.KskDebugSettings

object KskDebugPreferenceImpl : KskDebugSettings {

    /**
     * Lazy, so the KDSSub switch is read once on first use and cached for the object's lifetime,
     * with false passed as the fallback.
     */
    private val mIsMainSubEnabledBySwitch: Boolean by lazy {
        KskManager.instance().switchConfig().getBool("KDSSub", false)
    }

    fun isMainSubEnabledBySwitch(): Boolean = mIsMainSubEnabledBySwitch

    /**
     * Under SWITCH the cached remote switch decides; ON and OFF override it.
     */
    override fun isDebugEnabled() = when (KopDebugPreference.mainSubControl) {
        KopDebugControl.ON -> true
        KopDebugControl.OFF -> false
        KopDebugControl.SWITCH -> isMainSubEnabledBySwitch()
    }

    override fun isDebugOn() = KopDebugPreference.preloadEnabled

    override fun setDebugEnabled(enabled: Boolean) {
        KopDebugPreference.preloadEnabled = enabled
    }

}

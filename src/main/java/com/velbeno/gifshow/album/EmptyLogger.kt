/*
 * Implements IAlbumLogger by discarding every event and every custom key/value pair, and by
 * reporting album table data collection as switched off.
 */
package com.velbeno.gifshow.album

import com.kuaishou.client.log.event.packages.nano.ClientEvent
import com.kuaishou.client.log.stat.packages.nano.ClientStat

class EmptyLogger : IAlbumLogger {
    override fun logEvent(statPackage: ClientStat.StatPackage) {

    }

    override fun logEvent(showEvent: ClientEvent.ShowEvent) {
    }

    override fun logEvent(clickEvent: ClientEvent.ClickEvent) {
    }

    /**
     * Both sample rates are zero and both report switches return false, so table data and error
     * reporting stay off however a caller combines them.
     */
    override fun getAlbumTableDataSampleRate(): Float {
        return 0.0f
    }

    override fun getAlbumTableDataErrorSampleRate(): Float {
        return 0.0f
    }

    override fun enabledAlbumTableDataReport(): Boolean {
        return false
    }

    override fun enabledAlbumTableDataErrorReport(): Boolean {
        return false
    }

    override fun logCustomEvent(key: String, value: String) {
    }

    override fun logCustomEvent(key: String, value: String, reserve: Int) {
    }
}

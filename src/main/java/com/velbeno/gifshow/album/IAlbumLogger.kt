/*
 * Logging contract for the album: a custom key/value event, or a stat package, show event or click
 * event from the client log protos.
 */
package com.velbeno.gifshow.album

import com.kuaishou.client.log.event.packages.nano.ClientEvent
import com.kuaishou.client.log.stat.packages.nano.ClientStat

interface IAlbumLogger {
    fun logCustomEvent(key: String, value: String)
    fun logEvent(statPackage: ClientStat.StatPackage)
    fun logEvent(showEvent: ClientEvent.ShowEvent)
    fun logEvent(clickEvent: ClientEvent.ClickEvent)
}

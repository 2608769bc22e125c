/*
 * Callback that receives a trace id, two type strings and an untyped extra value.
 */
package com.velbeno.image.decode

interface HeifDecoderQosPrepareListener {
    fun onHeifDecodeQosPrepare(traceId: String?, type: String?, fixType: String?, extra: Any?)
}

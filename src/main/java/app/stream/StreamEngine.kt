/*
 * Declares the contract for a streaming transport: callers register QosListeners, connect or open
 * a session from a ConnectionConfig, push video frames or raw bytes, then disconnect and release.
 */
package app.stream

import app.qos.QosListener
import com.kuaishou.stream.model.StreamEngineVideoFrameParam
import streamstatus.StreamStatusCallback

interface StreamEngine {
    /**
     * Mutable endpoint and channel identifiers handed to open().
     */
    data class ConnectionConfig(
        var ip: String,
        var port: Int,
        var sessionId: Int,
        var audioId: Int,
        var videoId: Int,
        var ctrlId: Int,
        var userId: String
    )

    fun setListener(listener: QosListener)
    fun removeListener(listener: QosListener)
    fun sendVideoFrame(videoFrameParam: StreamEngineVideoFrameParam): Boolean
    fun sendData(data: ByteArray): Int
    fun setTimeout(timeoutMs: Long)
    fun connect(ip: String?, port: Int, timeout: Int, statusCallback: StreamStatusCallback?)
    fun open(config: ConnectionConfig): Int
    fun disconnect(): Int
    fun release()
}

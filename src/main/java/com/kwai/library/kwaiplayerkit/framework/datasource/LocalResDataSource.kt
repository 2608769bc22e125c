/*
 * Feeds a player from a local input stream, such as a raw resource or an asset, by reading it at
 * requested offsets. A LocalResDataSource only holds a factory for the stream. attachTo wraps the
 * source in an AttachedSource and hands that to the player build data. The AttachedSource opens
 * the stream lazily on first use and keeps that one stream. It tracks its own read position, so
 * each random-access read becomes a forward skip or a reset. Most methods first consult PatchProxy
 * and return its result whenever that result is not the PatchProxyResult class marker.
 */
package com.kwai.library.kwaiplayerkit.framework.datasource

import android.content.res.Resources
import android.util.Log
import androidx.annotation.RawRes
import com.kwai.plugin.dva.split.SplitAssetHelper
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.player.misc.IMediaDataSource
import com.kwai.video.wayne.player.builder.WayneBuildData
import datasource.DataSource
import java.io.InputStream

/**
 * Local data source: assets, resources, file stream.
 * 本地数据源: assets, resources, file stream.
 */
class LocalResDataSource @JvmOverloads constructor(
    val streamProvider: () -> InputStream,
    // identifies the source; defaults to the provider's string form
    val resId: String = streamProvider.toString()
) : DataSource {

    companion object {
        const val TAG = "LocalDataSource"

        /**
         * The raw id in decimal form becomes the resId, so two sources built for the same raw
         * resource share an id.
         */
        fun createFromRaw(resource: Resources, @RawRes rawId: Int): LocalResDataSource =
            LocalResDataSource({ resource.openRawResource(rawId) }, "$rawId")

        /**
         * The asset path itself serves as the resId, and opening goes through SplitAssetHelper on
         * the resources' asset manager.
         */
        fun createFromAsset(resource: Resources, assetPath: String): LocalResDataSource =
            LocalResDataSource({ SplitAssetHelper.open(resource.assets, assetPath) }, assetPath)
    }

    override fun attachTo(playerBuildData: WayneBuildData) {
        if (PatchProxy.applyVoidOneRefs(playerBuildData, this, LocalResDataSource::class.java, "1")) {
            return
        }
        // A new AttachedSource is made on each call, so each attach gets its own lazily opened
        // stream and its own read position.
        playerBuildData.setMediaDataSource(AttachedSource(this))
    }

    class AttachedSource(
        private val source: LocalResDataSource
    ) : IMediaDataSource {

        /**
         * The stream is opened once, on the first access to inputStream, and is reused for every
         * later read, size query and close.
         */
        private val input = lazy { source.streamProvider.invoke() }

        private val inputStream: InputStream
            get() {
                val result = PatchProxy.apply(null, this, AttachedSource::class.java, "1")
                if (result != PatchProxyResult::class.java) {
                    return result as InputStream
                }
                return input.value
            }

        /**
         * The offset just past the last byte read. readAt compares each request against it to
         * choose between skipping forward and rewinding.
         */
        private var position: Long = 0L

        override fun readAt(position: Long, buffer: ByteArray?, offset: Int, size: Int): Int {
            if (PatchProxy.isSupport(AttachedSource::class.java)) {
                val result = PatchProxy.applyFourRefs(position, buffer, offset, size, this, AttachedSource::class.java, "2")
                if (result != PatchProxyResult::class.java) {
                    return (result as Number).toInt()
                }
            }
            return try {
                // A null buffer reads nothing and returns -1, the same value a failed read gives.
                if (buffer != null) {
                    // For a forward or same-offset request, only the gap is skipped. For example,
                    // with position 100, a request at 150 skips 50 bytes, and a request at 100
                    // skips none.
                    if (this.position <= position) {
                        val skip = position - this.position
                        inputStream.skip(skip)
                    } else {
                        // Backward requests rewind to the stream's mark and then
                        // skip from there. A stream without reset support lands in the catch and
                        // yields -1.
                        inputStream.reset()
                        inputStream.skip(position)
                    }
                    // The position is set to the requested offset before reading, then advanced by
                    // the count that read returns.
                    this.position = position
                    inputStream.read(buffer, offset, size).also {
                        this.position += it
                    }
                } else {
                    -1
                }
            } catch (e: Exception) {
                // Any failure in opening, skip, reset or read is logged and reported as -1.
                Log.e(TAG, "read at", e)
                -1
            }
        }

        override fun getSize(): Long {
            val result = PatchProxy.apply(null, this, AttachedSource::class.java, "3")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toLong()
            }
            return try {
                // available() counts the bytes the stream says it can deliver without blocking
                // from its current spot. The reported size therefore reflects the read position at
                // call time, and a failure gives 0.
                inputStream.available().toLong()
            } catch (e: Exception) {
                0L
            }
        }

        override fun close() {
            if (PatchProxy.applyVoid(null, this, AttachedSource::class.java, "4")) {
                return
            }
            try {
                // Touching inputStream here opens the stream if no earlier read or size call did
                // so. Any error from close is swallowed.
                inputStream.close()
            } catch (e: Exception) {
                // ignore
            }
        }
    }
}

/*
 * Mutable holder for three YUV plane ByteBuffers; toString prints each buffer's own description.
 */
package yuv

import java.nio.ByteBuffer

data class YuvBuffers(
    var yPlane: ByteBuffer,
    var uPlane: ByteBuffer,
    var vPlane: ByteBuffer
) {

    override fun toString(): String {
        return "YUVBuffers(y=$yPlane, u=$uPlane, v=$vPlane)"
    }
}

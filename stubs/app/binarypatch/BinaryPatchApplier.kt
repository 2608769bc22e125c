// Binary diff library (outside code): applies one file's binary patch in the bsdiff layout with an
// "ENDSLEY/BSDIFF43" header (header, new length, then uncompressed control/diff/copy blocks).
package app.binarypatch

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile

object BinaryPatchApplier {
  private const val SIGNATURE = "ENDSLEY/BSDIFF43"
  private const val BUFFER_SIZE = 64 * 1024

  /**
   * Writes the new file to [newData]: for each block, diff bytes are added to the old bytes at the
   * read position, copy bytes are taken from the patch as they are, then the read position moves
   * by the block's offset. Throws IOException on a malformed or truncated patch.
   */
  @JvmStatic
  @Throws(IOException::class)
  fun apply(oldData: RandomAccessFile, newData: OutputStream, patchData: InputStream) {
    val patch = DataInputStream(patchData)
    val header = ByteArray(SIGNATURE.length)
    patch.readFully(header)
    if (String(header, Charsets.US_ASCII) != SIGNATURE) throw IOException("bad patch signature")
    val newLength = readOffset(patch)
    if (newLength < 0) throw IOException("bad new length $newLength")
    val oldLength = oldData.length()
    var oldPosition = 0L
    var written = 0L
    val oldBuffer = ByteArray(BUFFER_SIZE)
    val patchBuffer = ByteArray(BUFFER_SIZE)
    while (written < newLength) {
      val diffLength = readOffset(patch)
      val copyLength = readOffset(patch)
      val seek = readOffset(patch)
      if (diffLength < 0 || copyLength < 0 || written + diffLength + copyLength > newLength) {
        throw IOException("bad control block")
      }
      var left = diffLength
      var readPosition = oldPosition
      while (left > 0) {
        val n = minOf(left, BUFFER_SIZE.toLong()).toInt()
        // Old bytes outside the old file count as zero, as in the reference bspatch.
        oldBuffer.fill(0, 0, n)
        val from = maxOf(readPosition, 0L)
        val to = minOf(readPosition + n, oldLength)
        if (from < to) {
          oldData.seek(from)
          oldData.readFully(oldBuffer, (from - readPosition).toInt(), (to - from).toInt())
        }
        patch.readFully(patchBuffer, 0, n)
        for (i in 0 until n) oldBuffer[i] = (oldBuffer[i] + patchBuffer[i]).toByte()
        newData.write(oldBuffer, 0, n)
        left -= n
        readPosition += n
      }
      left = copyLength
      while (left > 0) {
        val n = minOf(left, BUFFER_SIZE.toLong()).toInt()
        patch.readFully(patchBuffer, 0, n)
        newData.write(patchBuffer, 0, n)
        left -= n
      }
      written += diffLength + copyLength
      oldPosition += diffLength + seek
    }
    newData.flush()
  }

  /** An 8-byte little-endian value whose top bit is the sign. */
  private fun readOffset(input: DataInputStream): Long {
    var value = 0L
    for (i in 0 until 8) value = value or ((input.readUnsignedByte().toLong()) shl (8 * i))
    return if (value and Long.MIN_VALUE != 0L) -(value and Long.MAX_VALUE) else value
  }
}

package app.update

import com.kwai.kxb.service.kxbLog
import com.kwai.kxb.update.log.KxbException
import com.kwai.kxb.update.log.KxbExceptionCode
import step.BundleDirs
import app.album3.FileUtils2
import java.io.ByteArrayInputStream
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.ZipException
import java.util.zip.ZipFile
import zip.ZipUtils

internal object ZipExtractor {
  /**
   * Copies the zip data that follows a non-zip prefix in [file] into a temp file.
   */
  fun extractZipTail(file: File): File {
    // The file is opened read-only and closed on every exit path, including the throws below.
    return RandomAccessFile(file.absolutePath, "r").use { randomAccessFile ->
      val fileLength = randomAccessFile.length()
      // A record without a comment is 22 bytes, so the last possible signature position is 22
      // bytes before the end.
      var off = fileLength - EndOfCentralDirectory.EOCD_MIN_SIZE
      if (off < 0) {
        throw KxbException(KxbExceptionCode.UNZIP_ERROR, "file too short to be a zip file: ${randomAccessFile.length()}")
      }
      // Search backwards from the end for the End Of Central Directory signature.
      while (true) {
        // Stepping back one byte at a time finds the signature closest to the end of the file.
        if (off < 0) {
          throw KxbException(KxbExceptionCode.UNZIP_ERROR, "end of central directory not found: ${file.absolutePath}")
        }
        randomAccessFile.seek(off)
        // readInt is big-endian while zip fields are little-endian, hence the byte reversal.
        if (Integer.reverseBytes(randomAccessFile.readInt()) ==
          EndOfCentralDirectory.EOCD_SIGNATURE
        ) {
          break
        }
        off--
      }

      // Read the EndOfCentralDirectory fields
      val eocdBytes = ByteArray(EndOfCentralDirectory.EOCD_MIN_SIZE - 4)
      // The pointer already sits past the 4-byte signature, so these 18 bytes are the remaining
      // fixed fields.
      randomAccessFile.readFully(eocdBytes)
      val eocdBuffer = ByteBuffer.wrap(eocdBytes)
      eocdBuffer.order(ByteOrder.LITTLE_ENDIAN)

      // Named arguments are evaluated in written order, so this order must match the record
      // layout.
      val endOfCentralDirectory = EndOfCentralDirectory(
        diskNumber = eocdBuffer.short,
        centralDirDisk = eocdBuffer.short,
        entriesOnDisk = eocdBuffer.short,
        totalEntries = eocdBuffer.short,
        centralDirSize = eocdBuffer.int,
        centralDirOffset = eocdBuffer.int,
        commentLength = eocdBuffer.short
      )
      // Example: record at 1000, directory size 200, offset 300 gives zip data starting at 500.
      val endHdrOff = off
      // start of the zip data inside the file
      val cen2 = endHdrOff -
        endOfCentralDirectory.centralDirSize -
        endOfCentralDirectory.centralDirOffset

      // The comment length is an unsigned 16-bit value, so it is masked before being added.
      val tailEnd = endHdrOff + EndOfCentralDirectory.EOCD_MIN_SIZE +
        (endOfCentralDirectory.commentLength.toInt() and 0xFFFF)
      // Directory size and offset are read as signed ints, so values of 2^31 or more appear
      // negative and are rejected here.
      if (endOfCentralDirectory.centralDirSize < 0 ||
        endOfCentralDirectory.centralDirOffset < 0 ||
        cen2 < 0 ||
        cen2 > endHdrOff ||
        tailEnd > fileLength ||
        tailEnd - cen2 > Int.MAX_VALUE
      ) {
        throw KxbException(
          KxbExceptionCode.UNZIP_ERROR,
          "invalid end of central directory: size=${endOfCentralDirectory.centralDirSize}, " +
            "offset=${endOfCentralDirectory.centralDirOffset}, fileLength=$fileLength"
        )
      }

      val tailContents = ByteArray(
        (tailEnd - cen2).toInt()
      )
      randomAccessFile.seek(cen2)
      randomAccessFile.read(tailContents)

      // The caller owns the returned temp file and must delete it.
      val tailZipFile = BundleDirs.TempDir.randomFile
      ByteArrayInputStream(tailContents).use { stream ->
        FileUtils2.copyToFile(stream, tailZipFile)
      }
      tailZipFile
    }
  }

  fun unzip(file: File, destDir: File) {
    // try whole zip
    var tailFile: File? = null
    // Only a ZipException triggers the tail extraction; other errors propagate unchanged.
    try {
      val zipFile = try {
        ZipFile(file)
      } catch (e: ZipException) {
        // may have prefix
        kxbLog.warn("ZipFile create for $file failed, try extract zip part", e)
        tailFile = extractZipTail(file)
        ZipFile(tailFile)
      }
      ZipUtils.extract(zipFile, destDir)
    } finally {
      if (tailFile != null) {
        // The extracted tail is deleted whether or not extraction succeeded.
        FileUtils2.delete(tailFile)
      }
    }
  }

  class EndOfCentralDirectory(
    // signature
    val signature: Int = EOCD_SIGNATURE,

    // number of this disk
    val diskNumber: Short,

    // disk where central directory starts
    val centralDirDisk: Short,

    // number of central directory records on this disk
    val entriesOnDisk: Short,

    // total number of central directory records
    val totalEntries: Short,

    // size of central directory in bytes
    val centralDirSize: Int,

    // offset of first central directory record
    val centralDirOffset: Int,

    // zip file comment length
    val commentLength: Short,

    // zip file comment
    val comment: ByteArray = ByteArray(commentLength.toInt() and 0xFFFF)
  ) {
    companion object {
      const val EOCD_SIGNATURE : Int = 0x06054b50
      const val EOCD_MIN_SIZE = 22
    }
  }
}

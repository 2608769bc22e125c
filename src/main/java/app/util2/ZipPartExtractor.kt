package app.util2

import app.album3.FileUtils2
import com.kwai.kop.pecan.kskLogger
import java.io.ByteArrayInputStream
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.ZipException
import java.util.zip.ZipFile

object ZipPartExtractor {
    fun unzip(zipFile: File, outputDir: File) {

        //有些zip会在zip内部包含一个zip，并且还有一些其他文件。我们只解压内部的zip
        var zipPart: File? = null
        // A plain zip is opened directly. Only when ZipFile rejects it is the embedded zip carved
        // out into a temp file.
        try {
            val zf = try {
                ZipFile(zipFile)
            } catch (e: ZipException) {
                kskLogger().log(2, "ZipFile create for $zipFile failed, try extract zip part: $e")
                zipPart = extractZipPart(zipFile)
                ZipFile(zipPart)
            }

            // extractAll closes zf in its own finally, so the temp file is closed before the
            // finally below deletes it.
            ZipFileExtractor.extractAll(zf, outputDir)
        } finally {
            if (zipPart != null) {
                FileUtils2.deleteFile(zipPart)
            }
        }
    }

    fun extractZipPart(zipFile: File): File {
        // Scans backwards from the file end for the end-of-central-directory record to locate a
        // zip embedded in other data.
        val raf = RandomAccessFile(zipFile.absolutePath, "r")

        raf.use { raf ->
            /* in order to find the zip part we have to search the end of central directory record */
            var offset: Long = raf.length() - EndOfCentralDir.EOCD_SIZE
            // A file shorter than the 22-byte record cannot hold it.
            if (offset < 0) {
                throw RuntimeException("file too short to be a zip file: " + raf.length())
            }
            // The loop exits only when the signature is found. Otherwise offset goes negative and
            // seek throws an IOException.
            while (true) {
                raf.seek(offset)
                // readInt is big-endian, while zip fields are little-endian, so the bytes are
                // reversed before comparing.
                if (Integer.reverseBytes(raf.readInt()) == EndOfCentralDir.SIGNATURE) break
                offset--
            }

            // The signature has already been read, so only the remaining 18 bytes are loaded.
            val endOfCentralDirBytes = ByteArray(EndOfCentralDir.EOCD_SIZE - 4)
            raf.readFully(endOfCentralDirBytes)
            val eof = ByteBuffer.wrap(endOfCentralDirBytes).run {
                order(ByteOrder.LITTLE_ENDIAN)
                val diskNumber = short
                val diskWithCentralDir = short
                val entriesOnDisk = short
                val totalEntries = short
                val centralDirSize = int
                val centralDirOffset = int
                val commentLength = short
                EndOfCentralDir(
                    diskNumber = diskNumber,
                    diskWithCentralDir = diskWithCentralDir,
                    entriesOnDisk = entriesOnDisk,
                    totalEntries = totalEntries,
                    centralDirSize = centralDirSize,
                    centralDirOffset = centralDirOffset,
                    commentLength = commentLength
                )
            }
            /* (
            Pack02(4 bytes): The central directory offset, which is a 4-byte little-endian integer. If there is only one disk, this field points to the offset of the central directory within that volume. If the central directory crosses volumes, it points to the offset of the central directory within the disk where it begins.
             */
            var headOffset = offset - eof.centralDirSize - eof.centralDirOffset
            // The record sits at start + centralDirOffset + centralDirSize. For example, a record
            // at 5000 with a size of 400 and an offset of 3600 gives a head at 1000.
            val zipSize = (offset + EndOfCentralDir.EOCD_SIZE + eof.commentLength - headOffset).toInt()
            // Continuing the example with no comment: 5000 + 22 + 0 - 1000 = 4022 bytes.
            val tempZipBytes = ByteArray(zipSize)
            raf.seek(headOffset)
            raf.read(tempZipBytes)

            val zipPart = File.createTempFile("ksk", "temp")
            ByteArrayInputStream(tempZipBytes).use { stream ->
                FileUtils2.copyToFile(stream, zipPart)
            }
            return zipPart
        }
    }


    /*
    1. Signature 结尾签名（4 字节 | 0x06054b50） 在end-dir posttion - 22的位置上。如果zip包有外部的引用 可能不是22，只有在commentLength=comment.len != 0的时候才可能不是22
    2. Pack1：磁盘号（一般情况下有一个磁盘） 2 bytes
    3. Pack02(4 bytes): 偏移中央目录位置。
    4. 读取到中心目录的所有内容
     */
    class EndOfCentralDir(
        val signature: Int = SIGNATURE,
        val diskNumber: Short,
        val diskWithCentralDir: Short,
        val entriesOnDisk: Short,
        val totalEntries: Short,
        val centralDirSize: Int,
        val centralDirOffset: Int,
        val commentLength: Short,
        val comment: ByteArray = ByteArray(commentLength.toInt())
    ) {
        companion object {
            const val SIGNATURE = 0x06054b50
            /**
             * 4-byte signature, four 2-byte counts, two 4-byte fields, 2-byte comment length.
             */
            const val EOCD_SIZE = 22 //4 + 2 * 4 + 4 * 2 + 2
        }
    }

}

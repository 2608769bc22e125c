/*
 * Builds a new directory from an old one plus a zipped patch. The patch is unzipped into a
 * randomly named folder under the temp directory, and newDir is replaced by a copy of oldDir. Each
 * JSON delta entry then adds, deletes, binary-updates or renames one file, and adds, updates and
 * renames are checked by MD5. All file work goes through the injected FileOperation, so
 * setFileOperation must be called before applyPatch. Any failure is rethrown as KdsDiffException,
 * and the unzipped folder is deleted in the finally block.
 */
package app.filepatch

import app.binarypatch.BinaryPatchApplier
import app.file.FileMd5Calculator
import app.file.ZipExtractor
import app.meta.MetaConfig
import app.reflect.TypeReference
import com.google.gson.Gson
import com.kwai.kds.patcher.applier.KdsDiffException
import com.kwai.kds.patcher.delta.DeltaType
import patch2.PatchInfo
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.UUID

internal object PatchApplier {
  
  private lateinit var mFileOperation: FileOperation
  
  fun setFileOperation(fileOperation: FileOperation) {
    this.mFileOperation = fileOperation
  }
  
  /**
   * 将 oldDir 复制到 newDir，再按补丁包中的差分列表逐个修改 newDir 中的文件
   */
  fun applyPatch(
    oldDir: File,
    newDir: File,
    patchZip: File
  ) {
    val tempDir = mFileOperation.getTempDir()
    val tempPatchDir = File(tempDir, UUID.randomUUID().toString())
    try {
      mFileOperation.mkdirs(tempPatchDir)
      ZipExtractor.unzip(patchZip, tempPatchDir)
      // newDir is cleared before the copy so that the deltas are applied to a fresh copy of
      // oldDir.
      mFileOperation.delete(newDir)
      mFileOperation.copyTree(oldDir, newDir)
      
      readDeltaList(tempPatchDir).forEach { delta ->
        val old = resolveInside(newDir, delta.name)
        when (delta.deltaType) {
          DeltaType.ADD -> {
            mFileOperation.copyFile(resolveInside(tempPatchDir, delta.name), old)
            verifyMd5(old, delta.md5)
          }
          DeltaType.DELETE -> mFileOperation.delete(resolveInside(newDir, delta.oldName))
          DeltaType.UPDATE -> {
            // The patched bytes go to a separate temp file because applyBinaryPatch is still
            // reading old; old is replaced only after the patch has been written.
            val temp = File.createTempFile(UUID.randomUUID().toString(), "")
            applyBinaryPatch(old, temp, resolveInside(tempPatchDir, delta.patchPath))
            mFileOperation.delete(old)
            mFileOperation.moveFile(temp, old)
            verifyMd5(old, delta.md5)
          }
          DeltaType.RENAME -> {
            mFileOperation.moveFile(resolveInside(newDir, delta.oldName), old)
            verifyMd5(old, delta.md5)
          }
        }
      }
    } catch (e: Exception) {
      throw KdsDiffException(e)
    } finally {
      mFileOperation.delete(tempPatchDir)
    }
  }
  
  @Throws(IOException::class)
  private fun resolveInside(base: File, name: String?): File {
    val file = File(base, name)
    val basePath = base.canonicalPath
    val filePath = file.canonicalPath
    // Rejects names that escape base. For example, base /d with name ../x canonicalises to /x,
    // which is neither /d nor under /d/. The separator check also rejects a sibling such as /dx.
    if (filePath != basePath && !filePath.startsWith(basePath + File.separator)) {
      throw KdsDiffException("path $name is outside of ${base.name}")
    }
    return file
  }
  
  @Throws(IOException::class)
  private fun verifyMd5(
    file: File,
    md5: String
  ) {
    val currentMd5 = FileMd5Calculator.computeMd5(file)
    if (currentMd5 != md5) throw KdsDiffException("md5 of ${file.name} is not right")
  }
  
  @Throws(IOException::class)
  private fun readDeltaList(diffDir: File): List<PatchInfo> {
    val content = mFileOperation.readText(File(diffDir, MetaConfig.META_FILE_NAME))
    // The meta file holds a JSON list that DeltaListToken's type lets Gson parse into PatchInfo
    // entries.
    return Gson().fromJson(content, DeltaListToken().type)
  }
  
  @Throws(IOException::class)
  private fun applyBinaryPatch(
    oldFile: File,
    newFile: File,
    patchFile: File
  ) {
    RandomAccessFile(oldFile, "r").use { oldRaf ->
      BufferedOutputStream(FileOutputStream(newFile)).use { bos ->
        BufferedInputStream(FileInputStream(patchFile)).use { bis ->
          BinaryPatchApplier.apply(oldRaf, bos, bis)
        }
      }
    }
  }
  
  private class DeltaListToken : TypeReference<List<PatchInfo>>()
}

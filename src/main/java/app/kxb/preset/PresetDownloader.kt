/*
 * Copies a preset bundle archive into a fresh temp file. It reads an asset through
 * SplitAssetHelper and LZMA-decompresses it, or copies from config.path with BundleFileUtils. On
 * any failure the temp file is deleted and the error is rethrown as a KxbException with
 * PRESET_DOWNLOAD_ERROR, so callers handle a single exception type.
 */
package app.kxb.preset

import app.album3.FileUtils2
import app.compress.LzmaFileUtil
import bundle2.BundleConfig
import bundledir.BundleDirs
import com.kwai.kxb.KxbManager
import com.kwai.kxb.update.log.KxbException
import com.kwai.kxb.update.log.KxbExceptionCode
import com.kwai.kxb.utils.BundleFileUtils
import com.kwai.plugin.dva.split.SplitAssetHelper
import ioutil.IoUtils
import java.io.File
import java.io.InputStream

object PresetDownloader {

  fun downloadPreset(config: BundleConfig): File {
    val file = BundleDirs.tempDir()
    try {
      if (config.isAsset) {
        copyAssetToFile(config, file)
      } else {
        BundleFileUtils.copyToFile(KxbManager.getContext(), config.path, file)
      }
      return file
    } catch (t: Exception) {
      // delete the temp file
      FileUtils2.delete(file)
      throw KxbException(KxbExceptionCode.PRESET_DOWNLOAD_ERROR, cause = t)
    }
  }

  @Throws(Exception::class)
  fun copyAssetToFile(config: BundleConfig, destTempFile: File) {
    var stream: InputStream? = null
    try {
      stream = SplitAssetHelper.open(KxbManager.getContext().getAssets(), config.path)
      // The asset is read as an LZMA stream and written decompressed to the temp file's path.
      LzmaFileUtil.decompress(stream, destTempFile.absolutePath)
    } finally {
      // Runs even when open or decompress throws; stream is still null if open itself failed.
      IoUtils.close(stream)
    }
  }

}

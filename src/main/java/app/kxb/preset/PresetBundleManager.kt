/*
 * Finds bundles shipped inside the host app that are not yet installed at an equal or newer
 * version, and installs them. findPresetBundles asks the preset config provider for the platform's
 * presets and narrows them to one bundleId when a name is given. It then drops any preset the
 * database list already covers and passes each remaining config to installPresetBundle. That
 * method has PresetDownloader copy the archive to a temp file, unzips it into the versioned bundle
 * directory, and converts the config into a BundleEntity marked PRESET. A failed install yields
 * null and is left out of the result.
 */
package app.kxb.preset

import app.album3.FileUtils2
import app.update.ZipExtractor
import app.version2.VersionInfo
import bundle2.BundleConfig
import bundledb.BundleEntity
import bundledb.BundleInfo
import bundledir.BundleDirs
import com.kwai.kxb.BundleSource
import com.kwai.kxb.KxbManager
import com.kwai.kxb.PlatformType
import com.kwai.kxb.service.kxbLog
import java.io.File

/**
 *  Preset Bundle
 *  Bundle bundled in the host package
 */
object PresetBundleManager {

  // bundleName: optional. If not set, find all Preset Bundles
  fun findPresetBundles(
    platformType: PlatformType,
    bundleName: String?,
    dbBundles: List<BundleEntity>
  ): List<BundleEntity> {
    val presetBundles = KxbManager.getInstance().getPresetConfigProvider().getPresetBundles(platformType).let {
      // A null or empty bundleName keeps every preset for the platform.
      if (bundleName.isNullOrEmpty()) it else it.filter { it.bundleId == bundleName }
    }
    if (presetBundles.isEmpty()) return emptyList()
    // filter those has been installed
    val toInstallList =
      presetBundles.filterNot { preset -> dbBundles.any { it.bundleId == preset.bundleId && it.versionCode >= preset.versionCode } }
    // toInstallList keeps a preset only when no database entry has the same bundleId at an equal
    // or higher versionCode; e.g. with version 5 installed, presets 4 and 5 are skipped but 6 is
    // installed.
    val entities = mutableListOf<BundleEntity>()
    toInstallList.forEach {
      kxbLog.e("[${platformType.name}] -> find preset bundle to install: $it")
      // A failed install returns null and is skipped, so the returned list can be shorter than
      // toInstallList.
      installPresetBundle(platformType, it)?.let {
        entities.add(it)
      }
    }
    return entities
  }

  fun installPresetBundle(type: PlatformType, config: BundleConfig): BundleEntity? {
    var bundleFile: File? = null
    var zipFile: File? = null
    try {
      zipFile = PresetDownloader.downloadPreset(config)
      bundleFile = BundleDirs.bundleDir(type, config.bundleId, config.versionCode)
      ZipExtractor.unzip(zipFile, bundleFile)
      FileUtils2.delete(zipFile)
      return config.toBundleInfo(bundleFile)
    } catch (t: Exception) {
      // Either file may still be null here, depending on which step threw; the partly extracted
      // directory is removed along with the temp archive.
      FileUtils2.delete(zipFile)
      // delete bundle file
      FileUtils2.delete(bundleFile)
      kxbLog.w("download preset $config failed", t)
      return null
    }
  }

  /**
   * appVersionCode records the host version at install time, and filePath points at the extracted
   * directory, not the archive.
   */
  fun BundleConfig.toBundleInfo(file: File): BundleEntity {
    val bundleMeta = BundleInfo(
      bundleId = bundleId,
      versionCode = versionCode,
      versionName = versionName,
      extra = extra,
      source = BundleSource.PRESET,
      appVersionCode = VersionInfo.versionCode,
      filePath = file.absolutePath
    )
    return BundleEntity(bundleMeta)
  }

}

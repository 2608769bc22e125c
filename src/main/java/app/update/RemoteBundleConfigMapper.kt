/*
 * Converts a stored BundleEntity into a RemoteBundleConfig. It copies identity and meta fields,
 * turns sub-bundles into SubBundleConfig entries and keeps the entity itself; url and md5 keep
 * their empty defaults.
 */
package app.update

import entity.BundleEntity
import bundle2.SubBundleConfig

fun BundleEntity.toRemoteBundleConfig(): RemoteBundleConfig {
  val bundleEntity = this
  val config = RemoteBundleConfig(
    bundleEntity.bundleId,
    bundleEntity.versionCode,
    bundleEntity.versionName,
    bundleEntity.meta.taskId,
    extraInfo = bundleEntity.meta.extraInfo
  ).apply {
    this.installDir = bundleEntity.meta.installDir
    this.taskPriority = bundleEntity.meta.taskPriority
    // entries is comma-separated, so "a,b" becomes ["a", "b"].
    this.patchList = bundleEntity.subBundles.map {
      SubBundleConfig(
        it.name,
        it.entries.split(','),
        it.version,
        it.url,
        it.md5
      )
    }
    this.entity = bundleEntity
  }
  return config
}

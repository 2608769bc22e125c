/*
 * A sub-bundle is valid only when it is ready and its file exists.
 */
package resource

import bundle.entity.SubBundleEntity
import bundle.storage.BundleDirs

fun SubBundleEntity.isValid(mainPath: String): Boolean =
    isReady() && BundleDirs.getFile(mainPath, relativePath()).exists()

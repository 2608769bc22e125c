/*
 * Groups bundle entities with a LoadResult that can be attached after construction; loader stays
 * null until set.
 */
package bundle2

import entity.BundleEntity
import load.LoadResult

class BundleSet(
    val bundles: List<BundleEntity>
) {
    var loader: LoadResult? = null
}

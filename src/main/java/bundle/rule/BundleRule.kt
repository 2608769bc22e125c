/*
 * Declares a named check that accepts or rejects a bundle entity.
 */
package bundle.rule

import model.BundleEntity

interface BundleRule {

    val name: String

    fun accept(bundle: BundleEntity): Boolean
}

/*
 * Runs a list of bundle rules and accepts only if every rule accepts.
 */
package bundle.rule

import model.BundleEntity

object BundleRuleChain {

    fun checkAll(bundle: BundleEntity, rules: List<BundleRule>?): Boolean {
        // A null or empty rule list accepts any bundle.
        if (rules.isNullOrEmpty()) {
            return true
        }
        // all stops at the first rejecting rule, so later rules are neither called nor able to
        // log.
        return rules.all { it.accept(bundle) }
    }
}

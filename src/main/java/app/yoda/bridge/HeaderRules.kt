/*
 * Holds header rules in two independent forms: a ValueProvider of the map and a plain map. Each
 * form is set through a chaining method that returns this same instance.
 */
package app.yoda.bridge

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import provider.ValueProvider

class HeaderRules {

    /**
     * Both fields stay null until their setter runs. Setting one does not clear the other, and a
     * PatchProxy result skips the assignment.
     */
    var ruleSet: ValueProvider<Map<String, List<String>>>? = null
        private set
    var rules: Map<String, List<String>>? = null
        private set
    fun withRuleSet(rules: ValueProvider<Map<String, List<String>>>): HeaderRules {
        val patchResult = PatchProxy.applyOneRefs(
            rules,
            this,
            HeaderRules::class.java,
            "1"
        )
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as HeaderRules
        }
        this.ruleSet = rules
        return this
    }

    fun withRules(rules: Map<String, List<String>>): HeaderRules {
        val patchResult = PatchProxy.applyOneRefs(
            rules,
            this,
            HeaderRules::class.java,
            "2"
        )
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as HeaderRules
        }
        this.rules = rules
        return this
    }
}

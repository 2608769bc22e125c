/*
 * Callback that receives a marketing rule update, which may be null.
 */
package app.bowl.component2

import com.kuaishou.bowl.data.center.data.model.marketing.MarketingRuleInfo

interface MarketingRuleListener {
    fun onRuleChanged(ruleInfo: MarketingRuleInfo?)
}

// Rubas event SDK (outside code): its debug reporter, which shows notices, the rule set and the
// logged JSON of a debug build; here each goes to the SDK's debug log.
package misaren.debug

import com.kwai.soc.arch.misaren.base.util.LogUtil

object DebugReporter {

    private const val TAG = "DebugReporter"

    /** A notice for the developer, e.g. which rules take an event. */
    @JvmStatic
    fun notice(message: String) {
        LogUtil.log(TAG) { message }
    }

    /** The rules in work after a launch: the configured ones and those online, with the costs. */
    @JvmStatic
    fun reportRules(
        bizName: String,
        tag: String?,
        cfgContentKey: String,
        appCost: Long,
        sdkCost: Long,
        rules: List<String>,
        onlineRules: List<String>,
    ) {
        LogUtil.log(TAG) {
            "biz[$bizName] tag[$tag] key[$cfgContentKey] app cost ${appCost}ms, sdk cost ${sdkCost}ms, " +
                "rules $rules, online $onlineRules"
        }
    }

    /** A JSON line a rule logged for this biz id. */
    @JvmStatic
    fun onLog(bizId: String, content: String) {
        LogUtil.log(TAG) { "[$bizId] $content" }
    }
}

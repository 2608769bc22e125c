package com.kwai.soc.arch.rubas.core.internal.core

import android.text.TextUtils
import android.util.Log
import androidx.annotation.RestrictTo
import app.mediaconfig.CustomUsage
import app.mediaconfig.ListFilterState
import app.mediaconfig.PositionedRatio
import app.mediaconfig.RatioSource
import app.mediaconfig.RetryState
import app.mediaconfig.SelectionInfo
import app.mediaconfig.TitledRatio
import app.mediaconfig.TypedRatio
import app.mediaconfig.ViewState
import app.recovery.VersionComparator
import com.kwai.soc.arch.misaren.base.util.LogUtil
import com.kwai.soc.arch.misaren.core.internal.util.UniqueHash
import kotlin.jvm.JvmField
import misaren.api.MisarenEventHandler

@RestrictTo(RestrictTo.Scope.LIBRARY)
class MisarenRule {

    var bizId: String? = null
    var ruleName = "UNKNOWN"
    var startEvents: List<Event>? = null
    var endEvents: List<Event>? = null
    var sessionTimeout: Long = 0
        set(value) {
            // Values outside 0..9999 are ignored and the previous timeout is kept.
            if (value in 0..9999) {
                field = value
            }
        }
    var batchEnabled = false
    var forced = false
    var strict = false
    var dimensions: List<Dimension>? = null

    var ceiling = Int.MAX_VALUE
    var version = -1
    var observableEvents: List<ObservableEvent>? = null
    var sessionGroup: String? = null
    var sessionKey: String? = null
    var mode: String = "standard"
        set(value) {
            // Unknown modes are ignored, so the previous mode stays in effect.
            if (value != "standard" && value != "drop_exist" && value != "create_ine") return
            field = value
        }
    var samplingMode: String = "random"
        set(value) {
            // Any value other than "hash" falls back to "random".
            field = if (value == "hash") value else "random"
        }

    var strategy: String = "auto"
        set(value) {
            // Unknown strategies are ignored and the previous one is kept.
            if (value != "auto" && value != "never" && value != "light" && value != "heavy" && value != "normal") return
            field = value
        }
    var paused = false
    var limit: Int = -1
    var rate = -1.0
    private var computedRate = -1.0
    @JvmField
    var fixedRate = -1.0
    @JvmField
    var fallbackRate = -1.0
    @JvmField
    var tierRate = -1.0
    var baseRate = -1.0
        set(value) {
            // Assigning baseRate also updates sampled, including when applyOverrides copies it in.
            field = value
            sampled = field > 0.0
        }
    var sampled = false
    var costMode = -1
    var tag: String? = null
    var rates: SampleRates? = null
    var overrideRates: SampleRates? = null
    var priority: Int = 0
        set(value) {
            // Negative priorities are ignored and the previous value is kept.
            if (value >= 0) field = value
        }
    var scene: String? = null
    var versionCondition: VersionCondition? = null

    internal fun shouldBatch(): Boolean {
        // The disable property is checked first, so it wins when both debug properties are set.
        if (Log.isLoggable("misaren.batch.disable", Log.DEBUG)) return false
        return if (Log.isLoggable("misaren.batch.enable", Log.DEBUG)) true else batchEnabled
    }

    fun shouldSample(): Boolean {
        // A forced ratio samples every time, whatever the configured rates are.
        return if (RuleConstant.FORCE_RATIO) true else {
            if (samplingMode == "random") {
                computeRate() >= RuleConstant.getRandomValue()
            } else {
                UniqueHash.hitSamplingRate(computeRate())
            }
        }
    }

    /**
     * An explicit positive rate wins outright. Otherwise every unset rate is -1, so with nothing
     * configured the result clamps to 0.0. Example: tierRate 0.3, baseRate 0.5, fixedRate 0.1
     * gives 0.3, because baseRate only counts when tierRate is not positive.
     */
    fun computeRate(): Double {
        if (rate > 0) return rate.coerceIn(0.0, 1.0)

        // Without an explicit rate, the largest of the other configured rates applies
        return listOf(
            computedRate,
            if (tierRate > 0) tierRate else baseRate,
            fixedRate,
            fallbackRate
        ).maxOrNull()!!.coerceIn(0.0, 1.0)
    }

    fun bindRuntime(eventHandler: MisarenEventHandler) {
        applyOverrides()
        resolveRate(eventHandler)
        computeCostMode()
    }

    fun resolveRate(eventHandler: MisarenEventHandler) {
        computedRate =
            eventHandler.incubator.ruleStore.getSampleRate(bizId ?: "", ruleName, priority)

        // The negated comparison also returns on NaN. The provider value is still stored for
        // computeRate, but it is not pushed into the usages.
        if (!(computedRate > 0)) return

        observableEvents?.forEach { event ->
            event.allUsage()
                .forEach {
                    // allUsage contains nulls, so only non-null RatioSource entries are updated.
                    if (it is RatioSource) it.updateRatio(computedRate)
                }
        }
    }

    fun computeCostMode() {
        // An explicit cost mode is kept. Otherwise each event overwrites it, so the last event
        // decides: cost then plain gives 0.
        if (costMode != -1) return
        observableEvents?.forEach { costMode = if (it.costUsage == null && it.abnormalUsage == null) 0 else 1 }
    }

    fun matchesAppVersion(appVersion: String): Boolean {
        val operator = versionCondition?.operator ?: ""
        val version = versionCondition?.version ?: ""

        // A missing operator or version matches every app version, while an unrecognised operator
        // matches none.
        if (version.isEmpty() || operator.isEmpty()) return true

        val comparison = VersionComparator.compareVersions(appVersion, version)

        return when (operator) {
            ">" -> comparison > 0
            ">=" -> comparison >= 0
            "<" -> comparison < 0
            "<=" -> comparison <= 0
            "=" -> comparison == 0
            "!=" -> comparison != 0
            else -> false
        }
    }

    fun hasMultipleSankeyUsages(): Boolean {
        // Distinct indices are counted, so two events sharing one index give false.
        return (observableEvents?.filter { it.sankeyUsage != null } ?: emptyList())
            .map { it.sankeyUsage!!.index }.distinct().size >= 2
    }

    fun applyOverrides() {
        // Override rates take precedence and discard the regular rates
        if (overrideRates != null) rates = null
        // With neither set of rates present, the rate fields keep their current values.
        val working = overrideRates ?: rates ?: return
        rate = working.rate
        fixedRate = working.fixedRate
        fallbackRate = working.fallbackRate
        tierRate = working.tierRate
        baseRate = working.baseRate
    }

    fun isValid(): Boolean {
        // Only the first failing check is logged. A null dimensions list passes.
        when {
            TextUtils.isEmpty(bizId) -> {
                LogUtil.error(TAG) { "empty BIZ_ID" }
                return false
            }
            TextUtils.isEmpty(ruleName) -> {
                LogUtil.error(TAG) { "empty RULE NAME" }
                return false
            }
            priority < 0 -> {
                LogUtil.error(TAG) { "negative VERSION" }
                return false
            }
            startEvents.isNullOrEmpty() -> {
                LogUtil.error(TAG) { "no one events to BEGIN a session" }
                return false
            }
            endEvents.isNullOrEmpty() -> {
                LogUtil.error(TAG) { "no one events to END a session" }
                return false
            }
            observableEvents.isNullOrEmpty() -> {
                LogUtil.error(TAG) { "no one events will OBSERVE in session" }
                return false
            }
            dimensions?.any { !it.isComplete() } ?: false -> {
                LogUtil.error(TAG) { "some dimensions' content is invalid" }
                return false
            }

            else -> return true
        }
    }

    override fun toString(): String = ruleName

    /** An event a rule listens for, matched by its name. */
    class Event {
        var name: String = ""
    }

    class Dimension {
        var key: String? = null
        var value: String? = null

        fun isComplete(): Boolean =
            !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)
    }

    class ObservableEvent {
        var event: Event? = null
        var costUsage: ListFilterState? = null
        var ratioUsage: TypedRatio? = null
        var puvUsage: TitledRatio? = null
        var funnelUsage: PositionedRatio? = null
        var timeoutUsage: RetryState? = null
        var abnormalUsage: ViewState? = null
        var customUsage: CustomUsage? = null
        var sankeyUsage: SelectionInfo? = null
        var filter: List<Pair<String, List<String>>>? = null
        val externalParams by lazy { HashMap<String, Any>() }

        fun allUsage() = listOf(
            costUsage,
            ratioUsage,
            puvUsage,
            funnelUsage,
            timeoutUsage,
            abnormalUsage,
            customUsage,
            sankeyUsage
        )

        /**
         * An event needs at least one usable usage, or some external parameters. Reading
         * externalParams creates its map.
         */
        fun valid(): Boolean =
            event != null && (costUsage?.hasItems() == true || ratioUsage?.isValid() == true || puvUsage != null || funnelUsage?.isValid() == true || timeoutUsage?.shouldRetry() == true || abnormalUsage != null || customUsage?.isValid() == true || sankeyUsage?.hasIndex() == true || externalParams.isNotEmpty())
    }

    class VersionCondition {
        @JvmField
        var operator: String? = null
        @JvmField
        var version: String? = null
    }

    /**
     * Each rate uses -1 to mean not configured.
     */
    class SampleRates {
        @JvmField
        var rate = -1.0
        @JvmField
        var fixedRate = -1.0
        @JvmField
        var fallbackRate = -1.0
        @JvmField
        var tierRate = -1.0
        @JvmField
        var baseRate = -1.0
    }

    companion object {
        const val TAG = "MisarenRule"
    }
}

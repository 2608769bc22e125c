/*
 * Decides whether a bubble identified by a key may be shown, and records each showing, using
 * values kept in one SharedPreferences file. Callers are expected to call shouldShow before
 * showing and recordShown after, because only recordShown writes the state that shouldShow reads.
 * The config's frequency type picks the rule: always, once ever, up to a count per calendar day,
 * or once per number of days. Each stored key is the bubble key plus a suffix specific to its
 * rule.
 */
package app.util

import android.content.Context
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.api.bridge.beans.DisplayConfig
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import preference.PreferenceFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/*
 *气泡频控
 */
object BubbleFrequencyController {
    const val PREFS_NAME = "bubble_frequency_control"

    // 频次类型
    const val ONCE = "once"
    const val DAILY = "daily"
    const val ALWAYS = "always"
    const val INTERVAL = "interval"

    fun shouldShow(bubbleKey: String, config: DisplayConfig?): Boolean {
        // When PatchProxy returns anything but the PatchProxyResult class marker, that value
        // replaces the whole check. Otherwise, a missing config or a missing application context
        // allows the bubble.
        val o = PatchProxy.applyTwoRefs(bubbleKey, config,  this, BubbleFrequencyController::class.java, "1")
        if (o != PatchProxyResult::class.java){
            return (o as Boolean)
        }
        if (config == null) {
            return true
        }

        val sp = App.requireInstance().application?.getSharedPreferences(
            PreferenceFactory.prefix("user") + PREFS_NAME, Context.MODE_PRIVATE
        ) ?: return true

        // Frequency types that match none of these branches fall through to the final return true.
        when (config.frequencyType) {
            ALWAYS -> return true
            ONCE -> {
                return !sp.getBoolean(onceKey(bubbleKey), false)
            }

            DAILY -> {
                val key = dailyKey(bubbleKey)
                // With frequencyValue 3, the bubble shows while today's count is 0, 1 or 2 and is
                // hidden at 3; a value of 0 hides it all day.
                return sp.getInt(key, 0) < config.frequencyValue
            }

            INTERVAL -> {
                val last = sp.getLong(intervalKey(bubbleKey), 0)
                // 0 is the default when nothing has been recorded, so the first showing is always
                // allowed.
                if (last == 0L) return true
                // frequencyValue counts days here: 2 becomes 172,800,000 ms, so a bubble last
                // shown 47 hours ago stays hidden.
                val days = config.frequencyValue.toLong()
                val ms = TimeUnit.DAYS.toMillis(days)
                return System.currentTimeMillis() - last >= ms
            }
        }
        return true
    }

    fun recordShown(bubbleKey: String, config: DisplayConfig?) {
        if (PatchProxy.applyVoidTwoRefs(
                bubbleKey,config,this,BubbleFrequencyController::class.java,"2")
            ) {
            return
        }

        // Nothing is stored without a config or an application context. For ALWAYS and unknown
        // types, only an empty edit is committed.
        if (config == null) return
        val sp = App.requireInstance().application?.getSharedPreferences(
            PreferenceFactory.prefix("user") + PREFS_NAME,
            Context.MODE_PRIVATE
        )
            ?.edit() ?: return
        when (config.frequencyType) {
            ONCE ->
                sp.putBoolean(onceKey(bubbleKey), true)

            DAILY -> {
                val key = dailyKey(bubbleKey)
                // An editor cannot be read from, so the current count is read from the same file
                // again and count + 1 is written.
                val count = App.requireInstance().application?.getSharedPreferences(
                    PreferenceFactory.prefix("user") + PREFS_NAME,
                    Context.MODE_PRIVATE
                )?.getInt(key, 0) ?: 0
                sp.putInt(key, count + 1)
            }


            INTERVAL ->
                sp.putLong(intervalKey(bubbleKey), System.currentTimeMillis())
        }

        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so a shouldShow right after already sees this showing.
        sp.apply()
    }

    private fun onceKey(key: String?): String {
        val o = PatchProxy.applyOneRefs(key, this, BubbleFrequencyController::class.java, "3")
        if (o != PatchProxyResult::class.java) {
            return (o as String)
        }
        // A null key yields "null_once".
        return key + "_once"
    }

    private fun dailyKey(key: String?): String {
        val o = PatchProxy.applyOneRefs(key, this, BubbleFrequencyController::class.java, "4")
        if (o != PatchProxyResult::class.java) {
            return (o as String)
        }
        // The suffix is today's date as yyyyMMdd in the default time zone, so each new calendar
        // day starts again from a count of zero.
        return key + "_daily_" + SimpleDateFormat(
            "yyyyMMdd", Locale.getDefault()
        ).format(Date())
    }

    private fun intervalKey(key: String?): String {
        val o = PatchProxy.applyOneRefs(key, this, BubbleFrequencyController::class.java, "5")
        if (o != PatchProxyResult::class.java) {
            return (o as String)
        }
        return key + "_interval_last_shown"
    }
}

/*
 * Turns a timestamp into a display string whose detail shrinks as the time gets closer to now: a
 * full date for another year, month and day for another day this year, and only the clock time for
 * today. Today's time follows the device's 24-hour setting, and in 12-hour mode getDayPeriod puts
 * a resource label in front.
 */
package customerservice

import android.content.Context
import android.text.format.DateFormat
import app.config3.ResIds
import app.resource2.ResourceUtils
import com.kuaishou.merchant.message.util.DateUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.Calendar

object TimeFormatter {
    @JvmStatic
    fun formatTimestamp(context: Context, timestamp: Long): String {
        // When PatchProxy returns anything other than the PatchProxyResult class marker, that
        // value is returned and the formatting below is skipped.
        if (PatchProxy.isSupport(TimeFormatter::class.java)) {
            val obj = PatchProxy.applyTwoRefs(context, timestamp, null, TimeFormatter::class.java, "1")
            if (obj != PatchProxyResult::class.java) {
                return obj as String
            }
        }
        // Zero or negative timestamps give an empty string instead of a date.
        if (timestamp <= 0L) {
            return ""
        }
        val currentTimeMillis = System.currentTimeMillis()
        if (!DateUtils.isInSameYear(currentTimeMillis, timestamp)) {
            return DateUtils.formatTimeYearMonthDay(timestamp, null)
        }
        if (!DateUtils.isSameDay(currentTimeMillis, timestamp)) {
            return DateUtils.formatTimeMonthDay(timestamp)
        }
        if (DateFormat.is24HourFormat(context)) {
            return DateUtils.formatTimeToday24(timestamp)
        }
        // For 14:05 in 12-hour mode this joins the afternoon label, one space, and DateUtils'
        // 12-hour time.
        return getDayPeriod(timestamp) + " " + DateUtils.formatTimeToday12(timestamp)
    }

    // Picks the period-of-day label from the AM/PM marker and the 12-hour clock hour.
    fun getDayPeriod(timestamp: Long): String {
        if (PatchProxy.isSupport(TimeFormatter::class.java)) {
            val obj = PatchProxy.applyOneRefs(timestamp, this, TimeFormatter::class.java, "3")
            if (obj != PatchProxyResult::class.java) {
                return obj as String
            }
        }
        val instance = Calendar.getInstance()
        instance.timeInMillis = timestamp
        val hour = instance.get(Calendar.HOUR)
        // Calendar.HOUR runs from 0 to 11, so 03:00 gets the early-morning label and 09:00 the
        // morning one; after noon, 19:00 (hour 7) is evening, while 18:00 (hour 6) and noon (hour
        // 0) stay afternoon.
        return ResourceUtils.getString(
            if (instance.get(Calendar.AM_PM) == 0) {
                if (hour < 6) ResIds.earlyMorning else ResIds.morning
            } else {
                if (hour > 6) ResIds.evening else ResIds.afternoon
            }
        )
    }
}

/*
 * Turns yyyy-MM-dd strings into quick-locator labels: today, yesterday, a weekday name for the
 * five days before yesterday, month and day for other dates of the current year, or the raw string
 * otherwise. initDates fills the shared yesterday, currentMonth and weekDates from the today value
 * fixed when the object loads. initDates must run before getDateLabel can match anything but
 * today.
 */
package app.album.locator

import android.content.Context

import com.velbeno.gifshow.album.R

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

object QuickLocatorDateHelper {

    /**
     * Shared scratch calendar that initDates rewinds to today, then steps back one day at a time.
     */
    private val calendar = Calendar.getInstance()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    private val today = Date(calendar.timeInMillis)
    private val todayString = dateFormat.format(today)
    /**
     * These stay null until initDates runs, so getDateLabel skips those cases.
     */
    private var yesterday: String? = null
    private var currentMonth: String? = null
    private var weekDates: ArrayList<Pair<String, Int>>? = null
    /**
     * Ordered Sunday first so that DAY_OF_WEEK minus one indexes it: Sunday (1) maps to 0 and
     * Saturday (7) maps to 6.
     */
    private val weekdayStringIds = arrayOf(
        R.string.ksalbum_sunday,
        R.string.ksalbum_monday,
        R.string.ksablum_tuesday,
        R.string.ksalbum_wednesday,
        R.string.ksablum_thursday,
        R.string.ksalbum_friday,
        R.string.ksablum_saturday
    )

    fun getDateLabel(context: Context, date: String): String {
        if (date == todayString) {
            return context.getString(R.string.ksalbum_quick_locator_today)
        } else if (date == yesterday) {
            return context.getString(R.string.ksalbum_quick_locator_yesterday)
        }
        weekDates?.forEach { (str, index) ->
            if (date == str) {
                return context.getString(weekdayStringIds[index])
            }
        }
        // Splits the date into year, month and day. currentMonth holds the year part, so only
        // dates in today's year get the month-day label. toInt drops leading zeros, so month 03
        // becomes 3.
        val arr = date.split("-")
        return if (currentMonth == arr[0]) {
            context.getString(R.string.ksalbum_quick_locator_xmonth, arr[1].toInt()) +
                    context.getString(R.string.ksalbum_quick_locator_xday, arr[2].toInt())
        } else {
            date
        }
    }

    fun initDates() {
        calendar.time = today
        val arr = todayString.split("-")
        currentMonth = arr[0]
        calendar.add(Calendar.DATE, -1)
        yesterday = dateFormat.format(Date(calendar.timeInMillis))
        weekDates = ArrayList()
        // The five days before yesterday, each with its index into weekdayStringIds
        for (i in 0..4) {
            calendar.add(Calendar.DATE, -1)
            calendar.time = Date(calendar.timeInMillis)
            val str = dateFormat.format(Date(calendar.timeInMillis))
            val weekdayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1
            weekDates?.add(Pair(str, weekdayIndex))
        }
    }
}

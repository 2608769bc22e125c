package com.kwai.video.waynelive

import java.util.Calendar

/**
 * Daily time windows from the live config, written "HH:mm-HH:mm" and separated by commas or
 * semicolons, e.g. "08:00-12:00,20:00-02:00" (a window may run past midnight).
 */
object TimePeriodConfig {

    /** True when the current local time lies in one of the windows; a malformed string is never effective. */
    @JvmStatic
    fun isTimeEffective(periods: String): Boolean {
        val now = Calendar.getInstance()
        val minuteOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
        return periods.split(',', ';').map { it.trim() }.filter { it.isNotEmpty() }.any { window ->
            val bounds = window.split('-')
            if (bounds.size != 2) return@any false
            val start = parseMinute(bounds[0]) ?: return@any false
            val end = parseMinute(bounds[1]) ?: return@any false
            if (start <= end) minuteOfDay in start..end else minuteOfDay >= start || minuteOfDay <= end
        }
    }

    private fun parseMinute(text: String): Int? {
        val parts = text.trim().split(':')
        val hour = parts.getOrNull(0)?.toIntOrNull() ?: return null
        val minute = if (parts.size > 1) parts[1].toIntOrNull() ?: return null else 0
        if (hour !in 0..24 || minute !in 0..59) return null
        return hour * 60 + minute
    }
}

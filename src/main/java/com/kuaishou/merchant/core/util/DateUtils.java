/*
 * Formats and compares epoch-millisecond timestamps for display: absolute date and time strings,
 * relative phrases such as minutes or days ago, elapsed durations, and calendar checks such as
 * same day or same year. Shared static SimpleDateFormat instances do the formatting. That class
 * keeps mutable state while it works, so most uses sit inside a synchronized block on the instance
 * being used. Many methods branch on MainThreadExecutor.isChineseLocale(). In that case they build
 * year/month/day patterns lazily from unit strings in resources; otherwise they use fixed
 * US-locale patterns. Relative-time methods read the clock, sort the difference into buckets by
 * the ONE_* constants, and pick singular or plural strings from TimeTextResIds.
 */
package com.kuaishou.merchant.core.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.App;

import common.DateUtils2;
import common.MainThreadExecutor;
import app.resource2.ResourceUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import merchant2.TimeTextResIds;

@Keep
@SuppressWarnings("unused")
public class DateUtils {

    public static final String LINE_SEPARATOR = "-";
    public static final String DEFAULT_SEPARATOR = "/";
    public static final long ONE_DAY = 24 * 60 * 60 * 1000L;
    public static final long ONE_WEEK = 7 * 24 * 60 * 60 * 1000L;
    public static final long ONE_HOUR = 60 * 60 * 1000L;
    public static final long ONE_MIN = 60 * 1000L;
    public static final String MONTH_FORMAT = "%d月";
    /**
     * A month is taken as a flat 31 days (2,678,400,000 ms), and the relative-time methods treat
     * 52 * ONE_WEEK, that is 364 days, as a year. Counts are found by truncating division by
     * these, so 100 days reads as 3 months.
     */
    public static final long MONTH_IN_MILLIS = 31 * 24 * 60 * 60 * 1000L;
    public static final long UNIX_TIME_FACTOR = 1000L;
    /**
     * Dividing by this float rather than a long keeps the fractional part of the seconds.
     */
    public static final float SECOND_DECIMAL_IN_MILLIS = 1000.0f;

    public static final int HOURS_IN_ONE_DAY = 24;
    public static final int MINUTE = 60;

    /**
     * Formats given Locale.US keep ASCII digits and English month, weekday and AM/PM text whatever
     * the device language. Those built without a locale take the default locale at class load.
     * Callers lock on the instance before formatting because SimpleDateFormat mutates internal
     * fields during each call.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_POINT = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_DISPLAY_12_EN = new SimpleDateFormat("yyyy/MM/dd a h:mm", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_DISPLAY_24_EN = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_DISPLAY_NOYEAR_12_EN = new SimpleDateFormat("MM/dd a h:mm", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_DISPLAY_NOYEAR_24_EN = new SimpleDateFormat("MM/dd HH:mm", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_HM_12 = new SimpleDateFormat("h:mm");
    public static final SimpleDateFormat DATE_FORMAT_HM_24 = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat DATE_FORMAT_MS = new SimpleDateFormat("mm:ss");
    public static final SimpleDateFormat DATE_FORMAT_MS_SINGLE = new SimpleDateFormat("m:ss");
    public static final SimpleDateFormat DATE_FORMAT_HM_24_WITH_SPACES = new SimpleDateFormat("  HH:mm");
    /**
     * DATE_FORMAT_WEEK_TIME and DATE_FORMAT_WEEK share the pattern EEEE, the full weekday name in
     * the default locale at class load.
     */
    public static final SimpleDateFormat DATE_FORMAT_WEEK_TIME = new SimpleDateFormat("EEEE");
    public static final SimpleDateFormat DATE_FORMAT_WEEK_TIME_EN = new SimpleDateFormat("EEEE a h:mm", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_WEEK = new SimpleDateFormat("EEEE");
    public static final SimpleDateFormat DATE_FORMAT_YMD_EN = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_MDY_EN = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_YMD_POINT = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_Y = new SimpleDateFormat("yyyy ", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_MD_EN = new SimpleDateFormat("MM/dd", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_HMS = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * The three-letter US month abbreviation, used by getMultiLanguageMonthSummary outside a
     * Chinese locale.
     */
    public static final SimpleDateFormat DATE_FORMAT_MMM = new SimpleDateFormat("MMM", Locale.US);
    public static final SimpleDateFormat SAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Stays null until getYMDDataFormat builds it from resource unit strings, and is then reused
     * for the life of the process, so read it through that getter.
     */
    @Nullable
    public static SimpleDateFormat DATE_FORMAT_YMD;
    /**
     * Filled lazily by getMDDataFormat in the same way, and read through that getter.
     */
    @Nullable
    public static SimpleDateFormat DATE_FORMAT_MD;
    @Nullable
    public static SimpleDateFormat DATE_FORMAT_YM;
    /**
     * Created by getDecimalSeconds on its first call and reused afterwards.
     */
    public static NumberFormat sDecimalSecondFormat;

    /**
     * Parses a yyyy-MM-dd HH:mm:ss string in the default time zone into epoch milliseconds. On a
     * ParseException it returns a moment one second before now instead of throwing, so a caller
     * cannot tell a malformed string from a very recent time.
     */
    public static long parseTime(String timeString) {
        synchronized (DATE_FORMAT) {
            try {
                return DATE_FORMAT.parse(timeString).getTime();
            } catch (ParseException e) {
                return System.currentTimeMillis() - 1000L;
            }
        }
    }

    /**
     * Writes the same pattern parseTime reads, in the default time zone, so formatting and parsing
     * the result round-trips to the second.
     */
    public static String formatTime(long time) {
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.format(new Date(time));
        }
    }

    public static String formatPointTime(long time) {
        synchronized (DATE_FORMAT_POINT) {
            return DATE_FORMAT_POINT.format(new Date(time));
        }
    }

    /**
     * In a Chinese locale the date part comes from the resource-built pattern and HH:mm from
     * formatTimeToday24, joined by one space; otherwise the result is yyyy/MM/dd HH:mm. Locks nest
     * here in the order DISPLAY_24_EN, YMD_EN, HM_24, and keeping that order wherever several are
     * held avoids deadlock.
     */
    public static String formatTimeDisplay24(long time) {
        synchronized (DATE_FORMAT_DISPLAY_24_EN) {
            if (MainThreadExecutor.isChineseLocale()) {
                Date date = new Date(time);
                String ymd;
                // getYMDDataFormat locks DATE_FORMAT_YMD_EN again; Java monitors are reentrant, so
                // the nested lock does not block.
                synchronized (DATE_FORMAT_YMD_EN) {
                    ymd = getYMDDataFormat().format(date);
                }
                return ymd + " " + formatTimeToday24(time);
            }
            return DATE_FORMAT_DISPLAY_24_EN.format(new Date(time));
        }
    }

    /**
     * Every slash is swapped for the separator through String.replaceAll, whose replacement text
     * treats $ and backslash specially. For example, a separator of "-" turns yyyy/MM/dd HH:mm
     * output into yyyy-MM-dd HH:mm, and null keeps the slashes.
     */
    public static String formatTimeDisplay24En(long time, @Nullable String separator) {
        synchronized (DATE_FORMAT_DISPLAY_24_EN) {
            String format = DATE_FORMAT_DISPLAY_24_EN.format(new Date(time));
            if (separator != null) {
                format = format.replaceAll(DEFAULT_SEPARATOR, separator);
            }
            return format;
        }
    }

    /**
     * Drops the year when the time falls in the current calendar year, judged in the default time
     * zone, and uses dashes in both cases.
     */
    public static String formatTimeDisplay24EnOrNoYear(long time) {
        long currentTime = System.currentTimeMillis();
        if (isInSameYear(time, currentTime)) {
            return formatTimeDisplayNoYear24En(time, "-");
        } else {
            return formatTimeDisplay24En(time, "-");
        }
    }

    /**
     * The Chinese branch joins the date, a period-of-day word from getAMPM and a 12-hour h:mm,
     * separated by spaces. The English branch relies on the US a marker placed before the hour.
     */
    public static String formatTimeDisplay12(long time) {
        synchronized (DATE_FORMAT_DISPLAY_12_EN) {
            if (MainThreadExecutor.isChineseLocale()) {
                Date date = new Date(time);
                return getYMDDataFormat().format(date) + " " + getAMPM(time) + " " + formatTimeToday12(time);
            }
            return DATE_FORMAT_DISPLAY_12_EN.format(new Date(time));
        }
    }

    public static String formatTimeDisplayNoYear12(long time) {
        synchronized (DATE_FORMAT_DISPLAY_NOYEAR_12_EN) {
            if (MainThreadExecutor.isChineseLocale()) {
                Date date = new Date(time);
                return getMDDataFormat().format(date) + " " + getAMPM(time) + " " + formatTimeToday12(time);
            }
            return DATE_FORMAT_DISPLAY_NOYEAR_12_EN.format(new Date(time));
        }
    }

    /**
     * Unlike formatTimeDisplay24, the Chinese branch appends HH:mm straight after the month-day
     * text, with no space between them.
     */
    public static String formatTimeDisplayNoYear24(long time) {
        synchronized (DATE_FORMAT_DISPLAY_NOYEAR_24_EN) {
            if (MainThreadExecutor.isChineseLocale()) {
                Date date = new Date(time);
                return getMDDataFormat().format(date) + formatTimeToday24(time);
            }
            return DATE_FORMAT_DISPLAY_NOYEAR_24_EN.format(new Date(time));
        }
    }

    public static String formatTimeDisplayNoYear24En(long time, @Nullable String separator) {
        synchronized (DATE_FORMAT_DISPLAY_NOYEAR_24_EN) {
            String format = DATE_FORMAT_DISPLAY_NOYEAR_24_EN.format(new Date(time));
            if (separator != null) {
                format = format.replaceAll(DEFAULT_SEPARATOR, separator);
            }
            return format;
        }
    }

    /**
     * The pattern h:mm carries no AM/PM marker, so callers that need one prepend getAMPM.
     */
    public static String formatTimeToday12(long time) {
        synchronized (DATE_FORMAT_HM_12) {
            return DATE_FORMAT_HM_12.format(new Date(time));
        }
    }

    public static String formatTimeToday24(long time) {
        synchronized (DATE_FORMAT_HM_24) {
            return DATE_FORMAT_HM_24.format(new Date(time));
        }
    }

    /**
     * In a Chinese locale the result is the weekday, a period word from getAMPM and a 12-hour
     * h:mm. Other locales get the US weekday followed by its AM/PM marker and time.
     */
    public static String formatTimeWeek(long time) {
        synchronized (DATE_FORMAT_WEEK_TIME_EN) {
            if (MainThreadExecutor.isChineseLocale()) {
                Date date = new Date(time);
                return DATE_FORMAT_WEEK_TIME.format(date) + " " + getAMPM(time) + " " + formatTimeToday12(time);
            }
            return DATE_FORMAT_WEEK_TIME_EN.format(new Date(time));
        }
    }

    /**
     * The pattern ends in a space, so the result is the four-digit year followed by one trailing
     * space.
     */
    public static String formatTimeYear(long time) {
        synchronized (DATE_FORMAT_Y) {
            return DATE_FORMAT_Y.format(new Date(time));
        }
    }

    /**
     * 格式化时间 duration 为 年月日 的自定义 separator 字符串形式
     * 例如:
     * 2017-03-23ms
     * separator = "." => 形如 "2017.03.23"
     * separator = "/" => 形如 "2017/03/23"
     * separator = "-" => 形如 "2017-03-23"
     */
    public static String formatTimeYearMonthDay(long time, @Nullable String separator) {
        synchronized (DATE_FORMAT_YMD_EN) {
            String format = DATE_FORMAT_YMD_EN.format(new Date(time));
            if (separator != null) {
                format = format.replaceAll(DEFAULT_SEPARATOR, separator);
            }
            return format;
        }
    }

    /**
     * 格式化时间 duration 为 月日 的自定义 separator 字符串形式
     * 例如:
     * separator = "/" => 形如 "03/23"
     * separator = "-" => 形如 "03-23"
     */
    public static String formatTimeMonthDayEn(long time, @Nullable String separator) {
        synchronized (DATE_FORMAT_MD_EN) {
            String format = DATE_FORMAT_MD_EN.format(new Date(time));
            if (separator != null) {
                format = format.replaceAll(DEFAULT_SEPARATOR, separator);
            }
            return format;
        }
    }

    /**
     * Chooses the resource-built month-day pattern in a Chinese locale and MM/dd otherwise.
     * getMDDataFormat locks the same object again, and that re-entry does not block.
     */
    public static String formatTimeMonthDay(long time) {
        synchronized (DATE_FORMAT_MD_EN) {
            if (MainThreadExecutor.isChineseLocale()) {
                return getMDDataFormat().format(new Date(time));
            }
            return DATE_FORMAT_MD_EN.format(new Date(time));
        }
    }

    /**
     * 格式化时间 duration 到 月日年 的自定义 separator 字符串形式
     * 例如:
     * separator = "." => 形如 "03.23.2017"
     * separator = "/" => 形如 "03/23/2017"
     * separator = "-" => 形如 "03-23-2017"
     */
    public static String formatTimeMonthDayYear(long time, @Nullable String separator) {
        synchronized (DATE_FORMAT_MDY_EN) {
            String format = DATE_FORMAT_MDY_EN.format(new Date(time));
            if (separator != null) {
                format = format.replaceAll(DEFAULT_SEPARATOR, separator);
            }
            return format;
        }
    }

    public static String formatTimeDisplayYMD(long time) {
        synchronized (DATE_FORMAT_YMD_EN) {
            if (MainThreadExecutor.isChineseLocale()) {
                Date date = new Date(time);
                return getYMDDataFormat().format(date);
            }
            return DATE_FORMAT_YMD_EN.format(new Date(time));
        }
    }

    /**
     * Builds the pattern once by appending the localized year, month and day unit strings after
     * yyyy, MM and dd, then caches it. Any exception falls back to the US yyyy/MM/dd format,
     * including a missing resource or unit text that forms an illegal pattern. Only null is
     * checked, so a later locale change keeps the first pattern.
     */
    public static SimpleDateFormat getYMDDataFormat() {
        synchronized (DATE_FORMAT_YMD_EN) {
            if (DATE_FORMAT_YMD == null) {
                try {
                    String yearFormat = "yyyy" + ResourceUtils.getString(TimeTextResIds.YEAR_UNIT);
                    String monthFormat = "MM" + ResourceUtils.getString(TimeTextResIds.MONTH_UNIT);
                    String dayFormat = "dd" + ResourceUtils.getString(TimeTextResIds.DAY_UNIT);
                    DATE_FORMAT_YMD = new SimpleDateFormat(yearFormat + monthFormat + dayFormat);
                } catch (Exception e) {
                    // fail safety
                    DATE_FORMAT_YMD = DATE_FORMAT_YMD_EN;
                }
            }
            return DATE_FORMAT_YMD;
        }
    }

    /**
     * Same lazy build as getYMDDataFormat but for month and day only. On any exception it shares
     * the DATE_FORMAT_MD_EN instance (MM/dd) instead.
     */
    public static SimpleDateFormat getMDDataFormat() {
        synchronized (DATE_FORMAT_MD_EN) {
            if (DATE_FORMAT_MD == null) {
                try {
                    String monthFormat = "MM" + ResourceUtils.getString(TimeTextResIds.MONTH_UNIT);
                    String dayFormat = "dd" + ResourceUtils.getString(TimeTextResIds.DAY_UNIT);
                    DATE_FORMAT_MD = new SimpleDateFormat(monthFormat + dayFormat);
                } catch (Exception e) {
                    // fail safety
                    DATE_FORMAT_MD = DATE_FORMAT_MD_EN;
                }
            }
            return DATE_FORMAT_MD;
        }
    }

    /**
     * Sets the clock fields of the instant's local day to 23:59:59.999, giving the last
     * millisecond of that day in the default time zone. The date fields stay as they were.
     */
    public static long getDayEndTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime().getTime();
    }

    /**
     * Same result as getDayEndTime applied to the current moment.
     */
    public static long getCurrentDayEndTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime().getTime();
    }

    /**
     * 获取当天某个时间点，时间戳
     */
    public static long getCurrentDayAtTime(int hour, int minute, int second, int millis) {
        // The fields are set on a lenient Calendar holding today's date, so out-of-range values
        // roll over. For example, hour 24 with zeros elsewhere gives midnight at the start of
        // tomorrow.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millis);
        return calendar.getTime().getTime();
    }

    /**
     * Format milliseconds to seconds with decimal
     */
    public static String getDecimalSeconds(long milliseconds) {
        if (sDecimalSecondFormat == null) {
            sDecimalSecondFormat = DateUtils2.getDecimalFormat("0.0");
        }

        // "14.5s"
        return sDecimalSecondFormat.format(milliseconds / SECOND_DECIMAL_IN_MILLIS) + "s";
    }

    /**
     * Compares yyyy.MM.dd strings of the given time and of now, both in the default time zone. Two
     * instants therefore match when they share a local calendar date, not when they are within 24
     * hours of each other.
     */
    public static boolean isSameDay(long thisTime) {
        synchronized (DATE_FORMAT_YMD_POINT) {
            String timeDay = DATE_FORMAT_YMD_POINT.format(new Date(thisTime));
            String curDay = getCurrentYearMonthDay();
            return timeDay.equals(curDay);
        }
    }

    /**
     * 获取当前年月日
     */
    public static String getCurrentYearMonthDay() {
        synchronized (DATE_FORMAT_YMD_POINT) {
            return DATE_FORMAT_YMD_POINT.format(new Date(System.currentTimeMillis()));
        }
    }

    /**
     * Same calendar-date comparison as the single-argument form, for two arbitrary instants.
     */
    public static boolean isSameDay(long time1, long time2) {
        synchronized (DATE_FORMAT_YMD_POINT) {
            String time1Str = DATE_FORMAT_YMD_POINT.format(new Date(time1));
            String time2Str = DATE_FORMAT_YMD_POINT.format(new Date(time2));
            return time1Str.equals(time2Str);
        }
    }

    /**
     * 判断是否在同一年内
     */
    public static boolean isInSameYear(long time1, long time2) {
        // One Calendar serves both instants; the first year is read before the second
        // setTimeInMillis overwrites the state.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);
        int year1 = calendar1.get(Calendar.YEAR);
        calendar1.setTimeInMillis(time2);
        int year2 = calendar1.get(Calendar.YEAR);
        return year1 == year2;
    }

    public static boolean isInSameYear(long time1) {
        return isInSameYear(time1, System.currentTimeMillis());
    }

    /**
     * 判断是否在同一个月内
     */
    public static boolean isInSameMonth(long time1, long time2) {

        // The month index repeats every year, so the years must match as well.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);
        int month1 = calendar1.get(Calendar.MONTH);
        int year = calendar1.get(Calendar.YEAR);
        calendar1.setTimeInMillis(time2);
        int month2 = calendar1.get(Calendar.MONTH);
        int year2 = calendar1.get(Calendar.YEAR);
        return (year == year2) && (month1 == month2);
    }

    /**
     * 计算两个时间之间相差的自然天数
     */
    public static int getDetalDayCount(long startTime, long endTime) {
        // Counts calendar-day boundaries crossed, not 24-hour spans. It takes the difference of
        // day-of-year and adds the lengths of the whole years in between. For a start on day 365
        // of a common year and an end on day 1 of the next year, days = 365 and 365 + (1 - 365) =
        // 1. An earlier endTime gives a negative count.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startTime);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endTime);
        int startDay = startCalendar.get(Calendar.DAY_OF_YEAR);
        int endDay = endCalendar.get(Calendar.DAY_OF_YEAR);
        int startYear = startCalendar.get(Calendar.YEAR);
        int endYear = endCalendar.get(Calendar.YEAR);
        if (startYear != endYear) {
            int days = 0;
            // Runs only when the end year is later, adding the length of each year from the start
            // year up to but not including the end year.
            for (; startYear < endYear; startYear++) {
                // 闰年 366 天，平年 365 天
                if (startYear % 4 == 0 && startYear % 100 != 0 || startYear % 400 == 0) {
                    days += 366;
                } else {
                    days += 365;
                }
            }
            // Runs only when the end year is earlier, since the first loop then did nothing. It
            // subtracts each year's length from the end year up to the start year.
            for (; endYear < startYear; endYear++) {
                days -= (endYear % 4 == 0 && endYear % 100 != 0 || endYear % 400 == 0) ? 366 : 365;
            }
            return days + (endDay - startDay);
        }
        return endDay - startDay;
    }

    /**
     * 获取已过去时间的描述，精度为分钟
     */
    public static String getPastTimeDuration(Context context, long startTime) {
        // The first test uses the signed difference, so any future start time reads as just now;
        // later buckets use the absolute value. Each bucket truncates: 90 minutes gives 1 and the
        // singular hour string, and 100 days gives 3 months. From 364 days on, the count is in
        // 52-week years.
        Resources resources = context.getResources();
        long curentTime = System.currentTimeMillis();
        long timePast = curentTime - startTime;
        long absPast = Math.abs(timePast);

        String duration;
        if (timePast < ONE_MIN) {
            duration = resources.getString(TimeTextResIds.JUST_NOW);
        } else if (absPast < ONE_HOUR) {
            int minutes = (int) (absPast / ONE_MIN);
            duration = resources.getString((minutes == 1) ? (TimeTextResIds.MINUTE_AGO_SINGULAR)
                    : (TimeTextResIds.MINUTES_AGO_PLURAL), minutes);
        } else if (absPast < ONE_DAY) {
            int hours = (int) (absPast / ONE_HOUR);
            duration = resources.getString((hours == 1) ? (TimeTextResIds.HOUR_AGO_SINGULAR)
                    : (TimeTextResIds.HOURS_AGO_PLURAL), hours);
        } else if (absPast < MONTH_IN_MILLIS) {
            int days = (int) (absPast / ONE_DAY);
            duration = resources.getString((days == 1) ? (TimeTextResIds.DAY_AGO_SINGULAR)
                    : (TimeTextResIds.DAYS_AGO_PLURAL), days);
        } else if (absPast < 52 * ONE_WEEK) {
            int months = (int) (absPast / MONTH_IN_MILLIS);
            duration = resources.getString((months == 1) ? (TimeTextResIds.MONTH_AGO_SINGULAR)
                    : (TimeTextResIds.MONTHS_AGO_PLURAL), months);
        } else {
            int years = (int) (absPast / (52 * ONE_WEEK));
            duration = resources.getString((years == 1) ? (TimeTextResIds.YEAR_AGO_SINGULAR)
                    : (TimeTextResIds.YEARS_AGO_PLURAL), years);
        }
        return duration;
    }

    /**
     * 获取时间精度为s
     */
    public static String getTimeDuration(Context context, long totalTime) {
        // Formats a length of time rather than a point in time, so no clock is read. Only the
        // under-a-minute case uses second strings. Longer spans reuse the "ago" strings of
        // getPastTimeDuration: 59,999 ms gives 59 seconds, and 60,000 ms gives 1 minute.
        Resources resources = context.getResources();

        String duration;
        if (totalTime < 60 * 1000L) {
            int second = (int) (totalTime / 1000L);
            duration = resources.getString((second == 1) ? TimeTextResIds.SECOND_SINGULAR : TimeTextResIds.SECONDS_PLURAL, second);
        } else if (totalTime < ONE_HOUR) {
            int minutes = (int) (totalTime / ONE_MIN);
            duration = resources.getString((minutes == 1) ? (TimeTextResIds.MINUTE_AGO_SINGULAR)
                    : (TimeTextResIds.MINUTES_AGO_PLURAL), minutes);
        } else if (totalTime < ONE_DAY) {
            int hours = (int) (totalTime / ONE_HOUR);
            duration = resources.getString((hours == 1) ? (TimeTextResIds.HOUR_AGO_SINGULAR)
                    : (TimeTextResIds.HOURS_AGO_PLURAL), hours);
        } else if (totalTime < MONTH_IN_MILLIS) {
            int days = (int) (totalTime / ONE_DAY);
            duration = resources.getString((days == 1) ? (TimeTextResIds.DAY_AGO_SINGULAR)
                    : (TimeTextResIds.DAYS_AGO_PLURAL), days);
        } else if (totalTime < 52 * ONE_WEEK) {
            int months = (int) (totalTime / MONTH_IN_MILLIS);
            duration = resources.getString((months == 1) ? (TimeTextResIds.MONTH_AGO_SINGULAR)
                    : (TimeTextResIds.MONTHS_AGO_PLURAL), months);
        } else {
            int years = (int) (totalTime / (52 * ONE_WEEK));
            duration = resources.getString((years == 1) ? (TimeTextResIds.YEAR_AGO_SINGULAR)
                    : (TimeTextResIds.YEARS_AGO_PLURAL), years);
        }
        return duration;
    }

    /**
     * Within a day of now in either direction it shows a relative count with the SUFFIX strings.
     * Beyond that it shows a clock time. Yesterday plus HH:mm is used when startTime is after
     * yesterday's local midnight. Earlier dates in the current year get month-day and time, and
     * other years get the full date and time.
     */
    public static String getTimeDurationInMoment(Context context, long startTime) {
        Resources resources = context.getResources();
        long curentTime = System.currentTimeMillis();
        long timePast = Math.abs(curentTime - startTime);

        String duration;
        if (timePast < ONE_MIN) {
            duration = resources.getString(TimeTextResIds.JUST_NOW);
        } else if (timePast < ONE_HOUR) {
            int minutes = (int) (timePast / ONE_MIN);
            duration = resources.getString((minutes == 1) ? (TimeTextResIds.MINUTE_SUFFIX_SINGULAR)
                    : (TimeTextResIds.MINUTE_SUFFIX_PLURAL), minutes);
        } else if (timePast < ONE_DAY) {
            int hours = (int) (timePast / ONE_HOUR);
            duration = resources.getString((hours == 1) ? (TimeTextResIds.HOUR_SUFFIX_SINGULAR)
                    : (TimeTextResIds.HOUR_SUFFIX_PLURAL), hours);
        } else {
            int rawOffset = Calendar.getInstance().getTimeZone().getOffset(curentTime);
            // Local midnight today, found without a Calendar: (rawOffset + now) % ONE_DAY is the
            // local time of day in ms. With an offset of 8 h and a local time of 02:00, the
            // remainder is 7,200,000, and subtracting it lands on 00:00. The offset in force now
            // is added, so summer time is counted.
            long todayStartTime = curentTime - (rawOffset + curentTime) % ONE_DAY;
            if (isInSameYear(curentTime, startTime)) {
                // todayStartTime - ONE_DAY is yesterday's local midnight. More than a day has
                // already passed on this path, so a past start after that point lies on
                // yesterday's date.
                if (startTime > todayStartTime - ONE_DAY) {
                    duration = resources.getString(TimeTextResIds.YESTERDAY) + " "
                            + formatTimeToday24(startTime);
                } else {
                    duration = formatTimeDisplayNoYear24(startTime);
                }
            } else {
                duration = formatTimeDisplay24(startTime);
            }
        }
        return duration;
    }

    /**
     * 刚刚/xx分钟前/xx小时前，超过一天显示 HH:mm
     */
    public static String getTimeDurationInMomentForHM(Context context, long startTime) {
        // Beyond 24 hours only HH:mm of startTime is shown, with no date, so 14:00 two days ago
        // reads the same as 14:00 yesterday.
        Resources resources = context.getResources();
        long curentTime = System.currentTimeMillis();
        long timePast = Math.abs(curentTime - startTime);

        String duration;
        if (timePast < ONE_MIN) {
            duration = resources.getString(TimeTextResIds.JUST_NOW);
        } else if (timePast < ONE_HOUR) {
            int minutes = (int) (timePast / ONE_MIN);
            duration = resources.getString((minutes == 1) ? (TimeTextResIds.MINUTE_SUFFIX_SINGULAR)
                    : (TimeTextResIds.MINUTE_SUFFIX_PLURAL), minutes);
        } else {
            if (timePast < ONE_DAY) {
                int hours = (int) (timePast / ONE_HOUR);
                duration = resources.getString((hours == 1) ? (TimeTextResIds.HOUR_SUFFIX_SINGULAR)
                        : (TimeTextResIds.HOUR_SUFFIX_PLURAL), hours);
            } else {
                duration = formatTimeToday24(startTime);
            }
        }
        return duration;
    }

    /**
     * 用于聊天信息内的时间显示
     */
    public static String getPastTimeDurationInMessage(Context context, long time) {
        // Negative times give an empty string; zero is still formatted.
        if (time < 0) {
            return "";
        }
        long curentTime = System.currentTimeMillis();

        String duration;
        // 获取当前时间的0点
        int rawOffset = Calendar.getInstance().getTimeZone().getOffset(curentTime);
        // Local midnight is found the same way as in getTimeDurationInMoment, using the offset in
        // force now.
        long todayStartTime = curentTime - (rawOffset + curentTime) % ONE_DAY;
        // 同一年需要显示到日
        if (isInSameYear(curentTime, time)) {
            Resources resources = context.getResources();
            // yesterdayStartTime holds tomorrow's local midnight and dayBeforeYesterdayStartTime
            // holds yesterday's. weekStartTime is six days before today's midnight, so the weekday
            // branch covers the five calendar days before yesterday.
            long yesterdayStartTime = todayStartTime + ONE_DAY;
            long dayBeforeYesterdayStartTime = todayStartTime - ONE_DAY;
            long weekStartTime = yesterdayStartTime - ONE_WEEK;
            // Every test uses a strict greater-than, so an instant exactly at a midnight falls
            // into the older bucket. For example, today's 00:00:00.000 is shown as yesterday.
            if (time > yesterdayStartTime) { // 明天及以后
                duration = formatTimeDisplayNoYear12(time);
            } else if (time > todayStartTime) { // 今天
                duration = getAMPM(time) + " " + formatTimeToday12(time);
            } else if (time > dayBeforeYesterdayStartTime) { // 昨天
                duration = resources.getString(TimeTextResIds.YESTERDAY) + " " + getAMPM(time)
                        + " " + formatTimeToday12(time);
            } else if (time > weekStartTime) { // 近一周
                duration = formatTimeWeek(time);
            } else { // 同一年内更早的时间
                duration = formatTimeDisplayNoYear12(time);
            }

        } else {
            // 不是同一年显示年月日时分
            duration = formatTimeDisplay12(time);
        }
        return duration;
    }

    /**
     * Reads resources from the application singleton rather than from a passed Context.
     * Calendar.HOUR runs 0 to 11, so AM hours 0 to 5 give the early-morning word, AM 6 to 11 the
     * morning word, and every PM hour the afternoon word. For example, 05:59 maps to early
     * morning, 06:00 to morning and 12:00 to afternoon.
     */
    public static String getAMPM(long time) {
        Resources resources = App.Companion.getInstance().getApplication().getResources();
        String amString;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int apm = calendar.get(Calendar.AM_PM);
        int timeOfDay = calendar.get(Calendar.HOUR);
        if (apm == Calendar.AM) {
            if (timeOfDay < 6) {
                amString = resources.getString(TimeTextResIds.EARLY_MORNING);
            } else {
                amString = resources.getString(TimeTextResIds.MORNING);
            }
        } else {
            amString = resources.getString(TimeTextResIds.AFTERNOON);
        }
        return amString;
    }

    /**
     * 获取月份格式字符串: 1月
     */
    public static String getMultiLanguageMonthSummary(long time) {
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12, which is formatted with
        // Locale.CHINA into MONTH_FORMAT.
        if (MainThreadExecutor.isChineseLocale()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            return String.format(Locale.CHINA, MONTH_FORMAT, calendar.get(Calendar.MONTH) + 1);
        } else {
            return DATE_FORMAT_MMM.format(new Date(time));
        }
    }

    /**
     * 用于时间线：
     * 24小时内显示 刚刚/xx分钟前/xx小时前
     * 一年内显示 MM/dd HH:mm
     * 更早显示 xx年前
     */
    public static String getTimeDurationForTimeline(Context context, long startTime) {
        // Non-positive times give an empty string. Under 24 hours it delegates to
        // getTimeDurationInMomentForHM, so only the relative branches of that method are reached.
        // Up to 364 days it shows MM/dd HH:mm, where swapping "/" for "/" leaves the text
        // unchanged. After that it shows a count of 52-week years.
        if (startTime <= 0) {
            return "";
        }

        Resources resources = context.getResources();
        long currentTime = System.currentTimeMillis();
        long timePast = Math.abs(currentTime - startTime);
        String duration;
        // 24小时之内
        if (timePast < ONE_DAY) {
            duration = getTimeDurationInMomentForHM(context, startTime);
        } else if (timePast < 52 * ONE_WEEK) { // 距离在1年内
            duration = formatTimeDisplayNoYear24En(startTime, "/");
        } else {
            int years = (int) (timePast / (52 * ONE_WEEK));
            duration = resources.getString((years == 1) ? (TimeTextResIds.YEAR_SUFFIX_SINGULAR) :
                    (TimeTextResIds.YEARS_SUFFIX_PLURAL), years);
        }
        return duration;
    }

    /**
     * 24小时内显示相对时间，否则显示月日
     */
    public static String getTimeDurationForStory(Context context, long startTime) {
        String duration;
        // 24小时之内
        if (Math.abs(System.currentTimeMillis() - startTime) < ONE_DAY) {
            duration = getTimeDurationInMomentForHM(context, startTime);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            duration = context.getResources().getString(TimeTextResIds.MONTH_DAY, String.valueOf(month), String.valueOf(day));
        }

        return duration;
    }

    /**
     * 用于 xx天前结构
     */
    public static String getPastTimeDurationWithSuffix(Context context, long time) {
        if (time <= 0) {
            return "";
        }
        // Midnights are derived as in getTimeDurationInMoment. After the relative buckets, the
        // labels follow calendar dates. At 10:00 now, a time 26 hours earlier lies after
        // yesterday's midnight and reads as yesterday. A time 40 hours earlier, at 18:00 the day
        // before yesterday, reads as 2 days. From three midnights back the date itself is shown,
        // with a year only outside the current year.
        Resources resources = context.getResources();
        long curentTime = System.currentTimeMillis();
        long timePast = Math.abs(curentTime - time);
        int rawOffset = Calendar.getInstance().getTimeZone().getOffset(curentTime);

        long endTimeStamp = curentTime - (rawOffset + curentTime) % ONE_DAY;   // 当天 0点
        long yesterdayTimeStamp = endTimeStamp - ONE_DAY;    //昨天0点
        long beforeYesTimeStamp = endTimeStamp - 2 * ONE_DAY;  //前天0点
        long beforeBeforeYesTimeStamp = endTimeStamp - 3 * ONE_DAY;  // 大前天0点

        String duration;
        if (timePast < ONE_MIN) {
            duration = resources.getString(TimeTextResIds.JUST_NOW);
        } else if (timePast < ONE_HOUR) {
            int minutes = (int) (timePast / ONE_MIN);
            duration = resources.getString((minutes == 1) ? (TimeTextResIds.MINUTE_SUFFIX_SINGULAR)
                    : (TimeTextResIds.MINUTE_SUFFIX_PLURAL), minutes);
        } else if (timePast < ONE_DAY) {
            int hours = (int) (timePast / ONE_HOUR);
            duration = resources.getString((hours == 1) ? (TimeTextResIds.HOUR_SUFFIX_SINGULAR)
                    : (TimeTextResIds.HOUR_SUFFIX_PLURAL), hours);
        } else if (time > yesterdayTimeStamp) {
            duration = resources.getString(TimeTextResIds.YESTERDAY);
        } else if (time > beforeYesTimeStamp) {
            duration = resources.getString(TimeTextResIds.DAYS_SUFFIX_PLURAL, 2);
        } else if (time > beforeBeforeYesTimeStamp) {
            duration = resources.getString(TimeTextResIds.DAYS_SUFFIX_PLURAL, 3);
        } else {
            // 离当前时间3天外日期，直接显示日期
            if (isInSameYear(curentTime, time)) {
                duration = formatTimeMonthDayEn(time, "-");
            } else {
                duration = formatTimeYearMonthDay(time, "-");
            }
        }
        return duration;
    }

    /**
     * 用于 xx天前结构v1
     */
    public static String getPastTimeDurationWithSuffixV1(Context context, long time) {
        if (time <= 0) {
            return "";
        }
        // Days here are elapsed 24-hour spans, not calendar dates as in
        // getPastTimeDurationWithSuffix. Each bucket truncates: 45 days gives 1 month (45 / 31),
        // and 400 days gives 1 year (400 / 364).
        Resources resources = context.getResources();
        long curentTime = System.currentTimeMillis();
        long timeDiff = curentTime - time;
        long timePast = Math.abs(timeDiff);

        String duration;
        // 未来的时间也显示为刚刚
        if (timeDiff < ONE_MIN) {
            duration = resources.getString(TimeTextResIds.JUST_NOW);
        } else if (timePast < ONE_HOUR) {
            int minutes = (int) (timePast / ONE_MIN);
            duration = resources.getString((minutes == 1) ? (TimeTextResIds.MINUTE_SUFFIX_SINGULAR)
                    : (TimeTextResIds.MINUTE_SUFFIX_PLURAL), minutes);
        } else if (timePast < ONE_DAY) {
            int hours = (int) (timePast / ONE_HOUR);
            duration = resources.getString((hours == 1) ? (TimeTextResIds.HOUR_SUFFIX_SINGULAR)
                    : (TimeTextResIds.HOUR_SUFFIX_PLURAL), hours);
        } else if (timePast < MONTH_IN_MILLIS) {  // 一个月内显示天数
            int days = (int) (timePast / ONE_DAY);
            duration = resources.getString((days == 1) ? (TimeTextResIds.DAY_SUFFIX_SINGULAR)
                    : (TimeTextResIds.DAYS_SUFFIX_PLURAL), days);
        } else if (timePast < 52 * ONE_WEEK) {  // 一年内显示月数
            int months = (int) (timePast / MONTH_IN_MILLIS);
            duration = resources.getString((months == 1) ? (TimeTextResIds.MONTH_SUFFIX_SINGULAR)
                    : (TimeTextResIds.MONTHS_SUFFIX_PLURAL), months);
        } else {
            int years = (int) (timePast / (52 * ONE_WEEK));
            duration = resources.getString((years == 1) ? (TimeTextResIds.YEAR_SUFFIX_SINGULAR)
                    : (TimeTextResIds.YEARS_SUFFIX_PLURAL), years);
        }
        return duration;
    }


    // 计算两个整点之间的小时差（毫秒），结束小时小于开始小时时按次日计算
    public static long getHourTimeDiff(int hourStart, int hourEnd) {
        long timeDiff;
        // From hour 22 to hour 2 gives 2 - 22 + 24 = 4 hours, or 14,400,000 ms. Equal hours give
        // 0, not a full day, and the inputs are not range-checked.
        if (hourStart <= hourEnd) {
            timeDiff = hourEnd - hourStart;
        } else {
            timeDiff = hourEnd - hourStart + HOURS_IN_ONE_DAY;
        }

        return timeDiff * ONE_HOUR;
    }


    /**
     * 毫秒转换为 小时:分钟:秒,  如果小于 1小时，格式  分钟:秒
     */
    public static String getDuration(long time) {
        // The format runs in GMT so the instant reads as elapsed time, not local clock time; the
        // zone is set inside the lock because it changes shared state. HH wraps at 24, so hours
        // are rebuilt from time / ONE_HOUR and only :mm:ss is taken from the text. For example,
        // 90,061,000 ms gives 25 followed by :01:01. Under an hour, m:ss turns 65,000 ms into
        // 1:05.
        if (time >= 3600000) {
            synchronized (DATE_FORMAT_HMS) {
                DATE_FORMAT_HMS.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                String hms = DATE_FORMAT_HMS.format(new Date(time));
                return String.format(Locale.US, "%02d", time / ONE_HOUR) + hms.substring(2);
            }
        } else {
            synchronized (DATE_FORMAT_MS_SINGLE) {
                DATE_FORMAT_MS_SINGLE.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                return DATE_FORMAT_MS_SINGLE.format(new Date(time));
            }
        }
    }

    /**
     * 毫秒转换为 小时:分钟:秒,  如果小于 1小时，格式  分钟:秒（分钟固定两位）
     */
    public static String getMSDuration(long time) {
        // Hours are handled as in getDuration. Below an hour the minutes keep two digits, so
        // 65,000 ms gives 01:05.
        if (time >= 3600000) {
            synchronized (DATE_FORMAT_HMS) {
                DATE_FORMAT_HMS.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                String hms = DATE_FORMAT_HMS.format(new Date(time));
                return String.format(Locale.US, "%02d", time / ONE_HOUR) + hms.substring(2);
            }
        } else {
            synchronized (DATE_FORMAT_MS) {
                DATE_FORMAT_MS.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                return DATE_FORMAT_MS.format(new Date(time));
            }
        }
    }

    // 不区分语言，始终使用 MM/dd HH:mm
    public static String getEngTimeDisplayWithTwoSpaces(long time) {
        synchronized (DATE_FORMAT_DISPLAY_NOYEAR_24_EN) {
            return DATE_FORMAT_DISPLAY_NOYEAR_24_EN.format(new Date(time));
        }
    }

    /**
     * 中文环境下月日与时分之间以两个空格分隔
     */
    public static String getTimeDisplayWithTwoSpaces(long time) {
        // In a Chinese locale the HM_24_WITH_SPACES pattern begins with two literal spaces, and
        // these separate the month-day text from HH:mm. Other locales get the US MM/dd HH:mm form.
        synchronized (DATE_FORMAT_DISPLAY_NOYEAR_24_EN) {
            if (MainThreadExecutor.isChineseLocale()) {
                Date date = new Date(time);
                return getMDDataFormat().format(date) + DATE_FORMAT_HM_24_WITH_SPACES.format(date);
            }
            return DATE_FORMAT_DISPLAY_NOYEAR_24_EN.format(new Date(time));
        }
    }

    /**
     * Gives yyyy-MM-dd in the default time zone with US digits.
     */
    public static String getSatDate(long time) {
        return SAT_DATE.format(new Date(time));
    }

}

/*
 * Static helpers that turn epoch-millisecond timestamps and durations into display text, parse one
 * fixed pattern back to a timestamp, and compute day boundaries and day or hour differences in the
 * default time zone. Formatters are shared static SimpleDateFormat instances, and most methods
 * lock on the instance they format with, since a SimpleDateFormat keeps mutable state between
 * calls. Many display methods branch on MainThreadExecutor.isEnabled(): when true they build text
 * from localized pieces, and otherwise they use a fixed Locale.US pattern. The localized pieces
 * are a year/month/day pattern built lazily from application resource unit strings, an AM/PM word
 * from getAMPM, and an h:mm or HH:mm time. Relative texts sort the gap between now and a timestamp
 * into minute, hour, day, 31-day month and 364-day year buckets and pick a singular or plural
 * resource; some variants switch to calendar labels such as yesterday, weekday or full date once
 * the gap passes a day.
 */
package com.kuaishou.merchant.message.util;

import app.activity.ActivityProvider;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import app.config3.ResIds;

import app.registry.ProviderRegistry;

import common.DateUtils2;
import common.MainThreadExecutor;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@Keep
public class DateUtils {

    /**
     * Pattern shared by parseTime and formatTime, so a string produced by formatTime parses back
     * to the same second in the default zone.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Stays null until the first getYMDDataFormat call, which fills it under the
     * DATE_FORMAT_YMD_EN lock; read it through that getter rather than directly.
     */
    public static SimpleDateFormat DATE_FORMAT_YMD;
    /**
     * Stays null until the first getMDDataFormat call, which fills it under the DATE_FORMAT_MD_EN
     * lock.
     */
    public static SimpleDateFormat DATE_FORMAT_MD;
    public static final SimpleDateFormat DATE_FORMAT_DISPLAY_12_EN = new SimpleDateFormat("yyyy/MM/dd a h:mm", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_DISPLAY_24_EN = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_DISPLAY_NOYEAR_12_EN = new SimpleDateFormat("MM/dd a h:mm", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_DISPLAY_NOYEAR_24_EN = new SimpleDateFormat("MM/dd HH:mm", Locale.US);
    /**
     * Created without a Locale, so it takes the default locale at class load, unlike the _EN
     * formatters pinned to Locale.US; it prints no AM/PM marker, which callers add through
     * getAMPM.
     */
    public static final SimpleDateFormat DATE_FORMAT_HM_12 = new SimpleDateFormat("h:mm");
    public static final SimpleDateFormat DATE_FORMAT_HM_24 = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat DATE_FORMAT_MS = new SimpleDateFormat("mm:ss");
    public static final SimpleDateFormat DATE_FORMAT_MS_SINGLE = new SimpleDateFormat("m:ss");
    /**
     * The two leading spaces are part of the pattern, so the output can be appended straight after
     * a month/day string.
     */
    public static final SimpleDateFormat DATE_FORMAT_HM_24_WITH_SPACES = new SimpleDateFormat("  HH:mm");
    /**
     * Default-locale weekday name; DATE_FORMAT_WEEK has the same pattern but is a separate
     * instance with its own lock.
     */
    public static final SimpleDateFormat DATE_FORMAT_WEEK_TIME = new SimpleDateFormat("EEEE");
    public static final SimpleDateFormat DATE_FORMAT_WEEK_TIME_EN = new SimpleDateFormat("EEEE a h:mm", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_WEEK = new SimpleDateFormat("EEEE");
    public static final SimpleDateFormat DATE_FORMAT_YMD_EN = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_YMD_POINT = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
    /**
     * The pattern ends with a space, so formatTimeYear returns the year followed by a space.
     */
    public static final SimpleDateFormat DATE_FORMAT_Y = new SimpleDateFormat("yyyy ", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_MD_EN = new SimpleDateFormat("MM/dd", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_HMS = new SimpleDateFormat("HH:mm:ss", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_MMM = new SimpleDateFormat("MMM", Locale.US);
    public static final SimpleDateFormat SAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    static final public long ONE_MIN = 60 * 1000L;
    static final public long ONE_HOUR = 60 * 60 * 1000L;
    static final public long ONE_DAY = 24 * 60 * 60 * 1000L;
    static final public long UNIX_TIME_FACTOR = 1000L;
    /**
     * 31 * 24 * 60 * 60 is computed as int (2,678,400) before the 1000L factor widens it to long,
     * giving 2,678,400,000; the relative-time methods treat every month as 31 days and every year
     * as ONE_WEEK * 52, that is 364 days.
     */
    static final public long MONTH_IN_MILLIS = 31 * 24 * 60 * 60 * 1000L;
    static final public long ONE_WEEK = 7 * 24 * 60 * 60 * 1000L;
    public static final int HOURS_IN_ONE_DAY = 24;
    /**
     * Filled with a 1-based month number in getMultiLanguageMonthSummary.
     */
    public static final String MONTH_FORMAT = "%d月";
    /**
     * 日期中的默认分隔符
     */
    public static final String DEFAULT_SEPARATOR = "/";
    public static final String LINE_SEPARATOR = "-";
    /**
     * Created on the first getDecimalSeconds call and reused afterwards.
     */
    public static NumberFormat sDecimalSecondFormat;
    public static final float SECOND_DECIMAL_IN_MILLIS = 1000F;
    public static final int MINUTE = 60;

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default zone. On a ParseException it does not throw; it
     * returns one second before the current time, so a malformed string yields a timestamp just in
     * the past.
     */
    public static long parseTime(String time) {
        synchronized (DATE_FORMAT) {
            try {
                return DATE_FORMAT.parse(time).getTime();
            } catch (ParseException e) {
                return System.currentTimeMillis() - 1000;
            }
        }
    }

    public static String formatTime(long time) {
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.format(new Date(time));
        }
    }

    /**
     * With the flag on, joins the localized year/month/day text and HH:mm with a single space;
     * otherwise prints "yyyy/MM/dd HH:mm" in US form.
     */
    public static String formatTimeDisplay24(long time) {
        synchronized (DATE_FORMAT_DISPLAY_24_EN) {
            if (MainThreadExecutor.isEnabled()) {
                Date date = new Date(time);
                String ymd;
                // getYMDDataFormat locks DATE_FORMAT_YMD_EN again inside this block, which works
                // because Java monitors are reentrant; the lock order here is
                // DATE_FORMAT_DISPLAY_24_EN, then DATE_FORMAT_YMD_EN.
                synchronized (DATE_FORMAT_YMD_EN) {
                    ymd = getYMDDataFormat().format(date);
                }
                return ymd + " " + formatTimeToday24(time);
            } else {
                return DATE_FORMAT_DISPLAY_24_EN.format(new Date(time));
            }
        }
    }

    /**
     * With the flag on, builds localized date, AM/PM word and 12-hour time separated by spaces;
     * for 14:05 the time part is the getAMPM word followed by "2:05". Otherwise the US pattern
     * prints the "AM"/"PM" marker before h:mm.
     */
    public static String formatTimeDisplay12(long time) {
        synchronized (DATE_FORMAT_DISPLAY_12_EN) {
            if (MainThreadExecutor.isEnabled()) {
                Date date = new Date(time);
                return getYMDDataFormat().format(date) + " " + getAMPM(time) + " " + formatTimeToday12(time);
            } else {
                return DATE_FORMAT_DISPLAY_12_EN.format(new Date(time));
            }
        }
    }

    /**
     * 不显示年的 12 小时制时间，显示 月日 上/下午 h:mm 或者 MM/dd a h:mm
     */
    public static String formatTimeDisplayNoYear12(long time) {
        // Same assembly as formatTimeDisplay12 but with the month/day formatter, so no year
        // appears.
        synchronized (DATE_FORMAT_DISPLAY_NOYEAR_12_EN) {
            if (MainThreadExecutor.isEnabled()) {
                Date date = new Date(time);
                return getMDDataFormat().format(date) + " " + getAMPM(time) + " " + formatTimeToday12(time);
            } else {
                return DATE_FORMAT_DISPLAY_NOYEAR_12_EN.format(new Date(time));
            }
        }
    }

    /**
     * 不显示年的 24 小时制时间，显示 月日HH:mm 或者 MM/dd HH:mm
     */
    public static String formatTimeDisplayNoYear24(long time) {
        synchronized (DATE_FORMAT_DISPLAY_NOYEAR_24_EN) {
            if (MainThreadExecutor.isEnabled()) {
                Date date = new Date(time);
                // The localized month/day text ends with the day unit and HH:mm follows with no
                // space; the US branch puts a space between them.
                return getMDDataFormat().format(date) + DATE_FORMAT_HM_24.format(date);
            } else {
                return DATE_FORMAT_DISPLAY_NOYEAR_24_EN.format(new Date(time));
            }
        }
    }

    /**
     * Ignores the MainThreadExecutor flag and always uses the US pattern. Each "/" is replaced by
     * separator; because replaceAll treats its replacement as a pattern, a '$' or '\' in separator
     * is interpreted rather than copied. A "-" separator gives "yyyy-MM-dd HH:mm".
     */
    public static String formatTimeDisplay24En(long time, @Nullable String separator) {
        synchronized (DATE_FORMAT_DISPLAY_24_EN) {
            String date = DATE_FORMAT_DISPLAY_24_EN.format(new Date(time));
            if (separator != null) {
                date = date.replaceAll(DEFAULT_SEPARATOR, separator);
            }
            return date;
        }
    }

    /**
     * 12-hour clock without a marker: 13:07 and 01:07 both print "1:07", so callers put getAMPM in
     * front to tell them apart.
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
     * 显示为周x(上/下)午时间
     */
    public static String formatTimeWeek(long time) {
        // With the flag on, joins the default-locale weekday name, the getAMPM word and h:mm;
        // otherwise the US pattern prints the English weekday, then "AM"/"PM", then h:mm.
        synchronized (DATE_FORMAT_WEEK_TIME_EN) {
            if (MainThreadExecutor.isEnabled()) {
                Date date = new Date(time);
                return DATE_FORMAT_WEEK_TIME.format(date) + " " + getAMPM(time) + " " + formatTimeToday12(time);
            } else {
                return DATE_FORMAT_WEEK_TIME_EN.format(new Date(time));
            }
        }
    }

    public static String formatTimeYear(long time) {
        synchronized (DATE_FORMAT_Y) {
            return DATE_FORMAT_Y.format(new Date(time));
        }
    }

    /**
     * 显示月日
     */
    public static String formatTimeMonthDay(long time) {
        // With the flag on, uses the lazily built "MM<month unit>dd<day unit>" pattern; otherwise
        // "MM/dd".
        synchronized (DATE_FORMAT_MD_EN) {
            if (MainThreadExecutor.isEnabled()) {
                return getMDDataFormat().format(new Date(time));
            } else {
                return DATE_FORMAT_MD_EN.format(new Date(time));
            }
        }
    }

    /**
     * 显示年月日
     */
    public static String formatTimeDisplayYMD(long time) {
        synchronized (DATE_FORMAT_YMD_EN) {
            if (MainThreadExecutor.isEnabled()) {
                Date date = new Date(time);
                return getYMDDataFormat().format(date);
            } else {
                return DATE_FORMAT_YMD_EN.format(new Date(time));
            }
        }
    }

    /**
     * Always the US "MM/dd" form; a "." separator turns it into "MM.dd". The same replaceAll rules
     * as formatTimeDisplay24En apply.
     */
    public static String formatTimeMonthDayEn(long time, @Nullable String separator) {
        synchronized (DATE_FORMAT_MD_EN) {
            String md = DATE_FORMAT_MD_EN.format(new Date(time));
            if (separator != null) {
                md = md.replaceAll(DEFAULT_SEPARATOR, separator);
            }
            return md;
        }
    }

    /**
     * 显示年月日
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
     * 时长，格式为 HH:mm:ss 或 m:ss
     */
    public static String getDuration(long duration) {
        if (duration >= 3600 * 1000) {
            // The duration is formatted as a Date counted from the epoch, so the zone is set to
            // GMT to make the fields read as elapsed time. The hours are counted in full: 90
            // minutes prints 01:30:00, and 25 hours prints 25:00:00.
            synchronized (DATE_FORMAT_HMS) {
                DATE_FORMAT_HMS.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                String hms = DATE_FORMAT_HMS.format(new Date(duration));
                return String.format(Locale.US, "%02d", duration / ONE_HOUR) + hms.substring(2);
            }
        } else {
            // Below one hour the single-digit minute pattern is used: 75,000 ms prints "1:15", and
            // exactly 3,600,000 ms already takes the hour branch. The time zone is set on the
            // shared formatter on every call, inside the lock, before formatting.
            synchronized (DATE_FORMAT_MS_SINGLE) {
                DATE_FORMAT_MS_SINGLE.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                return DATE_FORMAT_MS_SINGLE.format(new Date(duration));
            }
        }
    }

    /**
     * Same as getDuration except that under one hour the minutes are padded to two digits: 75,000
     * ms prints "01:15".
     */
    public static String getMSDuration(long duration) {
        if (duration >= 3600 * 1000) {
            synchronized (DATE_FORMAT_HMS) {
                DATE_FORMAT_HMS.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                String hms = DATE_FORMAT_HMS.format(new Date(duration));
                return String.format(Locale.US, "%02d", duration / ONE_HOUR) + hms.substring(2);
            }
        } else {
            synchronized (DATE_FORMAT_MS) {
                DATE_FORMAT_MS.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                return DATE_FORMAT_MS.format(new Date(duration));
            }
        }
    }

    /**
     * 获取某天结束时间
     *
     * @param millisecond 毫秒时间戳
     * @return 某天的最后一刻
     */
    public static long getDayEndTime(long millisecond) {
        // Keeps the calendar date of millisecond in the default zone and overwrites only the time
        // fields, giving the last millisecond of that local day.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(millisecond));
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTime().getTime();
    }

    /**
     * 通过时分秒 获取当天的时间,是时间戳
     */
    public static long getCurrentDayAtTime(int hourOfDay, int minute,
                                           int second, int millisecond) {
        // Starts from the current moment and replaces the time fields. Calendar is lenient by
        // default, so an out-of-range value such as hourOfDay 24 rolls over into the next day
        // instead of failing.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, minute);
        cal. set(Calendar.SECOND,  second);
        cal. set(Calendar.MILLISECOND,  millisecond);
        return cal.getTime().getTime();
    }

    /**
     * 当天23:59:59.999 的时间戳
     */
    public static long getCurrentDayEndTime() {
        // Gives the same result as getDayEndTime(System.currentTimeMillis()).
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTime().getTime();
    }

    /**
     * Any negative gap (a future time) is caught by the first branch and gives just_now, so every
     * later branch sees duration equal to past. Example buckets: 90 minutes gives 1 hour (singular
     * resource), 45 days gives 45 / 31 = 1 month, and 400 days gives 400 / 364 = 1 year.
     */
    public static String getPastTimeDuration(Context context, long time) {
        Resources resources = context.getResources();
        long past = System.currentTimeMillis() - time;
        long duration = Math.abs(past);
        String result;
        if (past < ONE_MIN) {
            result = resources.getString(ResIds.just_now);
        } else if (duration < ONE_HOUR) {
            // Each bucket caps its count (minutes below 60, hours below 24, days below 31, months
            // below 12), so the int casts in those branches keep the value.
            int mins = (int) (duration / ONE_MIN);
            result = resources.getString(mins == 1 ? ResIds.without_suffix_1_min : ResIds.without_suffix_mins, mins);
        } else if (duration < ONE_DAY) {
            int hours = (int) (duration / ONE_HOUR);
            result = resources.getString(hours == 1 ? ResIds.without_suffix_1_hour : ResIds.without_suffix_hours, hours);
        } else if (duration < MONTH_IN_MILLIS) {
            int days = (int) (duration / ONE_DAY);
            result = resources.getString(days == 1 ? ResIds.without_suffix_1_day : ResIds.without_suffix_days, days);
        } else if (duration < ONE_WEEK * 52) {
            int month = (int) (duration / MONTH_IN_MILLIS);
            result = resources.getString(month == 1 ? ResIds.without_suffix_1_month : ResIds.without_suffix_months, month);
        } else {
            int years = (int) (duration / (ONE_WEEK * 52));
            result = resources.getString(years == 1 ? ResIds.without_suffix_1_year : ResIds.without_suffix_years, years);
        }
        return result;
    }

    /**
     * Hours forward on a 24-hour clock, wrapping past midnight: start 22 and end 2 give (24 - 22 +
     * 2) = 4 hours, that is 14,400,000 ms, and equal values give 0.
     */
    public static long getHourTimeDiff(int start, int end) {
        int timeDiff = end - start;
        if (start <= end) {
            return timeDiff * ONE_HOUR;
        } else {
            return (HOURS_IN_ONE_DAY - start + end) * ONE_HOUR;
        }
    }

    /**
     * Today's date as "yyyy.MM.dd" in the default zone; isSameDay compares against it.
     */
    public static String getCurrentYearMonthDay() {
        synchronized (DATE_FORMAT_YMD_POINT) {
            return DATE_FORMAT_YMD_POINT.format(new Date(System.currentTimeMillis()));
        }
    }

    /**
     * 是否是同一年
     */
    public static boolean isInSameYear(long lastTime, long currentTime) {
        // Compares calendar years in the default zone rather than a 365-day window, so the last
        // millisecond of one year and the first of the next count as different years.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lastTime);
        int lastYear = calendar.get(Calendar.YEAR);

        calendar.setTimeInMillis(currentTime);
        int currentYear = calendar.get(Calendar.YEAR);

        return lastYear == currentYear;
    }

    public static boolean isInSameYear(long lastTime) {
        return isInSameYear(lastTime, System.currentTimeMillis());
    }

    /**
     * The year must match as well as the month because Calendar.MONTH repeats each year.
     */
    public static boolean isInSameMonth(long lastTime, long currentTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lastTime);
        int lastMonth = calendar.get(Calendar.MONTH);
        int lastYear = calendar.get(Calendar.YEAR);

        calendar.setTimeInMillis(currentTime);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentYear = calendar.get(Calendar.YEAR);

        return lastYear == currentYear && lastMonth == currentMonth;
    }

    /**
     * 格式化时长(简化版)
     *
     * @param time    时长
     * @return 只显示最大的单位
     */
    public static String getTimeDuration(Context context, long time) {
        // Takes a length of time rather than a timestamp and adds a seconds bucket below one
        // minute: 59,999 ms gives 59 seconds, and 3,600,000 ms gives 1 hour. Larger units use the
        // same 31-day month and 364-day year as the other relative methods.
        Resources resources = context.getResources();
        String result;
        if (time < ONE_MIN) {
            int seconds = (int) (time / 1000);
            result = resources.getString(seconds == 1 ? ResIds.without_suffix_1_sec : ResIds.without_suffix_secs, seconds);
        } else if (time < ONE_HOUR) {
            int mins = (int) (time / ONE_MIN);
            result = resources.getString(mins == 1 ? ResIds.without_suffix_1_min : ResIds.without_suffix_mins, mins);
        } else if (time < ONE_DAY) {
            int hours = (int) (time / ONE_HOUR);
            result = resources.getString(hours == 1 ? ResIds.without_suffix_1_hour : ResIds.without_suffix_hours, hours);
        } else if (time < MONTH_IN_MILLIS) {
            int days = (int) (time / ONE_DAY);
            result = resources.getString(days == 1 ? ResIds.without_suffix_1_day : ResIds.without_suffix_days, days);
        } else if (time < ONE_WEEK * 52) {
            int month = (int) (time / MONTH_IN_MILLIS);
            result = resources.getString(month == 1 ? ResIds.without_suffix_1_month : ResIds.without_suffix_months, month);
        } else {
            int years = (int) (time / (ONE_WEEK * 52));
            result = resources.getString(years == 1 ? ResIds.without_suffix_1_year : ResIds.without_suffix_years, years);
        }
        return result;
    }

    /**
     * 计算距离现在的时间(过往)
     *
     * @param time    时间戳
     * @return 刚刚/1分钟前/2小时前/....
     */
    public static String getPastTimeDurationWithSuffix(Context context, long time) {
        // Zero or negative timestamps give an empty string. Otherwise the buckets match
        // getPastTimeDuration but use the "ago" resources, with a singular resource when the count
        // is 1.
        if (time <= 0) {
            return "";
        }
        Resources resources = context.getResources();
        long past = System.currentTimeMillis() - time;
        long duration = Math.abs(past);
        String result;
        if (past < ONE_MIN) {
            result = resources.getString(ResIds.just_now);
        } else if (duration < ONE_HOUR) {
            int minNum = (int) (duration / ONE_MIN);
            result = resources.getString(minNum == 1 ? ResIds.with_suffix_1min_ago : ResIds.with_suffix_mins_ago, minNum);
        } else if (duration < ONE_DAY) {
            int hourNum = (int) (duration / ONE_HOUR);
            result = resources.getString(hourNum == 1 ? ResIds.with_suffix_1hour_ago : ResIds.with_suffix_hours_ago, hourNum);
        } else if (duration < MONTH_IN_MILLIS) {
            int dayNum = (int) (duration / ONE_DAY);
            result = resources.getString(dayNum == 1 ? ResIds.with_suffix_1day_ago : ResIds.with_suffix_days_ago, dayNum);
        } else if (duration < ONE_WEEK * 52) {
            int monthNum = (int) (duration / MONTH_IN_MILLIS);
            result = resources.getString(monthNum == 1 ? ResIds.with_suffix_1mon_ago : ResIds.with_suffix_mons_ago, monthNum);
        } else {
            int yearNum = (int) (duration / (ONE_WEEK * 52));
            result = resources.getString(yearNum == 1 ? ResIds.with_suffix_1yrs_ago : ResIds.with_suffix_yrs_ago, yearNum);
        }
        return result;
    }

    /**
     * 计算距离现在的时间(过往)
     *
     * @param time    时间戳
     * @return 刚刚/1分钟前/2小时前/....
     */
    public static String getPastTimeDurationWithSuffixAndSpace(Context context, long time) {
        // Only negative timestamps are rejected, so 0 is measured from the epoch and lands in the
        // years bucket. Each bucket uses one "with_space" resource whatever the count, including
        // 1.
        if (time < 0) {
            return "";
        }
        Resources resources = context.getResources();
        long past = System.currentTimeMillis() - time;
        long duration = Math.abs(past);
        String result;
        if (past < ONE_MIN) {
            result = resources.getString(ResIds.just_now);
        } else if (duration < ONE_HOUR) {
            int minNum = (int) (duration / ONE_MIN);
            result = resources.getString(ResIds.with_suffix_mins_ago_with_space, minNum);
        } else if (duration < ONE_DAY) {
            int hourNum = (int) (duration / ONE_HOUR);
            result = resources.getString(ResIds.with_suffix_hours_ago_with_space, hourNum);
        } else if (duration < MONTH_IN_MILLIS) {
            int dayNum = (int) (duration / ONE_DAY);
            result = resources.getString(ResIds.with_suffix_days_ago_with_space, dayNum);
        } else if (duration < ONE_WEEK * 52) {
            int monthNum = (int) (duration / MONTH_IN_MILLIS);
            result = resources.getString(ResIds.with_suffix_mons_ago_with_space, monthNum);
        } else {
            int yearNum = (int) (duration / (ONE_WEEK * 52));
            result = resources.getString(ResIds.with_suffix_yrs_ago_with_space, yearNum);
        }
        return result;
    }

    /**
     * 计算距离现在的时间
     *
     * @param time    时间戳
     * @return 刚刚/1分钟前/2小时前/昨天/月日/年月日
     */
    public static String getPastTimeDurationWithSuffixV2(Context context, long time, @Nullable String separator) {
        // The gap is absolute, so within a day a time in the future reads as minutes or hours just
        // like a past one. Past a day, the result switches from a count to a calendar label:
        // yesterday, month/day in the current year, or year/month/day otherwise, with separator
        // applied to the date forms.
        if (time <= 0) {
            return "";
        }
        Resources resources = context.getResources();
        long curTime = System.currentTimeMillis();
        long duration = Math.abs(curTime - time);
        String result;
        // Local midnight today: (zone offset + now) % ONE_DAY is the number of milliseconds since
        // local midnight, so subtracting it gives today's 00:00. In a UTC+8 zone the zone offset is
        // 28,800,000, and at 10:30 local the remainder is 37,800,000, which is 10.5 hours.
        long todayMs = curTime - (Calendar.getInstance().getTimeZone().getOffset(curTime) + curTime) % ONE_DAY;
        long yesterdayMs = todayMs - ONE_DAY;
        if (duration < ONE_MIN) {
            result = resources.getString(ResIds.just_now);
        } else if (duration < ONE_HOUR) {
            int minNum = (int) (duration / ONE_MIN);
            result = resources.getString(minNum == 1 ? ResIds.with_suffix_1min_ago : ResIds.with_suffix_mins_ago, minNum);
        } else if (duration < ONE_DAY) {
            int hourNum = (int) (duration / ONE_HOUR);
            result = resources.getString(hourNum == 1 ? ResIds.with_suffix_1hour_ago : ResIds.with_suffix_hours_ago, hourNum);
        } else if (time > yesterdayMs) {
            result = resources.getString(ResIds.yesterday);
        } else if (isInSameYear(curTime, time)) {
            result = formatTimeMonthDayEn(time, separator);
        } else {
            result = formatTimeYearMonthDay(time, separator);
        }
        return result;
    }

    /**
     * 计算消息中显示的时间
     *
     * @param time    时间戳
     * @return 时间/昨天 时间/星期 时间/月日 时间/年月日 时间
     */
    public static String getPastTimeDurationInMessage(Context context, long time) {
        // Only negative timestamps give an empty string. Times in other years get the full 12-hour
        // display with year; the current year is split by local day boundaries below.
        if (time < 0) {
            return "";
        }
        long now = System.currentTimeMillis();
        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        // 24 * 3600 * 1000 = 86,400,000 fits in an int; the midnight arithmetic matches the one
        // explained in getPastTimeDurationWithSuffixV2.
        long todayTime = now - (timeZone.getOffset(now) + now) % (24 * 3600 * 1000);
        if (isInSameYear(now, time)) {
            Resources resources = context.getResources();
            long tomorrowTime = todayTime + ONE_DAY;
            long yesterdayTime = todayTime - ONE_DAY;
            // Tomorrow's midnight minus seven days is midnight six days before today, so after the
            // today and yesterday branches the weekday form covers times two to six days back.
            long weekTime = tomorrowTime - ONE_WEEK;
            // All comparisons are strict, so a timestamp exactly at today's midnight falls into
            // the yesterday branch, and one exactly at yesterday's midnight falls into the weekday
            // branch.
            if (time > tomorrowTime) {
                return formatTimeDisplayNoYear12(time);
            } else if (time > todayTime) {
                return getAMPM(time) + " " + formatTimeToday12(time);
            } else if (time > yesterdayTime) {
                return resources.getString(ResIds.yesterday) + " " + getAMPM(time) + " " + formatTimeToday12(time);
            } else if (time > weekTime) {
                return formatTimeWeek(time);
            } else { // 一周以前
                return formatTimeDisplayNoYear12(time);
            }
        } else {
            return formatTimeDisplay12(time);
        }
    }

    /**
     * Calendar.MONTH is zero-based, so the +1 makes March print 3 in the localized form; otherwise
     * the US "MMM" abbreviation is returned.
     */
    public static String getMultiLanguageMonthSummary(long time) {
        if (MainThreadExecutor.isEnabled()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            return String.format(Locale.CHINA, MONTH_FORMAT, calendar.get(Calendar.MONTH) + 1);
        } else {
            return DATE_FORMAT_MMM.format(new Date(time));
        }
    }

    /**
     * Builds the localized "MM<month unit>dd<day unit>" pattern once, under the DATE_FORMAT_MD_EN
     * lock, from the application's resources, and caches it in DATE_FORMAT_MD.
     */
    public static SimpleDateFormat getMDDataFormat() {
        synchronized (DATE_FORMAT_MD_EN) {
            if (DATE_FORMAT_MD == null) {
                try {
                    DATE_FORMAT_MD = new SimpleDateFormat("MM"
                            + ((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication().getResources().getString(ResIds.date_month_unit)
                            + "dd"
                            + ((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication().getResources().getString(ResIds.date_day_unit));
                } catch (Exception e) {
                    // On any failure while reading resources, the field points at the shared
                    // DATE_FORMAT_MD_EN instance itself, so every later call returns that "MM/dd"
                    // formatter and no retry happens.
                    DATE_FORMAT_MD = DATE_FORMAT_MD_EN;
                }
            }
        }
        return DATE_FORMAT_MD;
    }

    /**
     * Under a day the text comes from getTimeDurationInMomentForHM, which only gives relative
     * forms in that range; otherwise the month_day resource is filled with the 1-based month and
     * the day of month as strings.
     */
    public static String getTimeDurationForStory(Context context, long time) {
        long duration = Math.abs(System.currentTimeMillis() - time);
        if (duration < ONE_DAY) {
            return getTimeDurationInMomentForHM(context, time);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            return context.getResources().getString(ResIds.month_day, String.valueOf(month), String.valueOf(day));
        }
    }

    /**
     * Within a day gives just_now, minutes or hours ago, with the absolute gap counting future
     * times too. Beyond a day it returns directly: yesterday plus HH:mm for times after
     * yesterday's local midnight in the current year, month/day with 24-hour time for earlier
     * times in the current year, and the full 24-hour display for other years.
     */
    public static String getTimeDurationInMoment(Context context, long time) {
        Resources resources = context.getResources();
        String result;
        long now = System.currentTimeMillis();
        long duration = Math.abs(now - time);
        if (duration < ONE_MIN) {
            result = resources.getString(ResIds.just_now);
        } else if (duration < ONE_HOUR) {
            int minNum = (int) (duration / ONE_MIN);
            result = resources.getString(minNum == 1 ? ResIds.with_suffix_1min_ago : ResIds.with_suffix_mins_ago, minNum);
        } else if (duration < ONE_DAY) {
            int hourNum = (int) (duration / ONE_HOUR);
            result = resources.getString(hourNum == 1 ? ResIds.with_suffix_1hour_ago : ResIds.with_suffix_hours_ago, hourNum);
        } else {
            long todayMs = now - (Calendar.getInstance().getTimeZone().getOffset(now) + now) % ONE_DAY;
            if (isInSameYear(now, time)) {
                if (time > todayMs - (24 * 3600 * 1000)) {
                    return resources.getString(ResIds.yesterday) + " " + formatTimeToday24(time);
                } else {
                    return formatTimeDisplayNoYear24(time);
                }
            } else {
                return formatTimeDisplay24(time);
            }
        }
        return result;
    }

    /**
     * Same relative forms under a day, but at a gap of one day or more it returns only HH:mm, with
     * no date.
     */
    public static String getTimeDurationInMomentForHM(Context context, long time) {
        Resources resources = context.getResources();
        String result;
        long duration = Math.abs(System.currentTimeMillis() - time);
        if (duration < ONE_MIN) {
            result = resources.getString(ResIds.just_now);
        } else if (duration < ONE_HOUR) {
            int minNum = (int) (duration / ONE_MIN);
            result = resources.getString(minNum == 1 ? ResIds.with_suffix_1min_ago : ResIds.with_suffix_mins_ago, minNum);
        } else if (duration < ONE_DAY) {
            int hourNum = (int) (duration / ONE_HOUR);
            result = resources.getString(hourNum == 1 ? ResIds.with_suffix_1hour_ago : ResIds.with_suffix_hours_ago, hourNum);
        } else {
            return formatTimeToday24(time);
        }
        return result;
    }

    /**
     * Calendar.AM_PM is 0 for the morning and Calendar.HOUR runs 0 to 11, so 05:30 picks
     * time_before_dawn, 09:00 picks time_am, and 13:00 picks time_pm. Resources come from the
     * application obtained through ProviderRegistry, not from a caller's Context.
     */
    public static String getAMPM(long time) {
        Resources resources = ((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication().getResources();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        int amOrpm = cal.get(Calendar.AM_PM);
        int amHour = cal.get(Calendar.HOUR);
        return amOrpm == 0 ? amHour < 6 ? resources.getString(ResIds.time_before_dawn) : resources.getString(ResIds.time_am) : resources.getString(ResIds.time_pm);
    }

    /**
     * Builds "yyyy<year unit>MM<month unit>dd<day unit>" once from application resources under the
     * DATE_FORMAT_YMD_EN lock. If building fails, it caches and returns the shared
     * DATE_FORMAT_YMD_EN instance, so output stays "yyyy/MM/dd".
     */
    public static SimpleDateFormat getYMDDataFormat() {
        synchronized (DATE_FORMAT_YMD_EN) {
            if (DATE_FORMAT_YMD == null) {
                try {
                    DATE_FORMAT_YMD = new SimpleDateFormat("yyyy"
                            + ((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication().getResources().getString(ResIds.date_year_unit)
                            + "MM"
                            + ((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication().getResources().getString(ResIds.date_month_unit)
                            + "dd"
                            + ((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication().getResources().getString(ResIds.date_day_unit));
                } catch (Exception e) {
                    DATE_FORMAT_YMD = DATE_FORMAT_YMD_EN;
                }
            }
        }
        return DATE_FORMAT_YMD;
    }

    /**
     * 格式化秒
     **/
    public static String getDecimalSeconds(long mills) {
        if (sDecimalSecondFormat == null) {
            sDecimalSecondFormat = DateUtils2.getNumberFormat("0.0");
        }
        return sDecimalSecondFormat.format(mills / SECOND_DECIMAL_IN_MILLIS) + "s";
    }

    /**
     * Compares the "yyyy.MM.dd" text of both moments in the default zone; getCurrentYearMonthDay
     * re-enters the same lock, which reentrant monitors allow.
     */
    public static boolean isSameDay(long timeMillis) {
        synchronized (DATE_FORMAT_YMD_POINT) {
            return DATE_FORMAT_YMD_POINT.format(new Date(timeMillis)).equals(getCurrentYearMonthDay());
        }
    }

    /**
     * Counts calendar-day boundaries in the default zone, not 24-hour periods: 23:00 on one day to
     * 01:00 on the next gives 1. The result is negative when endAt falls on an earlier day than
     * startAt.
     */
    public static int getDetalDayCount(long startAt, long endAt) {
        Calendar calendarLeft = Calendar.getInstance();
        calendarLeft.setTimeInMillis(startAt);

        Calendar calendarRight = Calendar.getInstance();
        calendarRight.setTimeInMillis(endAt);

        int dayLeft = calendarLeft.get(Calendar.DAY_OF_YEAR);
        int dayRight = calendarRight.get(Calendar.DAY_OF_YEAR);
        int yearLeft = calendarLeft.get(Calendar.YEAR);
        int yearRight = calendarRight.get(Calendar.YEAR);

        // Adds the length of every whole year from yearLeft up to, but not including, yearRight,
        // then adds the day-of-year difference (a later start subtracts the years back to it).
        // From day 365 of a non-leap year to day 1 of the next, this gives 365 + (1 - 365) = 1.
        if (yearLeft != yearRight) {
            int result = 0;
            for (int i = yearLeft; i < yearRight; ++i) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    result += 366;
                } else {
                    result += 365;
                }
            }
            for (int i = yearRight; i < yearLeft; ++i) {
                result -= (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) ? 366 : 365;
            }
            return result + (dayRight - dayLeft);
        } else {
            // Within one year the answer is the plain day-of-year difference: day 40 to day 10
            // gives -30.
            return dayRight - dayLeft;
        }
    }

    /**
     * Always the US "MM/dd HH:mm" form, whatever the flag.
     */
    public static String getEngTimeDisplayWithTwoSpaces(long time) {
        synchronized (DATE_FORMAT_DISPLAY_NOYEAR_24_EN) {
            return DATE_FORMAT_DISPLAY_NOYEAR_24_EN.format(new Date(time));
        }
    }

    /**
     * With the flag on, appends the two-space "  HH:mm" formatter to the localized month/day text;
     * otherwise uses the US "MM/dd HH:mm" form.
     */
    public static String getTimeDisplayWithTwoSpaces(long time) {
        synchronized (DATE_FORMAT_DISPLAY_NOYEAR_24_EN) {
            if (MainThreadExecutor.isEnabled()) {
                Date date = new Date(time);
                return getMDDataFormat().format(date) + DATE_FORMAT_HM_24_WITH_SPACES.format(date);
            } else {
                return DATE_FORMAT_DISPLAY_NOYEAR_24_EN.format(new Date(time));
            }
        }
    }

    /**
     * US "yyyy-MM-dd" text of the timestamp in the default zone.
     */
    public static String getSatDate(long timeStamp) {
        return SAT_DATE.format(new Date(timeStamp));
    }

    /**
     * True when both moments format to the same local "yyyy.MM.dd"; 23:59 and 00:01 of the next
     * day are two minutes apart yet give false.
     */
    public static boolean isSameDay(long time1, long time2) {
        synchronized (DATE_FORMAT_YMD_POINT) {
            return DATE_FORMAT_YMD_POINT.format(new Date(time1)).equals(DATE_FORMAT_YMD_POINT.format(new Date(time2)));
        }
    }
}

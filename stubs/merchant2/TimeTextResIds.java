// Stand-in for the shared resource id table: auto ids by the names callers use.
package merchant2;

import com.kuaishou.merchantshop.R;

/**
 * auto resource ids under the names the code uses.
 */
public final class TimeTextResIds {
    private TimeTextResIds() {
    }

    public static final int AFTERNOON = R.string.afternoon;  // string
    public static final int DAYS_AGO_PLURAL = R.string.days_ago_plural;  // string
    public static final int DAYS_SUFFIX_PLURAL = R.string.days_suffix_plural;  // string
    public static final int DAY_AGO_SINGULAR = R.string.day_ago_singular;  // string
    public static final int DAY_SUFFIX_SINGULAR = R.string.day_suffix_singular;  // string
    public static final int DAY_UNIT = R.string.day_unit;  // string
    public static final int EARLY_MORNING = R.string.early_morning;  // string
    public static final int HOURS_AGO_PLURAL = R.string.hours_ago_plural;  // string
    public static final int HOUR_AGO_SINGULAR = R.string.hour_ago_singular;  // string
    public static final int HOUR_SUFFIX_PLURAL = R.string.hour_suffix_plural;  // string
    public static final int HOUR_SUFFIX_SINGULAR = R.string.hour_suffix_singular;  // string
    public static final int JUST_NOW = R.string.just_now;  // string
    public static final int MINUTES_AGO_PLURAL = R.string.minutes_ago_plural;  // string
    public static final int MINUTE_AGO_SINGULAR = R.string.minute_ago_singular;  // string
    public static final int MINUTE_SUFFIX_PLURAL = R.string.minute_suffix_plural;  // string
    public static final int MINUTE_SUFFIX_SINGULAR = R.string.minute_suffix_singular;  // string
    public static final int MONTHS_AGO_PLURAL = R.string.months_ago_plural;  // string
    public static final int MONTHS_SUFFIX_PLURAL = R.string.months_suffix_plural;  // string
    public static final int MONTH_AGO_SINGULAR = R.string.month_ago_singular;  // string
    public static final int MONTH_DAY = R.string.month_day;  // string
    public static final int MONTH_SUFFIX_SINGULAR = R.string.month_suffix_singular;  // string
    public static final int MONTH_UNIT = R.string.month_unit;  // string
    public static final int MORNING = R.string.morning;  // string
    public static final int SAVE_FAILURE = R.string.save_failure;  // string
    public static final int SAVE_SUCCESS = R.string.save_success;  // string
    public static final int SECONDS_PLURAL = R.string.seconds_plural;  // string
    public static final int SECOND_SINGULAR = R.string.second_singular;  // string
    public static final int YEARS_AGO_PLURAL = R.string.years_ago_plural;  // string
    public static final int YEARS_SUFFIX_PLURAL = R.string.years_suffix_plural;  // string
    public static final int YEAR_AGO_SINGULAR = R.string.year_ago_singular;  // string
    public static final int YEAR_SUFFIX_SINGULAR = R.string.year_suffix_singular;  // string
    public static final int YEAR_UNIT = R.string.year_unit;  // string
    public static final int YESTERDAY = R.string.yesterday;  // string
    public static final int days_ago = R.string.days_ago;  // string
    public static final int downloadFailed = R.string.download_failed;  // string
    public static final int hours_ago = R.string.hours_ago;  // string
    public static final int installNow = R.string.install_now;  // string
    public static final int just_now = R.string.just_now;  // string
    public static final int loading_style = R.style.loading_style;  // style
    public static final int minutes_ago = R.string.minutes_ago;  // string
    public static final int networkUnavailable = R.string.network_unavailable;  // string
    public static final int noNetworkText = R.string.no_network_text;  // string
    public static final int permissionDenied = R.string.permission_denied;  // string
    public static final int permissionDeniedText = R.string.permission_denied_text;  // string
    public static final int permissionDialogCancelText = R.string.permission_dialog_cancel_text;  // string
    public static final int permissionDialogConfirmText = R.string.permission_dialog_confirm_text;  // string
    public static final int permissionDialogContent = R.string.permission_dialog_content;  // string
    public static final int permissionDialogTitle = R.string.permission_dialog_title;  // string
    public static final int recordTooShort = R.string.record_too_short;  // string
    public static final int upgradeNow = R.string.upgrade_now;  // string
}

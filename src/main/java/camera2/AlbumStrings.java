/*
 * Collects the package's string and plural resource ids as constants taken from the app's R class,
 * so its code reads them from one place.
 */
package camera2;

import com.kuaishou.merchantshop.R;

/** Resource ids (strings) used by the screens of this package. */
// generated-ids
public final class AlbumStrings {
    public static final int permissionDeniedTip = R.string.permissionDeniedTip;
    public static final int hintPrimary = R.string.hintPrimary;
    public static final int hintSecondary = R.string.hintSecondary;
    public static final int toastPictureFailed = R.string.toastPictureFailed;
    /**
     * These two are plural ids, so they must be resolved with a quantity through
     * getQuantityString, not getString.
     */
    public static final int duration_seconds = R.plurals.duration_seconds;
    public static final int duration_minutes = R.plurals.duration_minutes;
    public static final int album_max_count_alert = R.string.album_max_count_alert;
    public static final int album_max_duration_alert = R.string.album_max_duration_alert;
    public static final int album_min_duration_alert = R.string.album_min_duration_alert;
    public static final int album_next_step = R.string.album_next_step;

    /**
     * Private and empty because the class only holds constants.
     */
    private AlbumStrings() {
    }
}

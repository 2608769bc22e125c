package app.location.adapter;

/**
 * Checks shared by the location adapters.
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    /** A fix is empty when it has no position: both latitude and longitude are 0. */
    public static boolean isEmpty(LocationInfo info) {
        return info == null || (info.getLatitude() == 0.0d && info.getLongitude() == 0.0d);
    }
}

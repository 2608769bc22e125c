// Stand-in for the location SDK's check result: whether the app can get a location now, as a result code.
package location;

public class LocationCheckResult {
    /** The location permission is held and a location provider is on. */
    public static final int CODE_OK = 1;
    /** The location permission is not held. */
    public static final int CODE_NO_PERMISSION = 125003;
    /** No location provider (GPS or network) is switched on. */
    public static final int CODE_SERVICE_OFF = 125004;

    public final int code;

    public LocationCheckResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

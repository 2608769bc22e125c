package app.location.adapter;

/**
 * What a location listener reports, whichever source it listens to.
 */
public interface LocateCallback {

    void onLocateSuccess(LocationInfo locationInfo);

    /** source: "system", "amap" or "tencent". */
    void onLocateFailed(int errorCode, String message, String source);

    void onLocateStatusUpdate(String name, int status, String description);
}

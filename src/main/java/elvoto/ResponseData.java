/*
 * Holds the result of one request as Gson maps it: numeric code and error message, HTTP
 * statistics, bundle version, scheme, url, stack trace, and identifiers for bundle, session,
 * component and business type.
 */
package elvoto;

import com.google.gson.annotations.SerializedName;
import com.kwai.kds.networkoptimize.KdsHttpStatistics;

public class ResponseData {

    @SerializedName("code")
    public long code;

    @SerializedName("errorMessage")
    public String errorMessage;

    @SerializedName("statistics")
    public KdsHttpStatistics statistics;

    @SerializedName("bundleVersionCode")
    public int bundleVersionCode;

    @SerializedName("scheme")
    public String scheme;

    @SerializedName("url")
    public String url;

    /**
     * The JSON key is spelled stackTrack, so input must use that key to fill the stackTrace field.
     */
    @SerializedName("stackTrack")
    public String stackTrace;

    @SerializedName("bundleId")
    public String bundleId;

    @SerializedName("sessionId")
    public String sessionId;

    @SerializedName("componentName")
    public String componentName;

    @SerializedName("networkBusinessType")
    public String networkBusinessType;
}

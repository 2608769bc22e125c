/*
 * Receives a single report made of three strings and two long values.
 */
package elvoto;

public interface ReportListener {
    void onReport(String callback, String response, String bundleId, long fakeId, long jsonElement);
}

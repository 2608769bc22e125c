/*
 * Reporting sink that BowlReportHelper fetches from BowlEvent. Expose and click receive the
 * context, the caller's params, extra params, base params and a JSON element. report takes an
 * event name and a JSON string, and two getters return a user id and an app version.
 */
package app.bowl.report;

import com.google.gson.JsonElement;

import app.page3.BowlContext;

import java.util.Map;

public interface BowlReport {
    void onComponentExpose(BowlContext bowlContext, Map<String, Object> params, Map<String, Object> extraParams, Map<String, Object> baseParams, JsonElement jsonElement);
    void onComponentClick(BowlContext bowlContext, Map<String, Object> params, Map<String, Object> extraParams, Map<String, Object> baseParams, JsonElement jsonElement);
    void report(String name, String value);
    String getUserId();
    String getAppVersion();
}

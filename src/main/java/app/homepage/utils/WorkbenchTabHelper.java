/*
 * Reads commonData.atmosphereMap.pageName from a Gson tree and returns it as a string. Every shape
 * mismatch or exception gives an empty string instead.
 */
package app.homepage.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.log3.ShopCodebaseLog;

import com.google.gson.JsonPrimitive;

public class WorkbenchTabHelper {
    public static String getWorkbenchTabName(String TAG, JsonElement commonData) {
        Object apply = PatchProxy.applyTwoRefs(TAG, commonData, null, WorkbenchTabHelper.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        try {
            if (!(commonData instanceof JsonObject)) {
                // Only a non-object root is logged; a missing or non-object atmosphereMap returns
                // empty silently.
                ShopCodebaseLog.errorFormatted(TAG, "getWorkbenchTabName: commonData is not jsonObject, value=" + commonData);
                return "";
            }
            JsonElement atmosphereMapElement = ((JsonObject) commonData).get("atmosphereMap");
            if (!(atmosphereMapElement instanceof JsonObject)) {
                return "";
            }
            JsonElement pageNameElement = ((JsonObject) atmosphereMapElement).get("pageName");
            // A number or boolean primitive comes back as its text. For example,
            // {"atmosphereMap":{"pageName":"home"}} gives home, while a pageName that is an object
            // or JSON null gives an empty string.
            return pageNameElement instanceof JsonPrimitive ? pageNameElement.getAsString() : "";
        } catch (Exception e) {
            ShopCodebaseLog.error(TAG, "getWorkbenchTabName: 抛异常, e=" + e, e);
            return "";
        }
    }
}

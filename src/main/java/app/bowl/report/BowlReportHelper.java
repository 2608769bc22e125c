/*
 * Builds analytics events for dynamic components and hands them to the BowlReport registered on
 * BowlEvent. Every report method starts from createBaseParams, a fresh map holding the platform
 * and BowlEvent's custom params with snake-case keys, and adds its own fields. Most of them then
 * pass the map to sendEvent, which serializes it with toJson3 and forwards it only when
 * SampleDecider accepts a rate chosen from the map's dynamic_type. Click, expose and reportEvent
 * skip sampling and call the report directly. Every method except appendEventParams first offers
 * its arguments to PatchProxy, and returns at once, or returns PatchProxy's result, when
 * PatchProxy handles the call.
 */
package app.bowl.report;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.kuaishou.bowl.event.BowlEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.page3.BowlContext;
import app.log9.SampleDecider;
import app.bowl.log.SuperBowlLog;
import reflect.TypeReference;
import trace.CostTracer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BowlReportHelper {

    /**
     * Sends a click to the registered report, with a fresh set of base params as the fourth map;
     * params and paramMap pass through unchanged. createBaseParams runs before the try, so only
     * failures from fetching or calling the report are caught and logged. When no report is set,
     * the call does nothing.
     */
    public static void reportComponentClick(BowlContext bowlContext, Map<String, Object> params, Map<String, Object> paramMap, JsonElement jsonElement) {
        if (PatchProxy.applyVoidFourRefs(bowlContext, params, paramMap, jsonElement, (Object) null, BowlReportHelper.class, "20")) {
            return;
        }
        Map<String, Object> createBaseParams = createBaseParams();
        try {
            BowlReport report = BowlEvent.get().getReport();
            if (report != null) {
                report.onComponentClick(bowlContext, params, paramMap, createBaseParams, jsonElement);
            }
        } catch (Exception e) {
            SuperBowlLog.error("reportComponentClick error" + e.getMessage());
        }
    }

    /**
     * Follows the same flow as reportComponentClick but calls onComponentExpose. Nothing here is
     * sampled, so every expose reaches the report whenever one is set.
     */
    public static void reportComponentExpose(BowlContext bowlContext, Map<String, Object> params, Map<String, Object> paramMap, JsonElement jsonElement) {
        if (PatchProxy.applyVoidFourRefs(bowlContext, params, paramMap, jsonElement, (Object) null, BowlReportHelper.class, "21")) {
            return;
        }
        Map<String, Object> createBaseParams = createBaseParams();
        try {
            BowlReport report = BowlEvent.get().getReport();
            if (report != null) {
                report.onComponentExpose(bowlContext, params, paramMap, createBaseParams, jsonElement);
            }
        } catch (Exception e) {
            SuperBowlLog.error("reportComponentClick error" + e.getMessage());
        }
    }

    /**
     * Returns a new HashMap whose keys have gone through toSnakeCase, or returns paramMap itself
     * when it is null, empty, or iteration throws. The method is synchronized on the class, so
     * concurrent calls run one at a time.
     */
    public static synchronized Map<String, Object> toSnakeCaseKeys(Map<String, Object> paramMap) {
        String key;
        Map<String, Object> result = null;
        Object apply = PatchProxy.applyOneRefs(paramMap, (Object) null, BowlReportHelper.class, "28");
        // PatchProxyResult.class is the marker for a call PatchProxy did not handle; any other
        // object is cast and returned as this method's result.
        if (apply != PatchProxyResult.class) {
            return (Map) apply;
        } else if (paramMap == null || paramMap.size() == 0) {
            return paramMap;
        } else {
            Map<String, Object> map = new HashMap<>();
            try {
                for (Map.Entry<String, Object> next : paramMap.entrySet()) {
                    // An entry is dropped when its key is empty, its value is null, or its
                    // converted key is empty. Two keys that convert to the same name, such as
                    // "userId" and "user_id", both become "user_id", and the entry iterated later
                    // overwrites the other.
                    if (!(next == null || TextUtils.isEmpty(next.getKey()) || next.getValue() == null || TextUtils.isEmpty(key = toSnakeCase(next.getKey())))) {
                        map.put(key, next.getValue());
                    }
                }
                // result stays null if the loop throws, and the check below turns that into a
                // return of the untouched input.
                result = map;
            } catch (Exception e) {
            }
            if (result == null) {
                return paramMap;
            }
            return result;
        }
    }

    /**
     * Puts an underscore before each ASCII capital A to Z and lowercases it, and copies every
     * other character as is, so "bundleId" becomes "bundle_id" and "UserId" becomes "_user_id". A
     * null input gives an empty string, and any exception leaves str as it was passed in.
     */
    public static String toSnakeCase(String str) {
        Object apply = PatchProxy.applyOneRefs(str, (Object) null, BowlReportHelper.class, "29");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        try {
            if (str == null) {
                return "";
            }
            char[] stringToCharArray = str.toCharArray();
            StringBuilder sbText = new StringBuilder();
            for (char c : stringToCharArray) {
                if (c < 'A' || c > 'Z') {
                    sbText.append(c);
                } else {
                    sbText.append("_");
                    sbText.append(Character.toLowerCase(c));
                }
            }
            str = sbText.toString();
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Forwards only when a report is set, the name is non-empty and the map is non-null; otherwise
     * it returns silently. The JSON is built before sampling, so serialization also happens for
     * events that are then dropped.
     */
    public static void sendEvent(String str, Map<String, Object> map) {
        if (PatchProxy.applyVoidTwoRefs(str, map, (Object) null, BowlReportHelper.class, "25")) {
            return;
        }
        BowlReport report = BowlEvent.get().getReport();
        if (report != null && !TextUtils.isEmpty(str) && map != null) {
            String eventString = toJson3(map);
            Object dynamicType = map.get("dynamic_type");
            // Events whose dynamic_type matches none of the three names below, or that have no
            // dynamic_type, use this 0.001 rate.
            float rate = 0.001f;
            try {
                // Each known dynamic_type picks its own field from sampleRateInfo, narrowed to
                // float. An exception while reading it, such as from a null sampleRateInfo, leaves
                // the default in place.
                if ("LiveWatchDy".equals(dynamicType)) {
                    rate = (float) BowlEvent.get().sampleRateInfo.live_watch_dy;
                } else if ("Link".equals(dynamicType)) {
                    rate = (float) BowlEvent.get().sampleRateInfo.link;
                } else if ("EvroZa".equals(dynamicType)) {
                    rate = (float) BowlEvent.get().sampleRateInfo.page_dy_component;
                }
            } catch (Exception e) {
                // keep the default sample rate
            }
            // The event is passed on only when SampleDecider accepts the rate, and the report
            // receives the name and the JSON string, not the map.
            if (SampleDecider.shouldSample(rate)) {
                report.report(str, eventString);
            }
        }
    }

    /**
     * Sends DynamicLoadProtocolEvent through sampling with the load status, the error text and the
     * dynamic type. These keys are added after the custom params and keep their spelling, so
     * camel-case names such as loadStatus are not snake-cased and overwrite any custom param of
     * the same name.
     */
    public static void reportLoadProtocol(int loadStatus, String errorMessage, String dynamicType) {
        if (!PatchProxy.isSupport(BowlReportHelper.class) || !PatchProxy.applyVoidThreeRefs(loadStatus, errorMessage, dynamicType, (Object) null, BowlReportHelper.class, "7")) {
            Map<String, Object> createBaseParams = createBaseParams();
            createBaseParams.put("loadStatus", Integer.valueOf(loadStatus));
            createBaseParams.put("loadErrorMessage", errorMessage);
            createBaseParams.put("dynamic_type", dynamicType);
            sendEvent("DynamicLoadProtocolEvent", createBaseParams);
        }
    }

    /**
     * Sends DynamicInitEvent with status, error text, init time and dynamic type. The dynamicType
     * argument always replaces any custom dynamic_type, so a null or unlisted value samples at the
     * default rate.
     */
    public static void reportInit(int initStatus, String errorMessage, int initTime, String dynamicType) {
        if (!PatchProxy.isSupport(BowlReportHelper.class) || !PatchProxy.applyVoidFourRefs(initStatus, errorMessage, initTime, dynamicType, (Object) null, BowlReportHelper.class, "3")) {
            Map<String, Object> createBaseParams = createBaseParams();
            createBaseParams.put("initStatus", Integer.valueOf(initStatus));
            createBaseParams.put("initErrorMessage", errorMessage);
            createBaseParams.put("initTime", Integer.valueOf(initTime));
            createBaseParams.put("dynamic_type", dynamicType);
            sendEvent("DynamicInitEvent", createBaseParams);
        }
    }

    /**
     * Sends DynamicMatchEvent with snake-case match fields; failType is a string here, unlike the
     * int fail_type in reportTrigger.
     */
    public static void reportMatch(String materialId, int matchStatus, String failType, String dynamicType) {
        if (!PatchProxy.isSupport(BowlReportHelper.class) || !PatchProxy.applyVoidFourRefs(materialId, matchStatus, failType, dynamicType, (Object) null, BowlReportHelper.class, "10")) {
            Map<String, Object> createBaseParams = createBaseParams();
            createBaseParams.put("material_id", materialId);
            createBaseParams.put("match_status", Integer.valueOf(matchStatus));
            createBaseParams.put("match_fail_type", failType);
            createBaseParams.put("dynamic_type", dynamicType);
            sendEvent("DynamicMatchEvent", createBaseParams);
        }
    }

    /**
     * Sends DynamicParseEvent with the parse status and error text under camel-case keys.
     */
    public static void reportParse(int parseStatus, String errorMessage, String dynamicType) {
        if (!PatchProxy.isSupport(BowlReportHelper.class) || !PatchProxy.applyVoidThreeRefs(parseStatus, errorMessage, dynamicType, (Object) null, BowlReportHelper.class, "2")) {
            Map<String, Object> createBaseParams = createBaseParams();
            createBaseParams.put("parseStatus", Integer.valueOf(parseStatus));
            createBaseParams.put("parseErrorMessage", errorMessage);
            createBaseParams.put("dynamic_type", dynamicType);
            sendEvent("DynamicParseEvent", createBaseParams);
        }
    }

    /**
     * Sends DYNAMIC_VIEW_EXPOSURE for a pendant. dynamic_type is fixed to LiveWatchDy, so the
     * live_watch_dy rate is used whenever it can be read, whatever the custom params hold.
     */
    public static void reportPendantExposure(String pendant_id, String material_id, String pendant_url, String bundleId, String componentName) {
        if (!PatchProxy.isSupport(BowlReportHelper.class) || !PatchProxy.applyVoid(new Object[]{pendant_id, material_id, pendant_url, bundleId, componentName}, (Object) null, BowlReportHelper.class, "12")) {
            Map<String, Object> createBaseParams = createBaseParams();
            createBaseParams.put("pendant_id", pendant_id);
            createBaseParams.put("material_id", material_id);
            createBaseParams.put("pendant_url", pendant_url);
            createBaseParams.put("bundle_id", bundleId);
            createBaseParams.put("dynamic_type", "LiveWatchDy");
            createBaseParams.put("component_name", componentName);
            sendEvent("DYNAMIC_VIEW_EXPOSURE", createBaseParams);
        }
    }

    /**
     * Sends DynamicRequestEvent with the request time as a long and the status code, both under
     * snake-case keys.
     */
    public static void reportRequest(long requestTime, int statusCode, String dynamicType) {
        if (!PatchProxy.isSupport(BowlReportHelper.class) || !PatchProxy.applyVoidThreeRefs(Long.valueOf(requestTime), Integer.valueOf(statusCode), dynamicType, (Object) null, BowlReportHelper.class, "11")) {
            Map<String, Object> createBaseParams = createBaseParams();
            createBaseParams.put("request_time", Long.valueOf(requestTime));
            createBaseParams.put("status_code", Integer.valueOf(statusCode));
            createBaseParams.put("dynamic_type", dynamicType);
            sendEvent("DynamicRequestEvent", createBaseParams);
        }
    }

    /**
     * Sends DynamicTriggerEvent; the status goes under trig_status and failType is stored as an
     * int.
     */
    public static void reportTrigger(String materialId, int triggerStatus, int failType, String dynamicType) {
        if (!PatchProxy.isSupport(BowlReportHelper.class) || !PatchProxy.applyVoidFourRefs(materialId, triggerStatus, failType, dynamicType, (Object) null, BowlReportHelper.class, "9")) {
            Map<String, Object> createBaseParams = createBaseParams();
            createBaseParams.put("material_id", materialId);
            createBaseParams.put("trig_status", Integer.valueOf(triggerStatus));
            createBaseParams.put("fail_type", Integer.valueOf(failType));
            createBaseParams.put("dynamic_type", dynamicType);
            sendEvent("DynamicTriggerEvent", createBaseParams);
        }
    }

    /**
     * Sends a frequency-control hit under the DYNAMIC_CREATE_VIEW name, then logs the material id
     * whether or not sampling kept the event. No dynamic_type is added here, so the rate comes
     * from a dynamic_type among the custom params, or else the 0.001 default.
     */
    public static void reportFrequencyControl(String resourceCode, long materialId, String controlType) {
        if (!PatchProxy.isSupport(BowlReportHelper.class) || !PatchProxy.applyVoidThreeRefs(resourceCode, materialId, controlType, (Object) null, BowlReportHelper.class, "22")) {
            Map<String, Object> createBaseParams = createBaseParams();
            createBaseParams.put("resourceCode", resourceCode);
            createBaseParams.put("materialId", materialId);
            createBaseParams.put("controlType", controlType);
            sendEvent("DYNAMIC_CREATE_VIEW", createBaseParams);
            SuperBowlLog.info("frequencyControl, material: " + materialId);
        }
    }

    /**
     * Sends ClientBusinessErrorLog with fixed business and biz values plus the caller's tag,
     * message and throwable text. map is stored whole under param_map, so Gson writes it as a
     * nested object. As with reportFrequencyControl, sampling uses the default rate unless a
     * custom param supplies dynamic_type.
     */
    public static void reportBusinessError(String tag, String message, Map map, String throwable) {
        if (PatchProxy.applyVoidFourRefs(tag, message, map, throwable, (Object) null, BowlReportHelper.class, "19")) {
            return;
        }
        Map<String, Object> createBaseParams = createBaseParams();
        createBaseParams.put("business", "MallBiz");
        createBaseParams.put("biz", "SuperBowl");
        createBaseParams.put("tag", tag);
        createBaseParams.put("msg", message);
        createBaseParams.put("param_map", map);
        createBaseParams.put("throwable", throwable);
        sendEvent("ClientBusinessErrorLog", createBaseParams);
    }

    /**
     * Serializes against the Map<String, Object> type, so each value is written by its runtime
     * type. If Gson throws, the fixed text "get upload info error" is returned and sent in place
     * of the JSON.
     */
    public static String toJson3(Map<String, Object> paramMap) {
        Object apply = PatchProxy.applyOneRefs(paramMap, (Object) null, BowlReportHelper.class, "27");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        try {
            Type type = TypeReference.getParameterized(Map.class, String.class, Object.class).getType();
            return new Gson().toJson(paramMap, type);
        } catch (Exception e) {
            return "get upload info error";
        }
    }

    /**
     * Returns a new map on each call, so callers may add keys freely. platform is set first and
     * the snake-cased custom params are copied over it, so a custom param named platform replaces
     * "Android". A null or empty custom map leaves only platform.
     */
    public static Map<String, Object> createBaseParams() {
        Object apply = PatchProxy.apply(null, null, BowlReportHelper.class, "1");
        if (apply != PatchProxyResult.class) {
            return (Map) apply;
        }
        Map<String, Object> baseParams = new HashMap<>();
        baseParams.put("platform", "Android");
        Map<String, Object> snakeCaseKeys = toSnakeCaseKeys(BowlEvent.get().getCustomParams());
        if (snakeCaseKeys != null) {
            baseParams.putAll(snakeCaseKeys);
        }
        return baseParams;
    }

    /**
     * Adds the base event params (platform and BowlEvent's custom params, snake case) to params,
     * so a page receiving them reports with the same fields; keys params already holds are kept.
     */
    public static void appendEventParams(Map<String, Object> params) {
        if (params == null) {
            return;
        }
        // createBaseParams builds a fresh map here, so each call reads BowlEvent's custom params
        // again.
        for (Map.Entry<String, Object> entry : createBaseParams().entrySet()) {
            // containsKey is true for a key mapped to null, so a null entry in the caller's map
            // also keeps the base value out.
            if (!params.containsKey(entry.getKey())) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Sends eventName with no sampling and no snake-casing. params are copied over the base
     * params, so a caller key such as platform wins. The JSON is built before the report is
     * checked, and a null params sends the base params alone.
     */
    public static void reportEvent(String eventName, Map<String, Object> params) {
        if (PatchProxy.applyVoidTwoRefs(eventName, params, (Object) null, BowlReportHelper.class, "23")) {
            return;
        }
        Map<String, Object> baseParams = createBaseParams();
        if (params != null) {
            baseParams.putAll(params);
        }
        String jsonInfo = toJson3(baseParams);
        BowlReport report = BowlEvent.get().getReport();
        if (report != null) {
            report.report(eventName, jsonInfo);
        }
    }

    /**
     * Reports the cost stored under key, with dynamic_type fixed to EvroZa so the
     * page_dy_component rate applies. t1 is endTime minus startTime floored at zero: start 1000
     * and end 1250 give 250, while end 900 gives 0. The event name comes from the info object.
     * CostTracer records the end time after sendEvent, whether or not sampling kept the event.
     */
    public static void reportComponentCostTime(String key) {
        if (PatchProxy.applyVoidOneRefs(key, (Object) null, BowlReportHelper.class, "18")) {
            return;
        }
        ComponentEventInfo componentEventInfo = BowlEvent.get().getComponentEventInfo(key);
        Map<String, Object> params = createBaseParams();
        long costTime = componentEventInfo.endTime - componentEventInfo.startTime;
        params.put("t1", costTime < 0L ? 0L : costTime);
        params.put("component_name", componentEventInfo.componentName);
        params.put("component_type", componentEventInfo.componentType);
        params.put("dynamic_type", "EvroZa");
        params.put("bundle_id", componentEventInfo.bundleId);
        sendEvent(componentEventInfo.eventName, params);
        CostTracer.record(componentEventInfo.componentName, componentEventInfo.eventName, componentEventInfo.endTime);
    }

    /**
     * Caller params are snake-cased and copied over the base params, and then dynamic_type is
     * forced to LiveWatchDy, replacing any value the caller passed.
     */
    public static void reportCreateView(Map<String, Object> params) {
        if (PatchProxy.applyVoidOneRefs(params, (Object) null, BowlReportHelper.class, "14")) {
            return;
        }
        Map<String, Object> baseParams = createBaseParams();
        if (params != null) {
            baseParams.putAll(toSnakeCaseKeys(params));
        }
        baseParams.put("dynamic_type", "LiveWatchDy");
        sendEvent("DYNAMIC_CREATE_VIEW", baseParams);
    }

    /**
     * Sends t1, t2 and t3 as the first, second and third times measured from startTime, each
     * floored at zero. With start 100, first 160, second 90 and third 300, the values are 60, 0
     * and 200. No dynamic_type is set, so the rate comes from the custom params or the default.
     */
    public static void reportDynamicCostTime(String key) {
        if (PatchProxy.applyVoidOneRefs(key, (Object) null, BowlReportHelper.class, "17")) {
            return;
        }
        FmpTimeInfo fmpInfo = BowlEvent.get().getFmpInfo(key);
        Map<String, Object> params = createBaseParams();
        long startTime = fmpInfo.startTime;
        long firstCost = fmpInfo.firstTime - startTime;
        long secondCost = fmpInfo.secondTime - startTime;
        long thirdCost = fmpInfo.thirdTime - startTime;
        long secondValue = secondCost < 0L ? 0L : secondCost;
        long thirdValue = thirdCost < 0L ? 0L : thirdCost;
        params.put("t1", firstCost < 0L ? 0L : firstCost);
        params.put("t2", secondValue);
        params.put("t3", thirdValue);
        sendEvent("DynamicCostTimeEvent", params);
    }
}

/*
 * Forwards logging calls to the NetworkBridge service that ServiceRegistry returns for one fixed
 * id. The service is looked up on each call. The page helpers at the end copy their params into a
 * new HashMap. Page show, page create and element show events go to traceStart through
 * logEventWithParams. Clicks go to traceEnd through logEventWithMap.
 */
package app.util;

import com.kwai.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import app.account.NetworkBridge;
import app.service2.ServiceRegistry;

public class StatLogger2 {

    public static void logPair(String key, String value){
        // Every method here starts with this pattern: if the PatchProxy hook handles the call, the
        // method returns before reaching the service.
        if (PatchProxy.applyVoidTwoRefs(key, value, null, StatLogger2.class, "9")){
            return;
        }
        ((NetworkBridge) ServiceRegistry.getService(502346458)).setTag(key, value);
    }

    public static void logTriple(String name, String key, String value){
        if (PatchProxy.applyVoidThreeRefs(name, key, value, null, StatLogger2.class, "10")){
            return;
        }
        ((NetworkBridge) ServiceRegistry.getService(502346458)).recordHeader(name, key, value);
    }

    public static void logObject(String key, Object value){
        if (PatchProxy.applyVoidTwoRefs(key, value, null, StatLogger2.class, "8")){
            return;
        }
        ((NetworkBridge) ServiceRegistry.getService(502346458)).putExtra(key, value);
    }

    public static void logEventWithEmptyMap(String category, String name){
        if (PatchProxy.applyVoidTwoRefs(category, name, null, StatLogger2.class, "6")){
            return;
        }
        // An empty mutable map is passed instead of null, unlike logEvent, which passes null
        // params on to traceStart.
        logEventWithMap(category, name, new HashMap<>());
    }

    public static void logEventWithMap(String category, String name, Map<String, Object> params){
        if (PatchProxy.applyVoidThreeRefs(category, name, params, null, StatLogger2.class, "7")){
            return;
        }
        ((NetworkBridge) ServiceRegistry.getService(502346458)).traceEnd(category, name, params);
    }

    public static void logEvent(String category, String name){
        if (PatchProxy.applyVoidTwoRefs(category, name, null, StatLogger2.class, "5")){
            return;
        }
        // The params here are null, while the page helpers always pass a map, even an empty one.
        logEventWithParams(category, name, null);
    }

    public static void logEventWithParams(String category, String name, Map<String, Object> params){
        if (PatchProxy.applyVoidThreeRefs(category, name, params, null, StatLogger2.class, "4")){
            return;
        }
        ((NetworkBridge) ServiceRegistry.getService(502346458)).traceStart(category, name, params);
    }

    public static void logAction(String name){
        if (PatchProxy.applyVoidOneRefs(name, null, StatLogger2.class, "1")){
            return;
        }
        // The params passed on to logRequest are null.
        logActionWithParams(name, null);
    }

    public static void logActionWithParams(String name, Map<String, Object> params){
        if (PatchProxy.applyVoidTwoRefs(name, params, null, StatLogger2.class, "2")){
            return;
        }
        ((NetworkBridge) ServiceRegistry.getService(502346458)).logRequest(name, params);
    }

    public static void logActionWithCount(String name, Map<String, Object> params, int count){
        // The int count is boxed for the hook, which only runs when isSupport is true.
        if (PatchProxy.isSupport(StatLogger2.class)) {
            if (PatchProxy.applyVoidThreeRefs(name, params, count, null, StatLogger2.class, "3")) {
                return;
            }
        }
        ((NetworkBridge) ServiceRegistry.getService(502346458)).logWithLevel(name, params, count);
    }

    /** Logs that the page was shown, with its parameters; null params log none. */
    public static void logPageShow(String page, Map<String, ?> params) {
        // The page is used as the category and PAGE_SHOW as the name. The map is a shallow copy,
        // so later changes to the caller's map are not seen.
        logEventWithParams(page, "PAGE_SHOW", params == null ? new HashMap<>() : new HashMap<>(params));
    }

    /** Logs that the page was created, with its parameters; null params log none. */
    public static void logPageCreate(String page, Map<String, ?> params) {
        // This works like logPageShow, but with PAGE_CREATE as the name.
        logEventWithParams(page, "PAGE_CREATE", params == null ? new HashMap<>() : new HashMap<>(params));
    }

    /** Logs a click on the element of the page. */
    public static void logClick(String page, String element) {
        // The element is used as the event name, and an empty map is sent to traceEnd.
        logEventWithEmptyMap(page, element);
    }

    /** Logs a click on the element of the page with its parameters; null params log none. */
    public static void logClick(String page, String element, Map<String, ?> params) {
        // This copies the params into a new HashMap, like the page helpers, and sends them to
        // traceEnd.
        logEventWithMap(page, element, params == null ? new HashMap<>() : new HashMap<>(params));
    }

    /** Logs that the element of the page was shown, with its parameters. */
    public static void logShow(String page, String element, Map<String, ?> params) {
        // Element shows go to traceStart, while clicks go to traceEnd.
        logEventWithParams(page, element, params == null ? new HashMap<>() : new HashMap<>(params));
    }
}

/*
 * Keeps named values in a request's tag when that tag is a Map, so several values can travel with
 * one OkHttp request.
 */
package app.net.params;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class RequestTags {

    /**
     * Returns null when the tag is absent or not a Map. The cast to T is unchecked, so a wrong
     * type fails only where the caller uses the value.
     */
    public static <T> T getTag(Request request, String requestTagName) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(request, requestTagName, null, RequestTags.class, "1");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (T) applyTwoRefs;
        }
        Object tag = request.tag();
        if (tag instanceof Map) {
            return (T) ((Map) tag).get(requestTagName);
        }
        return null;
    }

    public static Request withTag(Request request, String requestTagName, Object v) {
        Object applyThreeRefs = PatchProxy.applyThreeRefs(request, requestTagName, v, null, RequestTags.class, "2");
        if (applyThreeRefs != PatchProxyResult.class) {
            return (Request) applyThreeRefs;
        }
        else {
            Object tag = request.tag();
            // An existing Map tag is updated in place rather than copied. Any other tag is dropped
            // and replaced by a new map holding only this entry.
            Map<String, Object> map = tag instanceof Map ? (Map) tag : new HashMap<>();
            map.put(requestTagName, v);
            return request.newBuilder().tag(map).build();
        }
    }
}

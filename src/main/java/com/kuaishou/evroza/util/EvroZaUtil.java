/*
 * Holds a fixed list of three page codes and converts an object-valued map into a string-valued
 * map.
 */
package com.kuaishou.evroza.util;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jsonutil.JsonUtils;

public class EvroZaUtil {

    public static final List<String> KWAISHOP_PAGE_CODES = new ArrayList<String>() {{
        add("KwaishopCHomeFeeds");
        add("KwaishopCMallChannels");
        add("KwaishopCMallFeeds");
    }};

    /**
     * Strings are kept as they are; any other value goes through JsonUtils.toJson. A null input
     * gives an empty map. removeNullValues runs first and deletes null-valued entries from the
     * caller's map itself, not only from the result.
     */
    public static Map<String, String> toStringMap(Map<String, Object> objMap) {
        Object r = PatchProxy.applyOneRefs(objMap, null, EvroZaUtil.class, "3");
        if (r != PatchProxyResult.class) {
            return (Map<String, String>) r;
        }

        Map<String, String> strMap = new HashMap<>();
        if (objMap == null) {
            return strMap;
        }
        removeNullValues(objMap);
        for (Map.Entry<String, Object> entry : objMap.entrySet()) {
            String value = entry.getValue() instanceof String ? entry.getValue().toString() : JsonUtils.toJson(entry.getValue());
            strMap.put(entry.getKey(), value);
        }
        return strMap;
    }

    /**
     * Deletes through the key-set iterator, so removing during the loop keeps iteration valid; the
     * map passed in is changed in place.
     */
    public static void removeNullValues(Map ob) {
        if (PatchProxy.applyVoidOneRefs(ob, null, EvroZaUtil.class, "1")) {
            return;
        }

        Iterator iterator = ob.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            if (ob.get(key) == null) {
                iterator.remove();
            }
        }
    }

}

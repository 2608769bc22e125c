/*
 * Null-or-empty tests for strings, collections, maps and arrays; each overload treats null as
 * empty and returns true for it.
 */
package app.config2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Collection;
import java.util.Map;

/**
 * 与空判断相关的方法封装
 */
public class EmptyChecks {

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(String string) {
        // When the PatchProxy call returns anything but the PatchProxyResult.class sentinel, that
        // value is the answer and the check below is skipped; the next two overloads do the same
        // with ids 1 and 2.
        Object result = PatchProxy.applyOneRefs(string, null, EmptyChecks.class, "3");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        return string == null || string.isEmpty();
    }

    /**
     * 判断集合是否为空
     */
    public static <O> boolean isEmpty(Collection<O> collection) {
        Object result = PatchProxy.applyOneRefs(collection, null, EmptyChecks.class, "1");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        return collection == null || collection.isEmpty();
    }

    /**
     * 判断Key-Value对是否为空
     */
    public static <K, V> boolean isEmpty(Map<K, V> map) {
        Object result = PatchProxy.applyOneRefs(map, null, EmptyChecks.class, "2");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        return map == null || map.isEmpty();
    }

    /**
     * 判断数组是否为空
     */
    public static <O> boolean isEmpty(O[] array) {
        // This overload has no PatchProxy hook, and an array holding only null elements still
        // counts as non-empty.
        return array == null || array.length == 0;
    }
}
